/*
 * Drives the feedback screen end to end, with native graphics so a real PNG can be encoded and
 * decoded. The test types text, opens the add-photo dialog, picks the gallery, and feeds the
 * picker result back by hand as a file Uri in the cache dir. Sending completes asynchronously, so
 * the main looper is pumped until the activity finishes or 5 s pass. Then the toast, the shared
 * success flag and the closing are checked.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.settings.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import calculator.currencyconverter.tipcalculator.unitconverter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import state.FeedbackState

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackActivityTest {
    @Test
    fun textWithAGalleryPhotoIsSentAndTheSuccessStateSet() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_feedback).setText("Great app")
        activity.findViewById<android.view.View>(R.id.btn_add_photo).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_from_gallery).performClick()

        val picker = shadowOf(activity).nextStartedActivityForResult
        // The gallery button must start a GET_CONTENT picker for a result, and that intent is
        // reused when the answer is handed back.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val photo = java.io.File(activity.cacheDir, "photo.png")
        // A 4×4 bitmap is enough to give the screen a decodable picture.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        activity.findViewById<android.view.View>(R.id.btn_send).performClick()
        val end = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // "Great app" counts 9 characters including the space, and one photo was attached.
        assertEquals("Received 9 characters and 1 photo(s)", ShadowToast.getTextOfLatestToast())
        assertTrue(FeedbackState.showSuccessDialog)
        assertTrue(activity.isFinishing)
    }
}
