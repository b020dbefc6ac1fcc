package app.keyboard.view

/** What a keypad reports to its host. */
interface KeyboardCallback
