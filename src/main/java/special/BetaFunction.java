/*
 * Computes the Beta function for positive arguments and rejects others with
 * IllegalArgumentException. When either argument is a whole number it uses the finite product in
 * betaProduct; otherwise it uses exp(logΓ(x)+logΓ(y)−logΓ(x+y)).
 */
package special;

import numeric.NumericConstants;

/**
 * Beta function implementation.
 */

public final class BetaFunction extends SpecialFunction {

    /**
     * Beta function. All arguments >0.
     */
    public static double beta(final double x,final double y) {
        if(x<=0.0){throw new IllegalArgumentException("β-fct x not positiv");}
        if(y<=0.0){throw new IllegalArgumentException("β-fct y not positiv");}
    // Integer cases
        int ix=(int)x;
        int iy=(int)y;
        if(NumericConstants.isInteger(x) && NumericConstants.isInteger(y)) {
            // With both arguments whole, the smaller one becomes the loop bound, so the product
            // has min−1 factors.
            return ix>iy ? betaProduct(ix,iy) : betaProduct(iy,ix);
        }
        if(NumericConstants.isInteger(x)){return betaProduct(y,ix);}
        if(NumericConstants.isInteger(y)){return betaProduct(x,iy);}
    // Cases with the logarithmic gamma function
        double u=Gamma.logGamma(x);
        double v=Gamma.logGamma(y)+u-Gamma.logGamma(x+y);
        return Math.exp(v);
    }

    /** Beta product for an integer second argument. */
    public static double betaProduct(final double c,final int s) {
        // Computes (s−1)!/(c·(c+1)…(c+s−1)): for c=2, s=3 the loop gives 1/3·2/4 = 1/6, and
        // dividing by c gives 1/12 = B(2,3).
        double y=1.0;
        for(int j=1;j<s;j++){
            y*=(double)j/(double)(j+c);
        }
        y/=c;
        return y;
    }
}
