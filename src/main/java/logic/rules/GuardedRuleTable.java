/*
 * A RuleTable whose hashes and merges look past a term's factor. Structural hashes drop any factor
 * and value hashes drop a numeric one, so a term and its factored form share a key. tryMerge then
 * splits numeric factors off as coefficients before calling the rule, except for
 * CalculatorFragment rules, which receive the terms whole.
 */
package logic.rules;

import algebra.Algebra;

import engine.Context;

import numeric.CompoundResult;

import numeric.NumberValue;

import numeric.Result;

import numeric.ResultBuilder;

public final class GuardedRuleTable extends RuleTable {
    @Override
    public final void fillStructuralHashes(CompoundResult entry, int[] sHashes) {
        for (int i = 0; i < sHashes.length; i++) {
            // Argument i + 1 of the entry fills hash slot i, the same offset tryMerge uses when
            // reading terms back.
            Result x = entry.get(i + 1);
            if (x.hasFactor()) {
                sHashes[i] = x.rest().template().hashCode();
            } else {
                sHashes[i] = x.template().hashCode();
            }
        }
    }

    @Override
    public final void fillValueHashes(CompoundResult entry, int[] sHashes) {
        for (int i = 0; i < sHashes.length; i++) {
            Result x = entry.get(i + 1);
            if (x.hasFactor() && x.factor().isNumber()) {
                sHashes[i] = x.rest().valueHash();
            } else {
                sHashes[i] = x.valueHash();
            }
        }
    }

    @Override
    public final boolean tryMerge(ResultBuilder result, CompoundResult compoundTerms, RewriteRule rule, int[] termHashes, int i, int j, Context context) {
        // Rules of this type get the raw terms with null coefficients, as in the base RuleTable.
        if (rule instanceof CalculatorFragment) {
            var merged = rule.apply(context, compoundTerms.get(i + 1), null, compoundTerms.get(j + 1), null);
            if (merged.isPresent()) {
                termHashes[i] = 0;
                termHashes[j] = 0;
                result.append(merged);
                return true;
            } else {
                return false;
            }
        }
        var s = compoundTerms.get(i + 1);
        var t = compoundTerms.get(j + 1);
        NumberValue s1, t1;
        // A term without a numeric factor is passed whole with coefficient ONE, so on this path
        // the rule always receives non-null coefficients.
        s1 = t1 = Algebra.ONE;
        if (s.hasFactor() && s.factor().isNumber()) {
            s1 = (NumberValue)s.factor();
            s = s.rest();
        }
        if (t.hasFactor() && t.factor().isNumber()) {
            t1 = (NumberValue)t.factor();
            t = t.rest();
        }
        var merged = rule.apply(context, s, s1, t, t1);
        if (merged.isPresent()) {
            // Zeroed slots mark both terms as consumed, so tryMatchAndCombine skips them and
            // leaves them out of the leftover terms.
            termHashes[i] = 0;
            termHashes[j] = 0;
            result.append(merged);
            return true;
        } else {
            return false;
        }
    }
}
