/*
 * Lists past AI conversations from a HistoryState snapshot, each row showing the message text and
 * its time. In the open base class, a tap goes to openAction. ChatHistoryDeleteAdapter overrides
 * bindAction so that a tap toggles the row's id in selectedIds and reports the whole selection.
 * submit swaps the snapshot and redraws all rows.
 */
package app.chat.adapter

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calculator.currencyconverter.tipcalculator.unitconverter.R
import click.onSingleClick

/** The past conversations; a tap hands the conversation to [openAction]. */
open class ChatHistoryAdapter : RecyclerView.Adapter<ChatHistoryAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val time: TextView = view.findViewById(R.id.tv_time)
        val check: ImageView = view.findViewById(R.id.iv_check)
    }

    var openAction: ((ChatHistoryItem.Message) -> Unit)? = null
    var historyState = HistoryState(emptyList())

    fun submit(items: List<ChatHistoryItem>) {
        historyState = HistoryState(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = historyState.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_ai_chat_history, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Each item is cast to ChatHistoryMessageItem, which is the only subclass the sealed
        // ChatHistoryItem declares.
        val message = (historyState.items[position] as ChatHistoryItem.ChatHistoryMessageItem).message
        holder.title.text = message.text
        // message.time is read as milliseconds since the epoch and shown in the device's time zone
        // on a 24-hour clock.
        holder.time.text = DateFormat.format("yyyy-MM-dd HH:mm", message.time)
        bindAction(holder, message)
    }

    /**
     * Runs on every bind and replaces the row's previous click handler; it is open so a subclass
     * can change what a tap does.
     */
    open fun bindAction(holder: Holder, message: ChatHistoryItem.Message) {
        holder.itemView.onSingleClick { openAction?.invoke(message) }
    }
}

/** The past conversations with a check each, for deleting. */
class ChatHistoryDeleteAdapter : ChatHistoryAdapter() {
    val selectedIds: MutableSet<String> = mutableSetOf()
    var onSelectionChanged: ((List<String>) -> Unit)? = null

    override fun bindAction(holder: Holder, message: ChatHistoryItem.Message) {
        holder.check.visibility = View.VISIBLE
        // The check is set on each bind, so a recycled row shows only its own conversation's
        // state.
        holder.check.isSelected = message.id in selectedIds
        holder.itemView.onSingleClick {
            // remove returns false when the id was absent, so this one line toggles: a selected id
            // is dropped and an unselected one is added.
            if (!selectedIds.remove(message.id)) selectedIds.add(message.id)
            notifyItemChanged(holder.bindingAdapterPosition)
            // The listener gets a fresh list copy of the ids, in the set's iteration order.
            onSelectionChanged?.invoke(selectedIds.toList())
        }
    }
}
