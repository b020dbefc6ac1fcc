/*
 * Identity mapping from a regex match to itself, used by TrigEvaluator.evaluateTan after atan
 * matches are filtered out.
 */
package app.calc.rewrite

object TanMatchSelector : (MatchResult) -> MatchResult {
    override fun invoke(it: MatchResult): MatchResult = it
}
