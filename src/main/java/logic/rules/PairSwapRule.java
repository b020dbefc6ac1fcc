/*
 * Fires only for a pair whose coefficients are -1 and +1, whose compiled pattern matches, and
 * whose two terms both begin with a number. It then builds an operator from those two numbers in
 * swapped order, right first. Every other case gives Algebra.NONE.
 */
package logic.rules;

import algebra.Algebra;

import algebra.Block;

import engine.Context;

import numeric.IntegerValue;

import numeric.NumberValue;

import numeric.Result;

import operators.OperatorFactory;

public final class PairSwapRule extends ConditionalRule {
    public PairSwapRule(Block left, Block right) {
        super(left, right, Algebra.MARKER, null, true);
    }

    @Override
    public final Result apply(Context context, Result newLeft, NumberValue newLeftCoefficient, Result newRight, NumberValue newRightCoefficient) {
        // Both coefficients must be non-null here, as GuardedRuleTable supplies them.
        if (newLeftCoefficient.isMinusOne() && newRightCoefficient.isOne()) {
            var compiled = getCompiled();
            var modifiedLeft = Algebra.list(newLeft, newRight);
            var disjunctionSize = compiled.evaluate(context, modifiedLeft);
            if (disjunctionSize.isPresent()) {
                var f1 = newLeft.first();
                var f2 = newRight.first();
                if (f1.isNumber() && f2.isNumber()) {
                    return OperatorFactory.create((IntegerValue) f2, (IntegerValue) f1);
                }
            }
        }
        return Algebra.NONE;
    }
}
