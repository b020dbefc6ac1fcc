package state

/** Set when feedback was sent; the main screen then shows its thanks once. */
object FeedbackState {
    /**
     * Held in memory only, so a fresh process starts with false.
     */
    var showSuccessDialog = false
}
