/*
 * Models chat entries as a sealed hierarchy, so a when over ChatMessage covers every case; most
 * entries point back to a question by questionId.
 */
package app.state

sealed class ChatMessage {
    /**
     * questionId has no default, so every Loading entry must name its question.
     */
    data class Loading(
        val timestamp: Long = System.currentTimeMillis(),
        val questionId: String
    ) : ChatMessage()

    /**
     * The default id is epoch milliseconds as text, so questions built in the same millisecond
     * share an id unless one is passed.
     */
    data class Question(
        val id: String = System.currentTimeMillis().toString(),
        val content:String,
        val imageUri: String = "",
        val active: Boolean = false,

    ):ChatMessage() {
        /**
         * Any non-empty uri counts, including whitespace-only.
         */
        val hasImage: Boolean get() = imageUri.isNotEmpty()
    }

    data class Error(
        val id: String = System.currentTimeMillis().toString(),
        val questionId: String = "",
        val errorType: Int = 0
    ):ChatMessage()
    /**
     * Its var fields take part in data class equals and hashCode, so mutating an Answer changes
     * its hash.
     */
    data class Answer(
        val id: String = System.currentTimeMillis().toString(),
        val questionId: String = "",
        val dataType: Int = 0,
        val dataMessage: String,
        val showMessage: String,
        var htmlString: String = "",
        var animating: Boolean = false,
        var shownComplete: Boolean = false,
        val visible: Boolean = false,
        var likeState: Int = 0,
        var animationIndex: Int = 0
    ):ChatMessage()
    data class Limit(
        val id: String = System.currentTimeMillis().toString(),
        val questionId: String="",
    ):ChatMessage()
    data class Intro(
        val id: String = System.currentTimeMillis().toString(),
        val kind: Int = 0
    ):ChatMessage()
    data class Cancelled(
        val id: String = System.currentTimeMillis().toString(),
        val questionId: String = ""
    ):ChatMessage()
}
