/*
 * Rebuilds the chat list for the current launch from stored history rows and posts it to
 * messagesLiveData. Each row's type code picks a ChatMessage subclass: 0 question, 1 answer, 2
 * error, 3 cancel, 4 limit. The row timestamp becomes the message id, and two Intro items may then
 * be placed at the head. Any exception is logged and nothing is posted.
 */
package ai.viewmodel.continuations

import common.TextHelpers
import app.state.ChatMessage
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.viewmodel.AiHomeViewModel
import logging.Logger

suspend fun loadMessagesFromDatabase(viewModel: AiHomeViewModel) {
    val log = Logger.instance
    try {
        // A null dao gives an empty list, and an empty list can then receive the two Intro items
        // below.
        val dbMessages = viewModel.dao?.getMessages(AiHomeActivity.launchCount) ?: emptyList()
        val liveDataMessages = mutableListOf<ChatMessage>()

        dbMessages.forEach { dbMsg ->
            val item = when (dbMsg.type) {
                // A null imageUri is stored as an empty string, so a rebuilt Question never
                // carries null.
                0 -> ChatMessage.Question(
                    id = dbMsg.timestamp.toString(), // 用时间戳作为 key
                    content = dbMsg.userMessage,
                    imageUri = dbMsg.imageUri ?: ""
                )

                // Only animationStatus 1 reads as still animating; any other value, including 0,
                // reads as finished.
                1 -> ChatMessage.Answer(
                    id = dbMsg.timestamp.toString(), // 用时间戳作为 key
                    dataType = dbMsg.aiDataType,
                    dataMessage = dbMsg.aiDataMessage,
                    showMessage = dbMsg.aiShowMessage,
                    htmlString = dbMsg.aiHtmlString,
                    animating = dbMsg.animationStatus == 1,
                    shownComplete = dbMsg.hasShownCompleteContent,
                    likeState = dbMsg.likeState,
                    animationIndex = dbMsg.animationIndex
                )

                2 -> ChatMessage.Error(
                    id = dbMsg.timestamp.toString(),
                    errorType = dbMsg.errorType,
                    questionId = dbMsg.questionId
                )

                3 -> ChatMessage.Cancelled(
                    id = dbMsg.timestamp.toString(), // 用时间戳作为 key
                    questionId = dbMsg.questionId
                )

                4 -> ChatMessage.Limit(
                    id = dbMsg.timestamp.toString(), // 用时间戳作为 key
                    questionId = dbMsg.questionId
                )

                else -> ChatMessage.Error(
                    errorType = dbMsg.errorType
                )
            }
            // Unknown type codes become an Error built from errorType alone, so no row is dropped.
            // Items keep the order that getMessages returned.
            liveDataMessages.add(item)
        }


        // 按条件在列表开头插入两个占位项
        if (!AiHomeViewModel.Companion.showPlaceholders && liveDataMessages.isEmpty()) {
            // Adding at 0 and then at 1 puts kind 0 first and kind 1 second, ahead of every loaded
            // message.
            liveDataMessages.add(0, ChatMessage.Intro(kind = 0))
            liveDataMessages.add(1, ChatMessage.Intro(kind = 1))
        } else if (liveDataMessages.isNotEmpty()) {
            val first = liveDataMessages.firstOrNull { it is ChatMessage.Question } as? ChatMessage.Question
            // A missing Question item gives null, not false, so placeholders are added only when a
            // Question item exists without an image.
            if (first?.let { it.hasImage } == false) {
                liveDataMessages.add(0, ChatMessage.Intro(kind = 0))
                liveDataMessages.add(1, ChatMessage.Intro(kind = 1))
            }
        }

        // postValue hands the list to the main thread, so this can run on any dispatcher. A
        // failure above skips it and leaves the previous value in place.
        viewModel.messagesLiveData.postValue(liveDataMessages)
    } catch (e: Exception) {
        log.logError(e, TextHelpers.logAndGet("DmkFbx5lBGk2dxhvV2Vs", "nuebKZrz", log, "l4rQ6Mu934G75f6prq7S5daVk6TA6I2l", "sz15vCS1"))
    }
}
