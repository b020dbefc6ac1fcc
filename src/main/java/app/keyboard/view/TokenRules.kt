package app.keyboard.view

import java.util.regex.Pattern

/** The characters of a function's name, which deleting takes as one token. */
object TokenRules {
    /**
     * Matches a single character: a to z, ³ or √. Uppercase letters do not match.
     */
    @JvmField
    val operandChar: Pattern = Pattern.compile("[a-z³√]")
}
