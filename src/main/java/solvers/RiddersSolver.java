/*
 * Finds a root inside a bracket by Ridders' method: each pass evaluates the midpoint, derives a
 * corrected point from the three function values, and shrinks the bracket around whichever pair of
 * points keeps the sign change.
 */
package solvers;

import mathutil.Rounding;
import app.util.CommonUtils;

/* Implements Ridders' Method for root finding of real univariate functions. */
public final class RiddersSolver
    extends BracketingSolver
{
    @Override
    public final double doSolve() {
        // [x0,x2] is a bracket and x1 the middle point
        double f0 = min;
        double f2 = max;
        double y0 = computeObjectiveValue(f0);
        double y2 = computeObjectiveValue(f2);
        if (y0 == 0.0) return f0;
        if (y2 == 0.0) return f2;
        CommonUtils.checkBracketing(objective, f0, f2);
        // Previous estimate, and infinity stops the first pass from converging on step size.
        double x3 = Double.POSITIVE_INFINITY;
        do {
            double f1 = 0.5 * (f0 + f2);
            double y1 = computeObjectiveValue(f1);
            if (Rounding.abs(y1) <= functionValueAccuracy)
                return f1;
            // For f(x)=x*x-2 on [0,2], y0 -2, y1 -1 at the midpoint 1 and y2 2 give delta -1/sqrt
            // 5, so f3 is about 1.4472 and the next bracket is [1, 1.4472].
            double delta = (f1 - f0) * (Rounding.signum(y1) * Rounding.signum(y2)) / Math.sqrt(1.0 - y0 * y2 / (y1 * y1));
            double f3 = f1 - delta;
            double y3 = computeObjectiveValue(f3);
            if (Rounding.abs(f3 - x3) <= Rounding.max(relativeAccuracy * Rounding.abs(f3), absoluteAccuracy))
                return f3;
            if (Rounding.abs(y3) <= functionValueAccuracy)
                return f3;
            // f1 becomes the new upper end of the bracket
            if (delta > 0.0) {
                // If f3 and f0 differ in sign the bracket becomes [f0, f3]; otherwise it becomes
                // [f3, midpoint], with y2 taken from the midpoint.
                if (Rounding.signum(y3) + Rounding.signum(y0) == 0.0) {
                    f1 = f3;
                    y2 = y3;
                } else {
                    f0 = f3;
                    y2 = y1;
                    y0 = y3;
                }
            } else {
                // Here f3 lies right of the midpoint: a sign change against y2 gives [f3, f2],
                // otherwise [midpoint, f3].
                if (Rounding.signum(y3) + Rounding.signum(y2) == 0.0) {
                    f0 = f3;
                    y0 = y3;
                    f1 = f2;
                } else {
                    y0 = y1;
                    y2 = y3;
                    f0 = f1;
                    f1 = f3;
                }
            }
            x3 = f3;
            f2 = f1;
        } while (true);
    }
}
