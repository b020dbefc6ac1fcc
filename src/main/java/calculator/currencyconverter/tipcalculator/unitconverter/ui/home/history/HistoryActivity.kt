/*
 * Shows the calculator history from the database and lets the user copy one entry, delete one, or
 * clear them all. Every change runs on the IO dispatcher together with a fresh read of the list.
 * The adapter and the empty view are then updated on the main thread.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.home.history

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calc.keypad.HistoryRepository
import app.history.HistoryAdapter
import base.BaseActivity
import calculator.currencyconverter.tipcalculator.unitconverter.R
import click.onSingleClick
import com.support.db.database.room.CalculatorsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.showToast

/** The calculator's whole history: copy or delete an entry, or clear them all. */
class HistoryActivity : BaseActivity() {
    private val repository by lazy { HistoryRepository(CalculatorsDatabase.getInstance(this).getHistoryDao()) }
    /**
     * The adapter's outer argument is ignored; the returned handler passes the action, entity and
     * text on to onAction.
     */
    val adapter = HistoryAdapter { _ -> { action, _, entity, text -> onAction(action, entity, text) } }

    override fun getLayoutId() = R.layout.activity_cal_history

    override fun initView() {
        findViewById<View>(R.id.btn_close).onSingleClick { finish() }
        findViewById<View>(R.id.btn_all).onSingleClick { change { repository.clear() } }
        findViewById<RecyclerView>(R.id.rv_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
    }

    /**
     * An empty edit just loads the list.
     */
    override fun initData() = change {}

    private fun onAction(action: Int, entity: data.entity.HistoryEntity, text: String) {
        // Action 2 copies the entry's text and action 3 deletes the entry; any other action is
        // ignored.
        when (action) {
            2 -> {
                (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text))
                showToast(this, getString(R.string.copy_to_clipboard))
            }
            3 -> change { repository.delete(entity) }
        }
    }

    /** Runs [edit] on the database, then shows the list as it is. */
    private fun change(edit: () -> Unit) {
        lifecycleScope.launch {
            // The edit and the read share one IO block, so the list always reflects the edit.
            val list = withContext(Dispatchers.IO) {
                edit()
                repository.list()
            }
            adapter.setData(list.toMutableList())
            // The empty view shows only when no entry is left.
            findViewById<View>(R.id.view_empty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
