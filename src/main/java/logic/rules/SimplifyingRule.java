/*
 * Merges two terms through the compiled pattern, then accounts for their coefficients. Equal
 * coefficients scale the merge once, and unequal positive ones keep the surplus on the term with
 * the larger coefficient. disabled turns off that unequal case. Negative or mixed coefficients
 * give Algebra.NONE.
 */
package logic.rules;

import algebra.Algebra;

import algebra.Block;

import algebra.Vector;

import engine.Context;

import numeric.NumberValue;

import numeric.Regexes;

import numeric.Result;

public class SimplifyingRule extends ConditionalRule {
    public boolean disabled;

    public SimplifyingRule(Vector left, Block right, Regexes result) {
        super(left, right, result, null, true);
        disabled = false;
    }

    @Override
    public Result apply(Context context, Result newLeft, NumberValue newLeftCoefficient, Result newRight, NumberValue newRightCoefficient) {
        var compiled = getCompiled();
        var modifiedLeft = Algebra.list(newLeft, newRight);
        var disjunctionSize = compiled.evaluate(context, modifiedLeft);
        if (disjunctionSize.isPresent()) {
            // Without coefficients (the caller scales the merge itself) the bare merge is returned.
            if (newLeftCoefficient == null || newRightCoefficient == null) return disjunctionSize;
            // For example, coefficients 4 and 4 give the merge with factor 4.
            if (newLeftCoefficient.equals(newRightCoefficient)) {
                return Algebra.withFactor(disjunctionSize, newRightCoefficient);
            }
            if (disabled) return Algebra.NONE;
            if (newLeftCoefficient.isPositive() && newRightCoefficient.isPositive()) {
                // Coefficients 5 and 3 give delta 2, so newLeft times 2 is combined by
                // Algebra.times with the merge times 3. Coefficients 3 and 5 give delta -2,
                // negated to 2, so newRight times 2 is combined with the merge times 3.
                Result delta = newLeftCoefficient.minus(newRightCoefficient);
                if (delta.isPositive()) {
                    return Algebra.times(newLeft.multiply(delta), disjunctionSize.multiply(newRightCoefficient));
                } else {
                    delta = delta.negate();
                    return Algebra.times(newRight.multiply(delta), disjunctionSize.multiply(newLeftCoefficient));
                }
            }
        }
        return Algebra.NONE;
    }
}
