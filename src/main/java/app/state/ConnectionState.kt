package app.state

sealed class ConnectionState {
    /**
     * Defaults built from currentTimeMillis repeat within the same millisecond, so two instances
     * built then can compare equal.
     */
    data class Timestamped(
        val timestamp: Long = System.currentTimeMillis(),
        val message: String
    ) : ConnectionState()

    data class Selected(
        val title: String = System.currentTimeMillis().toString(),
        val summary:String,
        val text: String = "",
        val active: Boolean = false,

    ):ConnectionState() {
        /**
         * Any non-empty text counts, including whitespace-only.
         */
        val hasText: Boolean get() = text.isNotEmpty()
    }

    data class Labeled(
        val title: String = System.currentTimeMillis().toString(),
        val subtitle: String = "",
        val level: Int = 0
    ):ConnectionState()
    /**
     * Its var fields take part in equals and hashCode, so changing one after insertion breaks
     * lookups in hash-based sets or maps.
     */
    data class Connected(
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
    ):ConnectionState()
    data class Pending(
        val key: String = System.currentTimeMillis().toString(),
        val value: String="",
    ):ConnectionState()
    data class Failed(
        val name: String = System.currentTimeMillis().toString(),
        val retries: Int = 0
    ):ConnectionState()
    data class Named(
        val host: String = System.currentTimeMillis().toString(),
        val path: String = ""
    ):ConnectionState()
}
