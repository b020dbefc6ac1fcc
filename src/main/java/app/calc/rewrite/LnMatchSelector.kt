/*
 * Identity mapping from a regex match to itself, used by ExpressionSimplifier's ln pass.
 */
package app.calc.rewrite

object LnMatchSelector : (MatchResult) -> MatchResult {
    override fun invoke(it: MatchResult): MatchResult = it
}
