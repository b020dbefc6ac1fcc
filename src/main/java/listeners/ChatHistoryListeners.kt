/*
 * Three callbacks keep the chat-history edit screen in step. The observer submits the new items
 * and then runs the selection callback again. That callback enables delete and sets select-all.
 * The confirm callback removes the chosen ids from the selection and asks the view model to delete
 * them.
 */
package listeners

import androidx.lifecycle.Observer
import app.chat.adapter.HistoryState
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiChatHistoryEditActivity

/** The selection changed: delete is offered for a selection, and select-all follows it. */
class ChatHistoryClickListener(private val activity: AiChatHistoryEditActivity) : (List<String>) -> Unit {
    override fun invoke(ids: List<String>) {
        activity.binding.btnDelete.isEnabled = ids.isNotEmpty()
        // Select-all is checked only when every row is selected, for example 3 of 3; an empty
        // selection leaves it unchecked.
        activity.binding.hcbAll.isChecked = ids.isNotEmpty() && ids.size == activity.adapter.itemCount
    }
}

/** Delete confirmed: the chosen conversations go. */
class ChatHistoryDeleteConfirmListener(private val activity: AiChatHistoryEditActivity, private val ids: List<String>) :
    (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        activity.adapter.selectedIds.removeAll(ids.toSet())
        activity.viewModel.deleteChats(ids)
    }
}

class ChatHistoryListUpdateListener(private val activity: AiChatHistoryEditActivity) : Observer<HistoryState> {
    override fun onChanged(value: HistoryState) {
        activity.adapter.submit(value.items)
        // Runs after each update, so the buttons compare the current selection with the new item
        // count.
        ChatHistoryClickListener(activity).invoke(activity.adapter.selectedIds.toList())
    }
}
