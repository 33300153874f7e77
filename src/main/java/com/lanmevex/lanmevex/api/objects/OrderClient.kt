/*
 * Models one client entry of an order, deserialized by Jackson, whose type Order matches against
 * recipient, invoice and client. The has* checks treat a null or empty string as absent, and the
 * coordinate checks also treat zero as absent. getFullStreet builds the street part from street,
 * building, apartment and floor. getAddressInOneLine adds postal code and city to that part.
 * hasSameAddress compares street and city with another client.
 */
package com.lanmevex.lanmevex.api.objects

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.lanmevex.lanmevex.api.enums.OrderClientType
import java.io.Serializable
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
class OrderClient : Serializable {
    val id: UUID? = null
    var order_id: UUID? = null
    var type: OrderClientType? = null
    var name: String? = null
    var street: String? = null
    var city: String? = null
    var building_number: String? = null
    var apartment_number: String? = null
    var floor_number: String? = null
    var post_code: String? = null
    var phone: String? = null
    var email: String? = null
    var note: String? = null
    var nip: String? = null
    var krs_number: String? = null
    var regon_number: String? = null

    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * Each check is true only for a non-null string with at least one character, so a string of
     * spaces still counts as present.
     */
    fun hasName() : Boolean = name?.length?.let { it > 0 }?:false
    fun hasNip() : Boolean = nip?.length?.let { it > 0 }?:false
    fun hasPhone() : Boolean =  phone?.length?.let { it > 0 }?:false
    fun hasEmail() : Boolean = email?.length?.let { it > 0 }?:false
    fun hasStreet() : Boolean = street?.length?.let { it > 0 }?:false
    fun hasBuildingNo() : Boolean = building_number?.length?.let { it > 0 }?:false
    fun hasApartmentNo() : Boolean = apartment_number?.length?.let { it > 0 }?:false
    fun hasFloorNo() : Boolean = floor_number?.length?.let { it > 0 }?:false
    fun hasPostalCode() : Boolean = post_code?.length?.let { it > 0 }?:false
    fun hasNote() : Boolean = note?.length?.let { it > 0 }?:false
    fun hasCity() : Boolean = city?.length?.let { it > 0 }?:false

    /**
     * A coordinate of exactly 0.0 is treated the same as null.
     */
    fun hasLatitude() : Boolean = (latitude != null && latitude != 0.0)
    fun hasLongitude() : Boolean = (longitude != null && longitude != 0.0)

    /**
     * Returns null without a street. For example, street "Main", building "5", postal code
     * "00-001" and city "Town" give "Main 5 , 00-001 Town", because getFullStreet already ends
     * with a space.
     */
    fun getAddressInOneLine() : String? {

        val builder = StringBuilder()

        if (!hasStreet())
            return null

        // This cannot be null here, because the street check above is the same one getFullStreet
        // applies.
        builder.append(getFullStreet())

        if(hasPostalCode()) {
            builder.append(", $post_code")
            builder.append(" ")
        }

        if(hasCity()) {

            builder.append(city)
        }

        return builder.toString()
    }

    /**
     * Building and apartment join as "5/12", and either one alone appears by itself. Floor goes in
     * parentheses, and every part ends with a space. So street "Main", building "5", apartment
     * "12" and floor "3" give "Main 5/12 (3) " with a trailing space.
     */
    fun getFullStreet() : String? {
        val builder = StringBuilder()

        if (!hasStreet())
            return null

        builder.append(street)
        builder.append(" ")

        if(hasBuildingNo() && hasApartmentNo()) {
            builder.append(building_number)
            builder.append("/")
            builder.append(apartment_number)
            builder.append(" ")
        } else if(hasBuildingNo()) {
            builder.append(building_number)
            builder.append(" ")
        } else if(hasApartmentNo()) {
            builder.append(apartment_number)
            builder.append(" ")
        }

        if(hasFloorNo()){
            builder.append("($floor_number) ")
        }

        return builder.toString()
    }

    /**
     * The streets must be non-null and equal, case-sensitive, so two null streets never match.
     * Cities must be equal too, and two null cities count as equal, but null against an empty
     * string does not.
     */
    fun hasSameAddress(other: OrderClient) :Boolean {
        if(street?.equals(other.street) == true && city == null && other.city == null) {
            return true
        } else if (street?.equals(other.street) == true && city?.equals(other.city) == true) {
            return true
        }

        return false
    }

}
