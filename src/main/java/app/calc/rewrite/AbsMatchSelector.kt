/*
 * Identity mapping from a regex match to itself, used by ExpressionSimplifier's abs pass.
 */
package app.calc.rewrite

object AbsMatchSelector : (MatchResult) -> MatchResult {
    override fun invoke(it: MatchResult): MatchResult = it
}
