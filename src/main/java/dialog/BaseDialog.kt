/*
 * Sets up every subclass's window in two steps: before the content it drops the title and clears
 * the background, and on each start it stretches the window across the screen's width. Subclasses
 * call super.onCreate first so this runs before their own content is set.
 */
package dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog

/**
 * The app's dialogs: no title, a see-through window that spans the screen's width.
 */
open class BaseDialog(context: Context) : AppCompatDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content exists, which is why this comes
        // before super.onCreate.
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the full width holds each time the dialog is shown.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
