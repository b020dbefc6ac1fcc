/*
 * Identity mapping from a regex match to itself, used by ExpressionSimplifier's cube-root pass.
 */
package app.calc.rewrite

object CbrtMatchSelector : (MatchResult) -> MatchResult {
    override fun invoke(it: MatchResult): MatchResult = it
}
