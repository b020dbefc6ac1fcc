package app.state

sealed class ChatMessage {
    /**
     * Defaults built from currentTimeMillis repeat within the same millisecond, so two instances
     * built then can compare equal.
     */
    data class Loading(
        val timestamp: Long = System.currentTimeMillis(),
        val message: String
    ) : ChatMessage()

    data class Question(
        val title: String = System.currentTimeMillis().toString(),
        val summary:String,
        val text: String = "",
        val active: Boolean = false,

    ):ChatMessage() {
        /**
         * Any non-empty text counts, including whitespace-only.
         */
        val hasText: Boolean get() = text.isNotEmpty()
    }

    data class Error(
        val title: String = System.currentTimeMillis().toString(),
        val subtitle: String = "",
        val level: Int = 0
    ):ChatMessage()
    /**
     * Its var fields take part in equals and hashCode, so changing one after insertion breaks
     * lookups in hash-based sets or maps.
     */
    data class Answer(
        val key: String = System.currentTimeMillis().toString(),
        val label: String = "",
        val priority: Int = 0,
        val source: String,
        val target: String,
        var detail: String = "",
        var enabled: Boolean = false,
        var selected: Boolean = false,
        val visible: Boolean = false,
        var count: Int = 0,
        var total: Int = 0
    ):ChatMessage()
    data class Limit(
        val key: String = System.currentTimeMillis().toString(),
        val value: String="",
    ):ChatMessage()
    data class Intro(
        val name: String = System.currentTimeMillis().toString(),
        val retries: Int = 0
    ):ChatMessage()
    data class Cancelled(
        val host: String = System.currentTimeMillis().toString(),
        val path: String = ""
    ):ChatMessage()
}
