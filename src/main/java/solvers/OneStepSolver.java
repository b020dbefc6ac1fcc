/*
 * Solver with no behaviour of its own beyond passing 1 to ParameterizedSolver.
 */
package solvers;

public final class OneStepSolver
    extends ParameterizedSolver
{
    public OneStepSolver() {
        super(1);
    }
}
