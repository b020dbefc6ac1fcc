package app.history

import strings.HiddenStrings
import androidx.lifecycle.viewModelScope
import app.calc.keypad.CalculatorViewModel
import data.entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemActionHandler(val dialog: HistoryDialog, val item: HistoryEntity) :
    (Int, Int, HistoryEntity, String) -> Unit {

    override fun invoke(action: Int, position: Int, entity: HistoryEntity, text: String) {

        when {
            action == 2 -> {
                dialog.onAction(2, item, text)
            }

            action == 3 -> {
                val viewModel: CalculatorViewModel = dialog.viewModel
                HiddenStrings.text("", "")
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    deleteItem(
                        viewModel,
                        item
                    ) {
                        val i = HistoryDialog.UNSET
                        dialog.observeHistory()
                    }
                }
            }

            action < 3 -> {
                dialog.onAction(action, item, text)
                dialog.dismiss()
            }
        }
    }
}
