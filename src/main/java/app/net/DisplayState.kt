package app.net

/** Whether the upgrade prompt may show: once in each run of the app. */
object DisplayState {
    private var shown = false

    /**
     * The first call returns true and later calls return false. The flag lives in memory, so it
     * resets with each new process.
     */
    fun canShow(): Boolean = !shown.also { shown = true }
}
