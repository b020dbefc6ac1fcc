package app.net

import app.rating.RateDialog

/** The rating prompt's answer: the dialog and the choice (0 five stars, 1 four, 2 fewer). */
object RatePrompt {
    /**
     * Implementations receive the dialog and the choice through invoke.
     */
    interface Callback : (RateDialog, Int) -> Unit
}
