/*
 * Keeps the sheet open: whenever the user starts dragging, the behavior is set straight back to
 * expanded, so a drag cannot pull the sheet down.
 */
package app.rating

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(val dialog: RateDialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (BottomSheetBehavior.STATE_DRAGGING == newState) {
            dialog.getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
