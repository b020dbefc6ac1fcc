/*
 * Simplifies a compound result by merging pairs of its arguments with stored rewrite rules. Rules
 * sit in two hash tables keyed by RewriteRule.hashCode. secondaryRules are matched against value
 * hashes and applied repeatedly while the template stays the same; primaryRules are matched
 * against structural hashes in a single pass. Each pass computes one hash per argument, looks up
 * the rules for every unconsumed pair, and lets tryMerge apply them. It then rebuilds the result
 * from the merges followed by the untouched arguments. Subclasses change how hashes are taken and
 * how a merge is applied.
 */
package logic.rules;

import algebra.Algebra;

import algebra.Block;

import algebra.Matrix;

import algebra.Vector;

import collections.CaptureRunnable;

import engine.Context;

import java.util.List;

import numeric.CompoundResult;

import numeric.ResultBuilder;

public class RuleTable {
    /**
     * Matched against structural hashes in simplify's final pass.
     */
    public final CaptureRunnable<RewriteRule> primaryRules = new CaptureRunnable<>();
    /**
     * Matched against value hashes in simplify's repeated pass.
     */
    public final CaptureRunnable<RewriteRule> secondaryRules = new CaptureRunnable<>();

    /**
     * Slot j holds the template hash of argument j + 1; subclasses override this to look past
     * coefficients.
     */
    public void fillStructuralHashes(CompoundResult entry, int[] sHashes) {
        for (int j = 0; j < sHashes.length; j++) {
            sHashes[j] = entry.get(j + 1).template().hashCode();
        }
    }

    public void fillValueHashes(CompoundResult entry, int[] sHashes) {
        for (int j = 0; j < sHashes.length; j++) {
            sHashes[j] = entry.get(j + 1).valueHash();
        }
    }

    /**
     * Stored under the rule's hashCode, the key tryMatchAndCombine rebuilds from a pair of term
     * hashes.
     */
    public final void addRule(ConditionalRule rule) {
        int hashCode = rule.hashCode();
        primaryRules.put(hashCode, rule);
    }

    /**
     * Always built as a structural rule, so its side hashes come from templates, matching the
     * structural hashes used with primaryRules.
     */
    public final void addNewRule(Block left, Block right, Vector result, Matrix condition) {
        var rule = new ConditionalRule(left, right, result, condition, true);
        int hashCode = rule.hashCode();
        primaryRules.put(hashCode, rule);
    }

    /**
     * termHashes doubles as the consumed marker: tryMerge zeros both slots of a merged pair, and
     * zero slots are skipped here and left out of the rebuilt result. After a merge the inner loop
     * stops, so each argument takes part in at most one merge per call.
     */
    public final ResultBuilder tryMatchAndCombine(CompoundResult compoundTerms, CaptureRunnable<RewriteRule> rules, int[] termHashes, Context context) {
        int matchedRulesCounter = 0;
        var result = compoundTerms.newBuilder();
        for (int alpha = 0; alpha < termHashes.length - 1; alpha++) {
            if (termHashes[alpha] == 0) continue;
            inner:
            for (int beta = alpha + 1; beta < termHashes.length; beta++) {
                if (termHashes[beta] == 0) continue;
                // The sum ignores order, so (alpha, beta) and (beta, alpha) yield the same key,
                // matching 31 * (leftHash + rightHash) in RewriteRule.hashCode.
                int pairHash = termHashes[alpha] + termHashes[beta];
                pairHash = 31 * pairHash;
                // open-addressing lookup of the rules stored under the pair hash
                int hashIndex = (pairHash >>> 20) ^ (pairHash >>> 12) ^ pairHash;
                hashIndex = (hashIndex >>> 4) ^ (hashIndex >>> 7) ^ hashIndex;
                int probe = hashIndex & rules.mask;
                List<RewriteRule> bucket = null;
                // A slot matches when its key equals pairHash, and a zero key counts only in a
                // slot whose state is 1. A state of 0 at the first probe means the pair has no
                // rules.
                if ((pairHash != 0 || rules.states[probe] == 1) && rules.keys[probe] == pairHash) {
                    bucket = rules.values[probe];
                } else if (rules.states[probe] != 0) {
                    int bitMask = hashIndex & 0x7FFFFFFF;
                    int step = probe;
                    boolean found = false;
                    // Later probes follow a step derived from the previous one and a mask shifted
                    // right by five each round, stopping at the first slot whose state is 0.
                    while (rules.states[probe] != 0) {
                        step = androidx.appcompat.widget.d_2.b(step << 2, step, bitMask, 1);
                        probe = step & rules.mask;
                        if ((pairHash != 0 || rules.states[probe] == 1) && rules.keys[probe] == pairHash) {
                            found = true;
                            break;
                        }
                        bitMask = bitMask >> 5;
                    }
                    if (found) {
                        bucket = rules.values[probe];
                    }
                }
                if (bucket == null) continue;

                // Pattern rules are tried in both orders. Other rules are tried as (alpha, beta)
                // when alpha's hash equals leftHash and beta's equals rightHash, and as (beta,
                // alpha) when the hashes match the other way round. The first rule that merges
                // ends the search for this alpha.
                for (RewriteRule r : bucket) {
                            if (r.left.isPattern() || r.right.isPattern()) {
                                if (
                                        !tryMerge(result, compoundTerms, r, termHashes, alpha, beta, context) &&
                                                !tryMerge(result, compoundTerms, r, termHashes, beta, alpha, context)
                                ) {
                                    continue;
                                }
                            } else if (termHashes[alpha] == r.leftHash && termHashes[beta] == r.rightHash) {
                                if (
                                        !tryMerge(result, compoundTerms, r, termHashes, alpha, beta, context) &&
                                                (
                                                        termHashes[alpha] != r.rightHash ||
                                                                termHashes[beta] != r.leftHash ||
                                                                !tryMerge(result, compoundTerms, r, termHashes, beta, alpha, context)
                                                )
                                ) {
                                    continue;
                                }
                            } else if (
                                    termHashes[alpha] != r.rightHash ||
                                            termHashes[beta] != r.leftHash ||
                                            !tryMerge(result, compoundTerms, r, termHashes, beta, alpha, context)
                            ) {
                                continue;
                            }
                            matchedRulesCounter++;
                            break inner;
                        }
            }
        }
        // Merges come first, then every unconsumed argument in its original order: with three
        // arguments where the first and third merge into m, the result is m followed by the
        // second.
        if (matchedRulesCounter != 0) {
            for (int j = 0; j < termHashes.length; j++) {
                if (termHashes[j] != 0) {
                    result.append(compoundTerms.get(j + 1));
                }
            }
            return result;
        } else return Algebra.NONE;
    }

    public final CompoundResult simplify(CompoundResult compoundTerms, Context context) {
        // flag 16384 marks terms that were already simplified
        if (compoundTerms.isFlagSet(16384)) return Algebra.NONE;
        // TwoMatchFilter returns true only at the second candidate it tests, with a fresh counter
        // for each call; when no argument yields true, the compound is flagged and skipped.
        if (!compoundTerms.anyMatch(new TwoMatchFilter(new int[]{0}), 1)) {
            compoundTerms.setFlag(16384);
            return Algebra.NONE;
        }
        boolean needsViewAnnotation = false;
        // Value-hash passes repeat while each result keeps the original template, so one merge can
        // feed the next; a result with a new template is flagged and returned at once.
        if (secondaryRules.size != 0) {
            var nterms = compoundTerms;
            var firstTemplate = nterms.template();
            while (nterms.isPresent()) {
                var termHashes = new int[nterms.argCount()];
                fillValueHashes(nterms, termHashes);
                ResultBuilder result = tryMatchAndCombine(nterms, secondaryRules, termHashes, context);
                // tryMatchAndCombine's no-match value is detected here as a Vector.Constant,
                // ending the loop with the last rewritten terms.
                if (result instanceof Vector.Constant) {
                    break;
                }
                if (result.template().equals(firstTemplate)) {
                    nterms = result;
                    needsViewAnnotation = true;
                } else {
                    var newNterms1 = (Vector)result;
                    newNterms1.flags = 16384;
                    return result;
                }
            }
            // The structural pass below then works on the rewritten terms.
            compoundTerms = nterms;
        }
        if (primaryRules.size != 0) {
            int[] termHashes = new int[compoundTerms.argCount()];
            fillStructuralHashes(compoundTerms, termHashes);
            var result = tryMatchAndCombine(compoundTerms, primaryRules, termHashes, context);
            // Any match in the single structural pass is flagged and returned.
            if (!(result instanceof Vector.Constant)) {
                var r = (Vector) result;
                r.flags = 16384;
                return result;
            }
        }
        // A rewrite that kept the template still counts as a change, so the rewritten terms are
        // returned instead of NONE.
        if (needsViewAnnotation) {
            compoundTerms.addFlag(16384);
            return compoundTerms;
        }
        compoundTerms.setFlag(16384);
        return Algebra.NONE;
    }

    /**
     * Passes both arguments whole with null coefficients; the merge is appended, and both slots
     * zeroed, only when the rule's result is present.
     */
    public boolean tryMerge(ResultBuilder result, CompoundResult compoundTerms, RewriteRule rule, int[] termHashes, int i, int j, Context context) {
        var merged = rule.apply(context, compoundTerms.get(i + 1), null, compoundTerms.get(j + 1), null);
        if (merged.isPresent()) {
            termHashes[i] = 0;
            termHashes[j] = 0;
            result.append(merged);
            return true;
        } else return false;
    }
}
