/*
 * Covers the chat history list and its edit screen against a real Room database. Before each test
 * the tables are cleared and two conversations, ids 1 and 2, are saved through ChatSession, each
 * as a question row of type 0 and an answer row of type 1. Database calls run on Dispatchers.IO,
 * and a list fills only after the load posts back to the main thread. For that reason rows polls
 * the main looper before laying the list out at a fixed size. One test opens a conversation from
 * the history, and the other deletes one from the edit screen after a confirm dialog.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai

import android.content.initializer.KotprefInitProvider
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiChatHistoryActivity
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiChatHistoryEditActivity
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import com.support.db.database.room.CalculatorsDatabase
import data.entity.ChatHistoryEntity
import database.ChatSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AiChatHistoryTest {
    private val session = ChatSession.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Runs block on the IO dispatcher and waits for it, which keeps database calls off the main
     * thread, where Room refuses them by default.
     */
    private fun <T> io(block: () -> T) = runBlocking(Dispatchers.IO) { block() }

    @Before
    fun saveTwoConversations() {
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        io {
            CalculatorsDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables()
            for (conversation in 1L..2L) {
                // Each timestamp equals the conversation id, so conversation 2 is the newer one;
                // its answer has timestamp 12.
                session.insertMessage(ChatHistoryEntity(userMessage = "question $conversation", timestamp = conversation, type = 0, conversationId = conversation))
                session.insertMessage(ChatHistoryEntity(aiShowMessage = "answer", timestamp = conversation + 10, type = 1, conversationId = conversation))
            }
        }
    }

    /** The rows of [list] once the database has answered and the list has been laid out. */
    private fun rows(list: RecyclerView): List<View> {
        // Polls up to 50 times, 20 ms apart, idling the main looper each time so the database
        // result can reach the adapter. Once items are present, no further sleeps happen.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount > 0) return@repeat
            Thread.sleep(20)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.tv_title).text.toString()

    @Test
    fun conversationsAreListedNewestFirstAndATapMakesOneTheChatsCurrent() {
        val activity = Robolectric.buildActivity(AiChatHistoryActivity::class.java).setup().get()
        val rows = rows(activity.binding.rvChatHistory)
        // The list is newest first: question 2 (timestamp 2) comes before question 1.
        assertEquals(listOf("question 2", "question 1"), rows.map(::title))
        // The clear icon is visible while there is history to clear.
        assertEquals(View.VISIBLE, activity.binding.ivClear.visibility)

        // Tapping the second row opens conversation 1. Its id becomes AiHomeActivity.launchCount,
        // AiHomeActivity is started and the history screen finishes.
        rows[1].performClick()
        assertEquals(1L, AiHomeActivity.launchCount)
        assertEquals(AiHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun selectedConversationIsDeletedAfterConfirmingOnce() {
        val activity = Robolectric.buildActivity(AiChatHistoryEditActivity::class.java).setup().get()
        val list = activity.binding.rvChatHistory
        // On the edit screen a tap selects the row instead of opening it, and that enables the
        // delete button.
        rows(list).first { title(it) == "question 1" }.performClick()
        assertTrue(activity.binding.btnDelete.isEnabled)

        activity.binding.btnDelete.performClick()
        // Deletion only happens after the confirm button in the dialog is clicked; the test then
        // polls until one item is left.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount == 1) return@repeat
            Thread.sleep(20)
        }
        assertEquals(listOf("question 2"), rows(list).map(::title))
        // Every row of conversation 1 is gone, while conversation 2 keeps both its question and
        // its answer.
        assertEquals(emptyList<ChatHistoryEntity>(), io { session.getMessages(1L) })
        assertEquals(2, io { session.getMessages(2L) }.size)
    }
}
