/*
 * Pairs a left and right pattern with a result expression and an optional condition. It applies
 * them by evaluating a RuleSet compiled from them on first use. apply ignores the coefficients and
 * hands both terms as one list to the compiled set, which yields the rewritten term or a no-match
 * value.
 */
package logic.rules;

import algebra.Algebra;

import algebra.Block;

import algebra.Matrix;

import algebra.SessionController;

import algebra.Vector;

import engine.Context;

import numeric.NumberValue;

import numeric.Regexes;

import numeric.Result;

import patterns.RuleSet;

public class ConditionalRule extends RewriteRule {
    public final Result result;
    public final Result condition;

    public ConditionalRule(Vector left, Block right, Regexes result, Matrix condition, boolean structural) {
        super(left, right, structural);
        // The Matrix and Regexes arguments are stored through their Result type.
        this.condition = condition;
        this.result = result;
    }

    @Override
    public Result apply(Context context, Result newLeft, NumberValue newLeftCoefficient, Result newRight, NumberValue newRightCoefficient) {
        var compiled = getCompiled();
        return compiled.evaluate(context, Algebra.list(newLeft, newRight));
    }

    public final RuleSet getCompiled() {
        // Built on the first call and kept in the inherited compiled field for every later call.
        if (compiled == null) {
            var compiler = SessionController.compiler;
            compiled = new RuleSet();
            var resultExpr = result;
            var rightExpr = right;
            var leftExpr = left;
            var conditionExpr = condition;
            // With a condition, the result is wrapped together with it by Algebra.condition before
            // being defined; without one the bare result is used.
            if (conditionExpr != null) {
                compiled.define(2, Integer.MAX_VALUE, Algebra.list(leftExpr, rightExpr), Algebra.condition(resultExpr, conditionExpr), false);
            } else {
                compiled.define(2, Integer.MAX_VALUE, Algebra.list(leftExpr, rightExpr), resultExpr, false);
            }
        }
        return compiled;
    }

    @Override
    public final boolean equals(Object o) {
        // super.equals has already compared both side hashes and the left and right sides. This
        // adds null-aware checks of condition and result, and stays consistent with hashCode,
        // which uses only the two side hashes.
        if (super.equals(o)) {
            if (!(o instanceof ConditionalRule)) return false;
            ConditionalRule rule = (ConditionalRule) o;
            if (condition == null) {
                if (rule.condition != null) return false;
            } else if (!condition.equals(rule.condition)) return false;
            if (result == null) {
                return rule.result == null;
            }
            return result.equals(rule.result);
        } else return false;
    }

    @Override
    public final String toString() {
        return "[" + left + "," + right + "] => [" + result + " /; " + condition + "]";
    }
}
