/*
 * Finds a root by Newton steps from the start value, evaluating the function on a FieldElement
 * seeded so that one call returns both the value and the first derivative. setup must run first
 * because it stores the function that doSolve reads, and the loop ends only when a step is no
 * larger than absoluteAccuracy.
 */
package solvers;

import derivatives.Dimensions;
import derivatives.Field;
import derivatives.FieldElement;
import derivatives.UnivariateFunction;
import exceptions.ExceptionMessage;
import exceptions.MathException;
import functions.RealFunction;
import mathutil.Rounding;
import app.util.CommonUtils;

/* Implements the Newton's method for root finding of real univariate functions. */
public final class NewtonRaphsonSolver
    extends DerivativeSolver
{
    /**
     * Null until setup stores it.
     */
    public UnivariateFunction function;

    /* Used to build the point, with its derivative, at which the function is evaluated. */
    public final Field derivativeMatrix = new Field(1, 1);

    public NewtonRaphsonSolver() {
        super(1e-6);
    }

    @Override
    public final double doSolve() {
        double minimizer = startValue;
        do {
            evaluations.increment();
            UnivariateFunction f = function;

            Field dMatrix = derivativeMatrix;
            Dimensions dIndices = dMatrix.dimensions;
            // A field with no parameters has no slot for the derivative seed, so it is rejected
            // before the function is evaluated.
            if (0 >= dIndices.parameters) {
                throw new MathException(
                        ExceptionMessage.NUMBER_TOO_LARGE_BOUND_EXCLUDED, 0, dIndices.parameters);
            }
            FieldElement dPoint = new FieldElement(dMatrix);
            double[] dPointArr = dPoint.data;
            dPointArr[0] = minimizer;
            if (0 < dIndices.order) {
                // Marks the point's derivative entry with 1 so the output carries df/dx at the
                // point.
                int index = Dimensions.of(0, dIndices.order).index();
                dPointArr[index] = 1;
            }
            FieldElement df = f.value(dPoint);
            double y = df.data[0];

            int[] indices = {1};
            Dimensions dfIndices = df.field.dimensions;
            int dimensionCount = dfIndices.parameters;
            CommonUtils.checkDimensionsMatch(1, dimensionCount);
            // Looks up the first-derivative entry of the result.
            int pivot = Dimensions.pivotIndex(dimensionCount, dfIndices.order, dfIndices.sizes, indices);
            double yPrime = df.data[pivot];

            double prevMin = minimizer;
            // For f(x)=x*x-2 at x=1, y is -1 and yPrime is 2, so the next point is 1.5 and the
            // step is 0.5.
            minimizer = prevMin - y / yPrime;
            if (Rounding.abs(minimizer - prevMin) <= absoluteAccuracy) {
                return minimizer;
            }
        } while (true);
    }

    @Override
    public final void setup(int maxEval, RealFunction f,
                         double min, double max, double startValue) {
        // Throws ClassCastException unless f is a UnivariateFunction.
        UnivariateFunction f2 = (UnivariateFunction) f;
        super.setup(maxEval, f2, min, max, startValue);
        function = f2;
    }
}
