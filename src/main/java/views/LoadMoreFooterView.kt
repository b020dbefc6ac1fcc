/*
 * Supplies the load-more footer for a BaseQuickAdapter list. It inflates view_load_more and gives
 * the library the child view for each state (loading, complete, end and fail), which the library
 * switches between.
 */
package views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import calculator.currencyconverter.tipcalculator.unitconverter.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The list's footer while the next page loads, and at its end. */
class LoadMoreFooterView(private val context: Context) : BaseLoadMoreView() {
    /**
     * Inflated with attachToRoot false: the parent supplies the layout params, and the adapter
     * adds the view itself.
     */
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.view_load_more, parent, false)

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_complete)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_end)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_fail)
}
