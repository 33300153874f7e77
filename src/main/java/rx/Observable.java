/*
 * Declares an Observable type whose only member is an empty nested OnSubscribe interface.
 */
package rx;

public class Observable {

    public interface OnSubscribe {
    }
}
