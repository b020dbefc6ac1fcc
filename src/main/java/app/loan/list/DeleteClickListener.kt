/*
 * Handles a tap on a history row's delete button: it closes the row's swipe menu if it is the open
 * one, then passes the row's item to the adapter's onDelete.
 */
package app.loan.list

import android.view.View
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import data.entity.LoanAndResult

class DeleteClickListener(val swipeMenuLayout: SwipeMenuLayout, val adapter: LoanHistoryAdapter, val item: LoanAndResult): View.OnClickListener {

    override fun onClick(v: View?) {
        if(swipeMenuLayout == SwipeMenuLayout.viewCache){
            swipeMenuLayout.quickClose()
        }
        adapter.onDelete?.invoke(item)
    }
}
