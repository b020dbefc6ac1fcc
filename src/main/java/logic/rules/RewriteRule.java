/*
 * Base of the pair rewrite rules: it stores a left and right side and keys the rule by a hash of
 * each. The hash is taken from the template when structural, or from the value otherwise. hashCode
 * is 31 times the sum of the two side hashes, the same formula RuleTable applies to a pair of term
 * hashes, so a pair finds its rules in either order.
 */
package logic.rules;

import algebra.Block;

import algebra.Vector;

import engine.Context;

import numeric.NumberValue;

import numeric.Result;

import patterns.RuleSet;

public abstract class RewriteRule {
    /**
     * Filled on first use by ConditionalRule.getCompiled; null until then.
     */
    public RuleSet             compiled;
    public final Result        left;
    public final Result        right;
    public int                 leftHash;
    public int                 rightHash;
    public int                 cachedHash;

    public RewriteRule(Vector left, Block right, boolean structural) {
        this.compiled = null;
        this.left = left;
        this.right = right;
        computeHashes(left, right, structural);
    }

    public void computeHashes(Vector left, Block right, boolean structural) {
        if (structural) {
            leftHash = left.template().hashCode();
            rightHash = right.template.hashCode();
        } else {
            leftHash = left.valueHash();
            rightHash = right.valueHash();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RewriteRule)) return false;
        ConditionalRule rule = (ConditionalRule)o;
        // Comparing the stored side hashes first rejects rules with different hashes before the
        // deeper equals calls.
        if (leftHash != rule.leftHash) return false;
        if (rightHash != rule.rightHash) return false;
        if (left == null) {
            if (rule.left != null) return false;
        } else if (!left.equals(rule.left)) return false;
        if (right == null) {
            return rule.right == null;
        } else return right.equals(rule.right);
    }

    @Override
    public final int hashCode() {
        // 0 doubles as not yet computed, so a rule whose hash works out to 0 recomputes it on each
        // call, with the same result.
        if (cachedHash == 0) {
            cachedHash = 31 * (leftHash + rightHash);
        }
        return cachedHash;
    }

    public abstract Result apply(Context context, Result newLeft, NumberValue newLeftCoefficient, Result newRight, NumberValue newRightCoefficient);
}
