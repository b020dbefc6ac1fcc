package app.calc.rewrite

// Keeps a match only when it is not directly preceded by 'a' (so "atan(" is not taken as "tan(")
class PrecededByAFilter(private val source: String) : (MatchResult) -> Boolean {
    override fun invoke(it: MatchResult): Boolean {
        // The check for index 0 comes first, so a match at the start never reads index -1.
        return it.range.first == 0 || source[it.range.first - 1] != 'a'
    }
}
