/*
 * Finds a root by the secant method from the two interval ends, which must bracket a sign change;
 * each step replaces the older point with where the line through the last two points crosses zero,
 * so no bracket is kept.
 */
package solvers;

import mathutil.Rounding;
import app.util.CommonUtils;

/* Implements the Secant Method for root finding of real univariate functions. */
public final class SecantSolver
    extends BracketingSolver
{
    @Override
    public final double doSolve() {
        double nextF;
        double prevF = min;
        double nextX = max;
        double previousX = prevF;
        double previousY = computeObjectiveValue(previousX);
        double nextY = computeObjectiveValue(nextX);
        if (previousY == 0.0) return previousX;
        if (nextY == 0.0) return nextX;
        CommonUtils.checkBracketing(objective, previousX, nextX);
        do {
            // From (0,-2) and (2,2) for x*x-2 the line crosses zero at 1.
            nextF = nextX - nextY * (nextX - previousX) / (nextY - previousY);
            double yOfF = computeObjectiveValue(nextF);
            if (yOfF == 0)
                return nextF;
            if (Rounding.abs(yOfF) <= functionValueAccuracy)
                return nextF;
            // Also stops when the step is within the relative or absolute tolerance.
            if (Rounding.abs(nextF - nextX) < (Rounding.max(Rounding.abs(nextF) * relativeAccuracy, absoluteAccuracy)))
                return nextF;
            previousX = nextX;
            nextX = nextF;
            previousY = nextY;
            nextY = yOfF;
        } while (true);
    }
}
