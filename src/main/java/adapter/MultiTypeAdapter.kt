package adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import entity.Typed

/** A list whose rows take the layout registered for their item's type. */
abstract class MultiTypeAdapter<T : Typed, VH : BaseViewHolder>(data: MutableList<T>? = null) : BaseQuickAdapter<T, VH>(0, data) {
    /**
     * Maps a row type to its layout resource; [addItemType] fills it, and a later call for the
     * same type replaces the earlier layout.
     */
    private val layouts = HashMap<Int, Int>()

    /** Told of the item of a tapped row. */
    var itemClickListener: ((T) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position -> itemClickListener?.invoke(getItem(position)) }
    }

    /** Shows [list] instead (nothing for null). */
    fun submitList(list: List<T>?) = setList(list)

    fun addItemType(type: Int, layoutRes: Int) {
        layouts[type] = layoutRes
    }

    override fun getDefItemViewType(position: Int): Int = data[position].getType()

    /**
     * getValue throws when the row's type has no registered layout, so every type the data can
     * hold must be added before the list is shown.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, layouts.getValue(viewType))
}
