package ai.viewmodel.continuations

import androidx.activity.f_2
import app.state.ConnectionState
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.activity.AiHomeActivity
import calculator.currencyconverter.tipcalculator.unitconverter.ui.ai.viewmodel.AiHomeViewModel
import logging.Logger2

/**
 * Rebuilds the message list for the current launchCount from the database and posts it; any
 * exception leaves the LiveData unchanged.
 */
suspend fun loadMessagesFromDatabase(viewModel: AiHomeViewModel) {
    val log = Logger2.instance
    try {
        // A null dao yields an empty list, so the placeholder branch below can still run.
        val dbMessages = viewModel.dao?.getMessages(AiHomeActivity.launchCount) ?: emptyList()
        val liveDataMessages = mutableListOf<ConnectionState>()

        dbMessages.forEach { dbMsg ->
            val item = when (dbMsg.type) {
                0 -> ConnectionState.Selected(
                    title = dbMsg.timestamp.toString(), // 用时间戳作为 key
                    summary = dbMsg.userMessage,
                    text = dbMsg.imageUri ?: ""
                )

                1 -> ConnectionState.Connected(
                    key = dbMsg.timestamp.toString(), // 用时间戳作为 key
                    priority = dbMsg.aiDataType,
                    source = dbMsg.aiDataMessage,
                    target = dbMsg.aiShowMessage,
                    detail = dbMsg.aiHtmlString,
                    enabled = dbMsg.animationStatus == 1,
                    selected = dbMsg.hasShownCompleteContent,
                    count = dbMsg.likeState,
                    total = dbMsg.animationIndex
                )

                2 -> ConnectionState.Labeled(
                    title = dbMsg.timestamp.toString(),
                    level = dbMsg.errorType,
                    subtitle = dbMsg.questionId
                )

                3 -> ConnectionState.Named(
                    host = dbMsg.timestamp.toString(), // 用时间戳作为 key
                    path = dbMsg.questionId
                )

                4 -> ConnectionState.Pending(
                    key = dbMsg.timestamp.toString(), // 用时间戳作为 key
                    value = dbMsg.questionId
                )

                else -> ConnectionState.Labeled(
                    level = dbMsg.errorType
                )
            }
            liveDataMessages.add(item)
        }


        // 按条件在列表开头插入两个占位项
        if (!AiHomeViewModel.Companion.showPlaceholders && liveDataMessages.isEmpty()) {
            // Placeholders go at indices 0 and 1 only when the list is empty and showPlaceholders
            // is off.
            liveDataMessages.add(0, ConnectionState.Failed(retries = 0))
            liveDataMessages.add(1, ConnectionState.Failed(retries = 1))
        } else if (liveDataMessages.isNotEmpty()) {
            val first = liveDataMessages.firstOrNull { it is ConnectionState.Selected } as? ConnectionState.Selected
            // A missing Selected item gives null, not false, so placeholders are added only when a
            // Selected item exists without text.
            if (first?.let { it.hasText } == false) {
                liveDataMessages.add(0, ConnectionState.Failed(retries = 0))
                liveDataMessages.add(1, ConnectionState.Failed(retries = 1))
            }
        }

        // postValue is used because this suspend function may run off the main thread.
        viewModel.messagesLiveData.postValue(liveDataMessages)
    } catch (e: Exception) {
        log.logError(e, f_2.d("DmkFbx5lBGk2dxhvV2Vs", "nuebKZrz", log, "l4rQ6Mu934G75f6prq7S5daVk6TA6I2l", "sz15vCS1"))
    }
}
