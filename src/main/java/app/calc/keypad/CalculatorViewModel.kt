package app.calc.keypad

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.support.db.database.room.CalculatorsDatabase
import data.entity.HistoryEntity

/** The calculator tab's history: each "=" is kept with its result. */
class CalculatorViewModel(application: Application) : AndroidViewModel(application) {
    var historyRepository: HistoryRepository? = null

    /**
     * Builds the repository only once; later calls keep the first one.
     */
    fun setup(context: Context) {
        if (historyRepository == null) {
            historyRepository = HistoryRepository(CalculatorsDatabase.getInstance(context).getHistoryDao())
        }
    }

    fun load(activity: Activity) = setup(activity)

    /** Keeps an expression and its result in the history. */
    fun sendAiMessage(expression: String, result: String) {
        // Ensures the repository exists even if no screen set it up; the entry is stamped with the
        // time of saving.
        setup(getApplication())
        historyRepository!!.insert(HistoryEntity(0, expression, result, System.currentTimeMillis()))
    }
}
