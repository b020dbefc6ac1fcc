/*
 * Adds a fixed bottom gap under each chat row and leaves the other sides at 0.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.ContextHelper

/** Space between the chat's messages. */
class ChatItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The 12dp gap goes through ContextHelper on every call and toInt drops any fraction;
        // RecyclerView zeroes outRect before this, so rows get space only below.
        outRect.bottom = ContextHelper.dpToPx(view.context, 12f).toInt()
    }
}
