package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.support.db.database.room.CalculatorsDatabase
import data.entity.LoanAndResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** The saved loans, a page of ten at a time. */
class LoanHistoryViewModel : ViewModel() {
    /**
     * Must be set before any call below, since each one dereferences it with !!.
     */
    var session: CalculatorsDatabase? = null

    /** Set once the history has been cleared: the screen has nothing left to show. */
    val closeEvent = MutableLiveData(false)

    fun loadHistory(page: Int): Flow<List<LoanAndResult>> = flow {
        // Passes page × 10, so page 0 gives 0 and page 2 gives 20.
        emit(session!!.getLoanDao().listLoans(page * PAGE_SIZE))
    }

    fun delete(item: LoanAndResult) {
        viewModelScope.launch(Dispatchers.IO) { session!!.getLoanDao().deleteLoan(item.input) }
    }

    fun clearAll() {
        viewModelScope.launch(Dispatchers.IO) {
            session!!.getLoanDao().clear()
            // Posted from the IO thread, only after the clear has returned.
            closeEvent.postValue(true)
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
