/*
 * Holds one chat exchange: the user's message, several forms of the AI reply, links to a question
 * and a conversation, and integer codes for type, image upload, reply status, errors, animation
 * and likes. Every field has a default, so a caller may pass any subset by name.
 */
package data.entity

import java.io.Serializable

data class ChatHistoryEntity(
    val id: Long = 0,
    val userMessage: String = "",
    val aiDataMessage: String = "",
    val aiShowMessage: String = "",
    val aiHtmlString: String = "",
    val questionId: String = "",
    val timestamp: Long = 0,
    val imageUri: String? = null,
    val type: Int = 0,
    val conversationId: Long = 0,
    val imageUploadStatus: Int = 0,
    val messageReplyStatus: Int = 0,
    val errorType: Int = 0,
    val animationStatus: Int = 0,
    val animationIndex: Int = 0,
    val hasShownCompleteContent: Boolean = false,
    val likeState: Int = 0,
    val aiDataType: Int = 0,

    val s1: String? = null,
    val s2: String? = null,
    val s3: String? = null,
    val s4: String? = null,
    val s5: String? = null,
    val l1: Long? = null,
    val l2: Long? = null,
    val l3: Long? = null,
    val l4: Long? = null,
    val l5: Long? = null
) : Serializable
