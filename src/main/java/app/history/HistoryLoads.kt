package app.history

import app.calc.keypad.CalculatorViewModel
import data.entity.HistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the history off the main thread and hands it to [onResult] on it. */
suspend fun loadHistory(viewModel: CalculatorViewModel, onResult: (List<HistoryEntity>) -> Unit) {
    // A null repository gives an empty list, so onResult still runs.
    val list = withContext(Dispatchers.IO) { viewModel.historyRepository?.list() ?: emptyList() }
    withContext(Dispatchers.Main) { onResult(list) }
}

/** Deletes [item] off the main thread, then runs [onDone] on it. */
suspend fun deleteItem(viewModel: CalculatorViewModel, item: HistoryEntity, onDone: () -> Unit) {
    // With a null repository nothing is deleted, but onDone still runs.
    withContext(Dispatchers.IO) { viewModel.historyRepository?.delete(item) }
    withContext(Dispatchers.Main) { onDone() }
}
