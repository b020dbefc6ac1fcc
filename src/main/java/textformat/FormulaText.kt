package textformat

/** Formula marks in an answer: `$..$`, `\(..\)` and `\[..\]`. */
object FormulaText {
    private val formula = Regex("""\$\$?(.+?)\$\$?|\\\((.+?)\\\)|\\\[(.+?)\\]""", RegexOption.DOT_MATCHES_ALL)

    fun hasFormula(text: String): Boolean = formula.containsMatchIn(text)

    /** [text] with the formula marks taken off. */
    fun toDisplayText(text: String): CharSequence =
        formula.replace(text) { m -> m.groupValues.drop(1).first { it.isNotEmpty() } }
}
