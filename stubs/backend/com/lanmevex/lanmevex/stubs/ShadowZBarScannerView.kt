/*
 * Stand-in for the camera device under Robolectric: ZBarScannerView loads ZBar's native decoder
 * in its static initializer, which can't run here; this shadow skips that loading, so the real
 * scanner view and its camera preview are created, and a decoded result is handed to
 * handleResult as the decoder would.
 */
package com.lanmevex.lanmevex.stubs

import me.dm7.barcodescanner.zbar.ZBarScannerView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

@Implements(ZBarScannerView::class)
class ShadowZBarScannerView : ShadowViewGroup() {
    companion object {
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
        }
    }
}
