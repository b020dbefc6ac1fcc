/*
 * Identity mapping from a regex match to itself, used by ExpressionSimplifier's lg pass.
 */
package app.calc.rewrite

object Log10MatchSelector : (MatchResult) -> MatchResult {
    override fun invoke(it: MatchResult): MatchResult = it
}
