package app.keyboard.view

/** Takes an expression and its result when "=" is pressed. */
interface KeyboardListener {
    /**
     * All three arguments are non-null strings, and callers must supply each.
     */
    fun sendAiMessage(role: String, content: String, tplId: String)
}
