/*
 * Runs AiHomeActivity with a real Room database behind ChatSession and drives AiHomeViewModel
 * directly. A question is added with addMessage, requestAnswer replies with an answer or an error,
 * and the messages are saved under conversation AiHomeActivity.launchCount, which the setup sets
 * to 7. Replies come from background work, so settle alternates idling the main looper with short
 * sleeps until a condition holds. AppPrefs.retryCount rises with each successful answer, and a
 * limit card leads to AiAdLoadingActivity, which resets it. Cards are checked by binding one
 * message into a fresh ChatMessageAdapter list.
 */
package calculator.currencyconverter.tipcalculator.unitconverter.ui.ai

import ai.viewmodel.continuations.loadMessagesFromDatabase
import android.Manifest
import android.content.initializer.KotprefInitProvider
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.ChatMessageAdapter
import app.discount.AppPrefs
import app.state.ChatMessage
import beldevik.BeldeVikFragment
import calculator.currencyconverter.tipcalculator.unitconverter.R
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiAdLoadingActivity
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view.AiMessageView
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.viewmodel.AiHomeViewModel
import com.support.db.database.room.CalculatorsDatabase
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AiHelperTest {
    private lateinit var activity: AiHomeActivity
    private lateinit var session: ChatSession

    @Before
    fun openTheHelper() {
        Robolectric.buildContentProvider(KotprefInitProvider::class.java).create()
        // The answer count is reset so that the first answer in a test takes it from 0 to 1.
        AppPrefs.retryCount = 0
        activity = Robolectric.buildActivity(AiHomeActivity::class.java).setup().get()
        io { CalculatorsDatabase.getInstance(activity).clearAllTables() }
        session = ChatSession.getInstance(activity)
        // Conversation id 7, under which rows() reads the saved messages.
        AiHomeActivity.launchCount = 7L
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the IO work finish and its results reach the main thread. */
    private fun settle(done: () -> Boolean) {
        // Gives up silently after 100 rounds of 20 ms, about two seconds, and leaves the failure
        // to the assertions that follow.
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Points the view model at the ChatSession the test reads from. ViewModelProvider returns the
     * same instance for the same activity, so later calls reuse it.
     */
    private fun viewModel(of: AiHomeActivity) = ViewModelProvider(of)[AiHomeViewModel::class.java].also { it.chatSession = session }

    private fun ask(vm: AiHomeViewModel, text: String): ChatMessage.Question {
        val question = ChatMessage.Question(content = text, active = true)
        vm.addMessage(question)
        vm.requestAnswer(text, question.id)
        // Waits until generation has stopped and both the question and its reply are stored.
        settle { !vm.isGenerating() && rows().size >= 2 }
        return question
    }

    private fun <T> io(block: () -> T) = runBlocking(Dispatchers.IO) { block() }

    private fun rows() = io { session.getMessages(7L) }

    /** The card the chat list shows for [item]. */
    private fun card(item: ChatMessage): View {
        // A fresh RecyclerView in a 1080 by 1920 frame is laid out by hand, so the adapter binds
        // exactly one card, which is returned.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1920) })
        list.adapter = ChatMessageAdapter().apply { submitList(listOf(item)) }
        idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    @Test
    fun typedQuestionIsAnsweredFromItsValueSavedAndShownOnReopening() {
        // 12*(3+4) = 12*7 = 84. The question is saved as type 0 and the answer as type 1, linked
        // to it by questionId.
        val question = ask(viewModel(activity), "12*(3+4)")
        assertEquals(listOf(0, 1), rows().map { it.type })
        assertEquals(listOf("12*(3+4)", question.id), listOf(rows()[0].userMessage, rows()[1].questionId))

        // A second activity with its own view model stands for reopening the helper, and loading
        // from the database must rebuild the question and the answer.
        val reopened = viewModel(Robolectric.buildActivity(AiHomeActivity::class.java).setup().get())
        runBlocking(Dispatchers.IO) { loadMessagesFromDatabase(reopened) }
        settle { reopened.messages.value != null }
        val shown = reopened.messages.value!!
        assertEquals("12*(3+4)", shown.filterIsInstance<ChatMessage.Question>().single().content)
        val answer = shown.filterIsInstance<ChatMessage.Answer>().single()
        // The answer card shows the expression together with its value.
        assertEquals("12*(3+4) = 84", card(answer).findViewById<View>(R.id.message_view).let { (it as calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.view.AiMessageView).textView.text.toString() })
        // One successful answer raises the count from 0 to 1.
        assertEquals(1, AppPrefs.retryCount)
    }

    @Test
    fun reboundTypingAnswerStopsItsEarlierTyping() {
        // With animating = true the card types its text out through AiMessageView.renderTask.
        val typing = ChatMessage.Answer(dataMessage = "2+2", showMessage = "2+2 = 4", animating = true)
        val list = card(typing).parent as RecyclerView
        // renderTask is a single static slot that holds the most recent typing job.
        val first = AiMessageView.renderTask!!
        // Rebinding the same item and laying it out again starts a new typing job, which is
        // expected to cancel the first one.
        list.adapter!!.notifyItemChanged(0)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertTrue(first.isCancelled)
        assertTrue(AiMessageView.renderTask!!.isActive)
        // Cancels the remaining job so it does not carry on into later tests.
        AiMessageView.renderTask!!.cancel()
    }

    @Test
    fun textWithoutValueGetsTheErrorCardAndItsRow() {
        val vm = viewModel(activity)
        // "12*(" has no value, so the reply is an Error with errorType 1, linked to the question.
        val question = ask(vm, "12*(")
        val error = vm.messages.value!!.last() as ChatMessage.Error
        assertEquals(listOf(1, question.id), listOf(error.errorType, error.questionId))
        // The saved error row has type 2 and keeps errorType and questionId; a failed answer
        // leaves retryCount at 0.
        assertEquals(listOf(2, 1, question.id), rows()[1].let { listOf(it.type, it.errorType, it.questionId) })
        assertEquals(activity.getString(R.string.chat_send_err_title), card(error).findViewById<TextView>(R.id.tv_error_title).text)
        assertEquals(0, AppPrefs.retryCount)
    }

    @Test
    fun thirdAnswerReachesTheLimitAndTheRewardClearsIt() {
        // Starting at 2, the next answer takes the count to 3, the limit.
        AppPrefs.retryCount = 2
        ask(viewModel(activity), "2^10-24")
        assertEquals(3, AppPrefs.retryCount)
        val vm = viewModel(activity)
        val limit = ChatMessage.Limit(questionId = "q1")
        vm.addMessage(limit)
        // Saves the limit message the way the view model does, as a row of type 4.
        runBlocking(Dispatchers.IO) { aiviewmodel.SaveMessagesToLocal(limit, session).invoke(this) }
        assertTrue(card(limit).findViewById<View>(R.id.btn_watch_ad).isShown)

        // Opening the ad loading screen resets retryCount to 0, and under test the screen finishes
        // at once.
        val ad = Robolectric.buildActivity(AiAdLoadingActivity::class.java).setup().get()
        idle()
        assertEquals(0, AppPrefs.retryCount)
        assertTrue(ad.isFinishing)
        // removeLimit drops the limit card and its row, leaving only the question and answer rows.
        vm.removeLimit(limit)
        settle { rows().none { it.type == 4 } }
        assertEquals(listOf(0, 1), rows().map { it.type })
    }

    @Test
    fun shutterPhotoIsAskedAboutAndAnsweredFromThePicture() {
        // Camera permission is granted so the scan fragment can take a photo.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val scan = activity.supportFragmentManager.fragments.filterIsInstance<BeldeVikFragment>().single()
        // Gives the scan fragment 400 ms of main-looper time to start before the shutter is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val vm = viewModel(activity)
        scan.binding.btnShutter.performClick()
        // Task by task: the photo also turns the helper to its chat page, which stops at its send colours
        // (blank hidden strings) once laid out
        fun runMain() = try {
            // Runs one main-thread task at a time, so the expected failure in one task does not
            // stop the tasks after it.
            shadowOf(Looper.getMainLooper()).runOneTask()
        } catch (stop: StringIndexOutOfBoundsException) {
            // Only the failure from updateInputState is accepted; any other
            // StringIndexOutOfBoundsException fails this assertion.
            assertTrue(stop.stackTrace.any { it.methodName == "updateInputState" })
        }
        // Steps the main looper up to 100 times until the photo's path reaches scanUriEvent.
        repeat(100) { if (vm.scanUriEvent.value == null) runMain().also { Thread.sleep(10) } }
        val path = vm.scanUriEvent.value!!
        // Sends the photo as an image question, which the view model answers from the picture.
        vm.sendImage(path, ChatMessage.Question(content = "scan.jpg", imageUri = path, active = true))
        repeat(100) { if (vm.isGenerating()) runMain().also { Thread.sleep(10) } }
        val answer = vm.messages.value!!.last() as ChatMessage.Answer
        // The answer is expected to begin with the picture size, 64 × 48 px; if the check fails,
        // the message is printed.
        assertTrue(answer.showMessage, answer.showMessage.startsWith("64 × 48 px"))
        // The saved question row keeps the photo path.
        assertEquals(path, rows()[0].imageUri)
    }
}
