/*
 * Evaluates the Bessel function of the first kind of the stored order at x. The order splits into
 * an integer part n and a fraction alpha, and value() fills b with the values for orders alpha,
 * alpha+1, ..., alpha+n by one of three methods. A two-term power series serves x below 1e-4. An
 * asymptotic expansion followed by upward recurrence serves x above 25 when n is at most the
 * integer part of x. Downward recurrence, normalized by a weighted sum, serves the rest. The
 * reliable count and the values travel in a Series, from which b[n] is returned or an exception is
 * raised.
 */
package app.bessel;

import errors.ConvergenceFailureException;
import errors.ExceptionMessage;
import errors.InvalidArgumentException;
import functions.RealFunction;
import mathutil.Rounding;

public final class BesselFunction implements RealFunction {
    /**
     * Entry k holds k! for k from 0 to 24; the asymptotic sums read indices 2 through 23, which a
     * term count of at most 11 keeps in range.
     */
    public static final double[] factorials = {1.0d, 1.0d, 2.0d, 6.0d, 24.0d, 120.0d, 720.0d, 5040.0d, 40320.0d, 362880.0d, 3628800.0d, 3.99168E7d, 4.790016E8d, 6.2270208E9d, 8.71782912E10d, 1.307674368E12d, 2.0922789888E13d, 3.55687428096E14d, 6.402373705728E15d, 1.21645100408832E17d, 2.43290200817664E18d, 5.109094217170944E19d, 1.1240007277776077E21d, 2.585201673888498E22d, 6.204484017332394E23d};
    /**
     * The integer part picks the returned entry and the fraction is the base order of every entry;
     * the fraction must lie in [0, 1), so negative non-integer orders are rejected.
     */
    public final double order;

    public BesselFunction(double order) {
        this.order = order;
    }

    @Override
    public final double value(double x) {
        double order = this.order;
        // Truncation toward zero: order 2.5 gives n 2, alpha 0.5 and nb 3 entries (orders 0.5,
        // 1.5, 2.5); order -0.5 gives n 0 and alpha -0.5, which the range check rejects.
        int n = (int) order;
        double alpha = order - n;
        int nb = n + 1;
        // An order below -1 gives no entries; the check below then refuses it.
        double[] b = new double[Math.max(nb, 0)];
        // The integer part of x is compared with the requested orders when choosing a method.
        int magx = (int) x;
        double half = 0.0d;
        int k = 1;
        Series series;
        compute:
        {
            int ncalc;
            // Accepted input is at least one order, 0 <= x <= 10000 and alpha in [0, 1); a NaN
            // fails every comparison here and so takes the error path.
            if (nb > 0 && x >= 0.0d && x <= 10000.0d && alpha >= 0.0d && alpha < 1.0d) {
                for (int j = 0; j < nb; j++) {
                    b[j] = 0.0d;
                }
                // Backward-recurrence entries below this magnitude are zeroed before normalizing;
                // the threshold grows in proportion to the sum when the sum exceeds 1.
                double tolerance = 8.9E-308d;
                if (!(x < 1.0E-4d)) {
                    // Example: x 30 with order 20.3 has nb 21 <= 31 and uses the expansion, while
                    // order 40.3 has nb 41 and falls to the downward recurrence, because upward
                    // recurrence only holds its accuracy while the order stays below x.
                    if (x > 25.0d && nb <= magx + 1) {
                        // asymptotic expansion for large arguments
                        double[][] tables = Rounding.tables;
                        double xc = Math.sqrt(0.6366197723675814d / x);
                        // xin is 1/(8x) and xin2 its square; both sums are series in xin2.
                        double xin = 0.125d / x;
                        double xin2 = xin * xin;
                        int terms;
                        // Larger x needs fewer terms because each term carries another factor of
                        // xin2; the count also fixes the starting factorial index at 2*terms.
                        if (x >= 130.0d) {
                            terms = 4;
                        } else if (x >= 35.0d) {
                            terms = 8;
                        } else {
                            terms = 11;
                        }
                        double xm = terms * 4.0d;
                        // This is the number of whole periods nearest x/6.283185307179586; the
                        // cast truncates, so adding 0.5 rounds for positive x.
                        double turns = (int) (x / 6.283185307179586d + 0.5d);
                        // The periods are subtracted with the period split into 6.28125, which is
                        // exact in binary, plus a small remainder, so the large product loses less
                        // precision; the order-dependent phase shift is then subtracted.
                        double reduced = x - 6.28125d * turns - turns * 0.001935307179586477d - (alpha + 0.5d) / 0.6366197723675814d;
                        double sin = Rounding.sin(reduced);
                        double cos = Rounding.cos(reduced);
                        // gnu and mu are twice the order: 2*alpha on the first pass and 2*alpha+2
                        // on the second.
                        double gnu = alpha * 2.0d;
                        int i = 1;
                        double mu = gnu;
                        // The two passes compute the two lowest orders, alpha into b[0] and
                        // alpha+1 into b[1], which the upward recurrence needs as its start.
                        while (i <= 2) {
                            double vm1 = xm - 1.0d;
                            double vcos = (vm1 + mu) * (vm1 - mu) * xin2 * 0.5d;
                            double vm3 = xm - 3.0d;
                            double t1 = (mu + vm3) * (mu - vm3);
                            double[] fact = factorials;
                            int j = terms * 2;
                            double p = vcos * t1 / fact[j];
                            double vp1 = xm + 1.0d;
                            double q = (mu + vp1) * (mu - vp1) * vcos / fact[j + 1];
                            double xk = xm;
                            int l = 2;
                            // The P and Q sums are evaluated from their highest term down, nested
                            // as in Horner's rule. Each step multiplies by xin2 and two factors in
                            // mu and adds the reciprocal of the next lower factorial, even indices
                            // for p and odd for q, ending at fact[2] and fact[3].
                            while (l <= terms) {
                                xk -= 4.0d;
                                double km1 = xk - 1.0d;
                                double t2 = (km1 + mu) * (km1 - mu);
                                double km3 = xk - 3.0d;
                                double t3 = (mu + km3) * (mu - km3);
                                int j2 = j - 2;
                                p = (1.0d / fact[j2] + p) * t2 * t3 * xin2;
                                j--;
                                q = (1.0d / fact[j] + q) * t2 * t1 * xin2;
                                l++;
                                j = j2;
                                t1 = t3;
                            }
                            // The sums are combined with the current cosine and sine, then scaled
                            // by xc.
                            b[i - 1] = ((p + 1.0d) * cos - (mu * mu - 1.0d) * (q + 1.0d) * xin * sin) * xc;
                            // With a single order b has one slot, so a second pass would write
                            // past it; the Series is built here and the rest is skipped.
                            if (nb == 1) {
                                series = new Series(nb, (double[]) b.clone());
                                break compute;
                            }
                            mu += 2.0d;
                            i++;
                            // The phase advances to the next order: the new cos is the old sin and
                            // the new sin is minus the old cos, the identities for turning the
                            // angle back by a quarter turn.
                            double negCos = -cos;
                            cos = sin;
                            sin = negCos;
                        }
                        if (nb > 2) {
                            double g = gnu + 2.0d;
                            for (int j = 2; j < nb; j++) {
                                // Upward recurrence b[j] = g*b[j-1]/x - b[j-2] with g =
                                // 2*(alpha+j-1). Example with alpha 0.5 and x 30: g starts at 3,
                                // so b[2] = b[1]*3/30 - b[0].
                                b[j] = b[j - 1] * g / x - b[j - 2];
                                g += 2.0d;
                            }
                        }
                        // Every requested order came from this method, so all nb entries count.
                        ncalc = nb;
                    } else {
                        // backward recurrence with normalization
                        int nLast = magx + 1;
                        // The trial recurrence starts at order magx+1 with ratio p =
                        // 2*(nLast+alpha)/x. It runs upward until its value reaches test, and the
                        // order where it stops is where the backward run begins.
                        double en = (nLast + alpha) * 2.0d;
                        double p = en / x;
                        double test = 2.0E16d;
                        double plast;
                        int scaled;
                        // When the top requested order is at least 3 above magx, the trial
                        // recurrence first runs through the requested orders while watching for
                        // overflow. Example: x 5.2 with nb 10 gives 10 - 5 = 5, so this path is
                        // taken.
                        if (nb - magx >= 3) {
                            int nTry = magx + 2;
                            int nLimit = nb - 1;
                            en = (nTry - 1 + alpha) * 2.0d;
                            plast = 1.0d;
                            while (true) {
                                // The trial reached nb-1 without overflow, so every requested
                                // order can be computed.
                                if (nTry > nLimit) {
                                    ncalc = nb;
                                    scaled = 0;
                                    break;
                                }
                                en += 2.0d;
                                double pNew = en * p / x - plast;
                                if (pNew > 1.0E292d) {
                                    // rescale to avoid overflow
                                    double pScaled = pNew / 1.0E308d;
                                    double plastScaled = p / 1.0E308d;
                                    int nCheck = nTry + 1;
                                    plast = pScaled;
                                    double psave = plastScaled;
                                    while (true) {
                                        nTry++;
                                        en += 2.0d;
                                        double pNext = en * plast / x - psave;
                                        // The scaled run stops once a value exceeds 1, the point
                                        // where the unscaled one would pass 1e308. The counters
                                        // then step back one order, and only orders up to nTry,
                                        // capped at nb, are computed.
                                        if (!(pNext <= 1.0d)) {
                                            double ratio = en / x;
                                            test = (0.5d - 0.5d / (ratio * ratio)) * (psave * plast) / 1.0E16d;
                                            // The last in-range value is restored to the original
                                            // scale; it is at most the value computed before
                                            // scaling, so it stays finite.
                                            p = 1.0E308d * plast;
                                            nTry--;
                                            en -= 2.0d;
                                            double[][] tables = Rounding.tables;
                                            // ncalc is the smaller of nb and nTry: nb 40 with
                                            // overflow handled at nTry 30 leaves 30 reliable
                                            // orders.
                                            if (nb <= nTry) {
                                                ncalc = nb;
                                            } else {
                                                ncalc = nTry;
                                            }
                                            while (nCheck <= ncalc) {
                                                double pTemp = en * pScaled / x - plastScaled;
                                                if (pTemp * pScaled > test) {
                                                    break;
                                                }
                                                nCheck++;
                                                plastScaled = pScaled;
                                                pScaled = pTemp;
                                            }
                                            nLast = nTry;
                                            scaled = 1;
                                            nLimit = ncalc;
                                            break;
                                        }
                                        psave = plast;
                                        plast = pNext;
                                    }
                                    break;
                                }
                                nLast = nTry;
                                nTry++;
                                plast = p;
                                p = pNew;
                            }
                            // Without overflow, the start test becomes the larger of 2e16 and a
                            // value built from the last two trial terms, and the trial continues
                            // from nb-1.
                            if (scaled == 0) {
                                en = (nLimit + alpha) * 2.0d;
                                double[][] tables = Rounding.tables;
                                double sqrt = Math.sqrt(1.0E16d * plast);
                                test = Rounding.max(test, Math.sqrt(p * 2.0d) * sqrt);
                                nLast = nLimit;
                            }
                        } else {
                            // The requested orders lie near x, so no overflow check is needed: all
                            // nb entries count, and the trial starts from order magx+1 with plast
                            // 1.
                            ncalc = nb;
                            plast = 1.0d;
                            scaled = 0;
                        }
                        if (scaled == 0) {
                            while (true) {
                                nLast++;
                                en += 2.0d;
                                double pNew = en * p / x - plast;
                                // The loop stops at the first trial value not below test, and that
                                // order, nLast, starts the backward run.
                                if (!(pNew < test)) {
                                    p = pNew;
                                    break;
                                }
                                plast = p;
                                p = pNew;
                            }
                        }
                        int nCur = nLast + 1;
                        double enCur = en + 2.0d;
                        // The backward run starts one order above nLast with bCur set to 1/p and
                        // zero above it. Every value is then off by one common factor, which the
                        // final division by sum removes.
                        double bCur = 1.0d / p;
                        int twice = nCur * 2;
                        int halfN = nCur / 2;
                        // m is 2 when nCur is odd and 0 when it is even: nCur 7 gives 14 - 12 = 2,
                        // and nCur 6 gives 12 - 12 = 0.
                        int m = twice - halfN * 4;
                        double em = halfN;
                        // Orders above the top requested one are recurred through but not stored:
                        // nCur 25 with nb 10 gives 15 steps.
                        int steps = nCur - nb;
                        double sum = m != 0 ? (em - 1.0d + alpha) * bCur * (em * 2.0d + alpha) / em : 0.0d;
                        double bPrev = 0.0d;
                        int step = 1;
                        while (step <= steps) {
                            nCur--;
                            enCur -= 2.0d;
                            double bNext = enCur * bCur / x - bPrev;
                            // m flips between 0 and 2 on each step, so the sum takes a weighted
                            // value on every second order only.
                            m = 2 - m;
                            if (m != 0) {
                                em -= 1.0d;
                                double alp2em = em * 2.0d + alpha;
                                // Index 1 is reached here only when nb is 1; the lowest value is
                                // then left out of the sum and added after the loop with its own
                                // weight.
                                if (nCur == 1) {
                                    bPrev = bCur;
                                    bCur = bNext;
                                    break;
                                }
                                double alpem = em - 1.0d + alpha;
                                // A zero factor (em 1 with alpha 0) is replaced by 1; otherwise
                                // the sum would drop to zero.
                                if (alpem == 0.0d) {
                                    alpem = 1.0d;
                                }
                                sum = (alp2em * bNext + sum) * alpem / em;
                            }
                            step++;
                            bPrev = bCur;
                            bCur = bNext;
                        }
                        // Entry nCur-1 holds order alpha+nCur-1, since b is zero-based.
                        int idx = nCur - 1;
                        b[idx] = bCur;
                        int finished;
                        int reachedFirst;
                        // steps is negative only when overflow capped the trial run below nb-1; no
                        // extra step is then taken, and the entries above keep their zero.
                        if (steps >= 0) {
                            if (nb <= 1) {
                                // With nb 1 the lowest value gets weight alpha, or 1 when alpha is
                                // too small to change alpha+1.
                                double alpha1 = alpha + 1.0d == 1.0d ? 1.0d : alpha;
                                sum = b[0] * alpha1 + sum;
                                finished = 1;
                                idx = nCur;
                                reachedFirst = 0;
                            } else {
                                enCur -= 2.0d;
                                double bNext = bCur * enCur / x - bPrev;
                                b[idx - 1] = bNext;
                                // idx 1 means b[0] was just filled, so the downward fill and the
                                // separate b[0] step are skipped.
                                if (idx == 1) {
                                    reachedFirst = 1;
                                    finished = 0;
                                } else {
                                    m = 2 - m;
                                    if (m != 0) {
                                        em -= 1.0d;
                                        double alpem = em - 1.0d + alpha;
                                        sum = (bNext * (em * 2.0d + alpha) + sum) * (alpem == 0.0d ? 1.0d : alpem) / em;
                                    }
                                    nCur = idx;
                                    finished = 0;
                                    idx = nCur;
                                    reachedFirst = 0;
                                }
                            }
                        } else {
                            finished = 0;
                            idx = nCur;
                            reachedFirst = 0;
                        }
                        if (finished == 0 && reachedFirst == 0) {
                            // The remaining entries are filled down to b[1], with the sum updated
                            // on every second order as before.
                            int remaining = idx - 2;
                            if (remaining != 0) {
                                for (int r = 1; r <= remaining; r++) {
                                    idx--;
                                    enCur -= 2.0d;
                                    double bNext = b[idx] * enCur / x - b[idx + 1];
                                    b[idx - 1] = bNext;
                                    m = 2 - m;
                                    if (m != 0) {
                                        em -= 1.0d;
                                        double alp2em = em * 2.0d + alpha;
                                        double alpem = em - 1.0d + alpha;
                                        if (alpem == 0.0d) {
                                            alpem = 1.0d;
                                        }
                                        sum = (bNext * alp2em + sum) * alpem / em;
                                    }
                                }
                            }
                        }
                        if (finished == 0) {
                            if (reachedFirst == 0) {
                                // b[0] comes from the recurrence with factor 2*(alpha+1)/x.
                                b[0] = (alpha + 1.0d) * 2.0d * b[1] / x - b[2];
                            }
                            double alp2em = (em - 1.0d) * 2.0d + alpha;
                            // This is the weight of b[0]; for alpha 0 with em 1 it works out to 0
                            // and becomes 1.
                            double factor = alp2em == 0.0d ? 1.0d : alp2em;
                            sum = b[0] * factor + sum;
                        }
                        // For nonzero alpha the sum is multiplied by (x/2)^-alpha times
                        // IterativeSolver.gamma(alpha) before it serves as the divisor; for alpha
                        // within 1e-16 of zero this step is skipped.
                        if (Rounding.abs(alpha) > 1.0E-16d) {
                            double gamma = IterativeSolver.gamma(alpha);
                            sum *= Rounding.pow(x * 0.5d, -alpha) * gamma;
                        }
                        // Entries below tolerance are zeroed before the division, and with sum
                        // above 1 the threshold grows with it.
                        if (sum > 1.0d) {
                            tolerance = 8.9E-308d * sum;
                        }
                        for (int j = 0; j < nb; j++) {
                            if (Rounding.abs(b[j]) < tolerance) {
                                b[j] = 0.0d;
                            }
                            b[j] /= sum;
                        }
                    }
                } else {
                    // power series for small arguments
                    double alpha1 = alpha + 1.0d;
                    // x at or below 8.9e-308, including 0, leaves half at 0, so every higher-order
                    // term is 0.
                    if (x > 8.9E-308d) {
                        half = 0.5d * x;
                    }
                    double term;
                    // alpha sits in the denominator, so alpha 0 takes the leading term 1 instead.
                    if (alpha != 0.0d) {
                        term = Rounding.pow(half, alpha) / (IterativeSolver.gamma(alpha) * alpha);
                    } else {
                        term = 1.0d;
                    }
                    double halfSquared;
                    // When x is too small to change 1.0, the correction term is dropped.
                    if (x + 1.0d > 1.0d) {
                        halfSquared = -half * half;
                    } else {
                        halfSquared = 0.0d;
                    }
                    // Two-term series term*(1 - (x/2)^2/(alpha+1)); for example, alpha 0 with x
                    // 1e-5 gives 1 - 2.5e-11.
                    double first = b[0] = term * halfSquared / alpha1 + term;
                    // A nonzero x whose first value underflowed to 0 yields no reliable entries.
                    if (x != 0.0d && first == 0.0d) {
                        ncalc = 0;
                    } else {
                        ncalc = nb;
                    }
                    if (nb != 1) {
                        // x is 0 here, since negative x was rejected, so every higher order is 0.
                        if (x <= 0.0d) {
                            for (int i = 1; i < nb; i++) {
                                b[i] = 0.0d;
                            }
                        } else {
                            // tover scales the smallest threshold so that a term about to
                            // underflow is caught before it is used.
                            double tover = halfSquared != 0.0d ? 8.9E-308d / halfSquared : 1.78E-307d / x;
                            // k, set to 1 earlier, walks the higher orders: each term is the
                            // previous one divided by alpha1 and multiplied by half, so it gains a
                            // factor of x/2 per order.
                            for (; k < nb; k++) {
                                double ratio = term / alpha1;
                                alpha1 += 1.0d;
                                term = ratio * half;
                                if (term <= tover * alpha1) {
                                    term = 0.0d;
                                }
                                // The first entry that comes out 0 lowers ncalc to its index, so
                                // the entries from there on are not counted as reliable.
                                if ((b[k] = term * halfSquared / alpha1 + term) == 0.0d && ncalc > k) {
                                    ncalc = k;
                                }
                            }
                        }
                    }
                }
            } else {
                // For rejected input, b[0] is zeroed when there is a slot for it.
                if (nb > 0) {
                    b[0] = 0.0d;
                }
                double[][] tables = Rounding.tables;
                // The result is always negative: nb 3 gives -1, nb 0 gives -1 and nb -1 gives -2,
                // which value() turns into InvalidArgumentException.
                ncalc = (nb <= 0 ? nb : 0) - 1;
            }
            series = new Series(ncalc, (double[]) b.clone());
        }
        double[] values = series.values;
        int available = series.count;
        double result;
        // When all entries are reliable, b[n], the entry for the full order, is returned.
        if (available >= nb) {
            result = values[n];
        } else {
            if (available < 0) {
                throw new InvalidArgumentException(ExceptionMessage.BESSEL_FUNCTION_BAD_ARGUMENT, Double.valueOf(order), Double.valueOf(x));
            }
            // A partial result is accepted only when the last reliable entry is below 1e-100 in
            // magnitude, and b[n] is then returned; otherwise ConvergenceFailureException is
            // thrown.
            if (!(Rounding.abs(values[available - 1]) < 1.0E-100d)) {
                throw new ConvergenceFailureException(ExceptionMessage.BESSEL_FUNCTION_FAILED_CONVERGENCE, order, x);
            }
            result = values[n];
        }
        return result;
    }

    /**
     * A Series pairs the count of reliable entries, negative for rejected input, with the values
     * array.
     */
    public static final class Series {
        public final int count;
        public final double[] values;

        public Series(int count, double[] values) {
            // The array is copied, so later changes to the caller's array do not reach the Series.
            this.values = (double[]) values.clone();
            this.count = count;
        }
    }
}
