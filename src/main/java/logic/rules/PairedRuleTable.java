/*
 * A RuleTable for terms that may be a three-element product led by a number. Hashes use the second
 * element of such a product, so a scaled term shares a key with the unscaled one. tryMerge strips
 * those numbers as coefficients, lets the rule merge the bare terms, and rebuilds the coefficients
 * around the merge.
 */
package logic.rules;

import algebra.Algebra;

import engine.Context;

import numeric.CompoundResult;

import numeric.NumberValue;

import numeric.Result;

import numeric.ResultBuilder;

public final class PairedRuleTable extends RuleTable {
    @Override
    public final void fillStructuralHashes(CompoundResult entry, int[] sHashes) {
        for (int i = 0; i < sHashes.length; i++) {
            Result x = entry.get(i + 1);
            // Size 3 with a numeric first element is the only shape treated as coefficient times
            // term; any other product hashes whole.
            if (x.isProduct() && x.first().isNumber() && x.size() == 3) {
                sHashes[i] = x.second().template().hashCode();
            } else {
                sHashes[i] = x.template().hashCode();
            }
        }
    }

    @Override
    public final void fillValueHashes(CompoundResult entry, int[] sHashes) {
        for (int i = 0; i < sHashes.length; i++) {
            Result x = entry.get(i + 1);
            if (x.isProduct() && x.first().isNumber() && x.size() == 3) {
                sHashes[i] = x.second().valueHash();
            } else {
                sHashes[i] = x.valueHash();
            }
        }
    }

    @Override
    public final boolean tryMerge(ResultBuilder result, CompoundResult compoundTerms, RewriteRule rule, int[] termHashes, int i, int j, Context context) {
        Result s = compoundTerms.get(i + 1);
        NumberValue s1, s2;
        s1 = s2 = Algebra.ONE;
        // s1 and s2 default to ONE, so a term outside that shape counts as one times itself.
        if (s.isProduct() && s.first().isNumber() && s.size() == 3) {
            CompoundResult x = (CompoundResult)s;
            s1 = (NumberValue) x.leadingFactor();
            s = x.remainingFactor();
        }
        Result t = compoundTerms.get(j + 1);
        if (t.isProduct() && t.first().isNumber() && t.size() == 3) {
            s2 = (NumberValue)t.first();
            t = t.second();
        }
        var merged = rule.apply(context, s, null, t, null);
        if (merged.isPresent()) {
            NumberValue difference;
            // With equal coefficients the merge is scaled once: 2x and 2y merging to m give 2*m.
            if (s1.equals(s2)) {
                result.append(Algebra.times(s2, merged));
            } else {
                NumberValue sign;
                // Two negative coefficients are made positive and the final sum is negated. Mixed
                // signs or a zero coefficient then fail the next check and return false, leaving
                // both slots unconsumed and nothing appended.
                if (s1.isNegative() && s2.isNegative()) {
                    s1 = s1.negate();
                    s2 = s2.negate();
                    sign = Algebra.MINUS_ONE;
                } else {
                    sign = Algebra.ONE;
                }
                if (!s1.isPositive() || !s2.isPositive()) return false;
                // The larger coefficient keeps its surplus on its own term. For 5 and 3,
                // difference 2 gives 2*s + 3*merged; for 3 and 5, difference -2 gives 2*t +
                // 3*merged; for -5 and -3 the result is -(2*s + 3*merged).
                difference = s1.subtract(s2);
                if (difference.isPositive()) {
                    Result j1 = Algebra.times(difference, s);
                    Result j2 = Algebra.times(s2, merged);
                    merged = Algebra.plus(j1, j2);
                    merged = Algebra.times(sign, merged);
                    result.append(merged);
                } else {
                    var j1 = Algebra.times(difference.negate(), t);
                    var j2 = Algebra.times(s1, merged);
                    merged = Algebra.plus(j1, j2);
                    merged = Algebra.times(sign, merged);
                    result.append(merged);
                }
            }
            // The two terms count as consumed only once their merge is appended.
            termHashes[i] = 0;
            termHashes[j] = 0;
            return true;
        } else return false;
    }
}
