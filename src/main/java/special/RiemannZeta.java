/*
 * Computes the Riemann zeta function for real and complex arguments. Positive reals, and non-real
 * arguments with non-negative real part, use an alternating series with binomial tail weights
 * divided by 1 − 2^(1−s). Negative real parts use ζ(s) = (2π)^s/π · sin(πs/2) · Γ(1−s) · ζ(1−s),
 * recursing once into the series branch, since 1−s then has real part above 1. complexZeta passes
 * real inputs to riemannZeta.
 */
package special;

import core.ComplexValue;
import core.MathLogHolder;
import complex.ComplexNumber;
import java.util.logging.Level;

/**
 * Calculation of the Riemann Zeta function and related functionality.
 */

public final class RiemannZeta extends SpecialFunction {

    /**
     * Riemann Zeta function.
     */
    public static double riemannZeta(final double x) {
        double result;
        // Is the argument one?Singular
        boolean singular=Double.compare(x,1)==0;
        if(singular) {
            MathLogHolder.logger.info("ζ(1.0) is singular");
            return Double.POSITIVE_INFINITY;
        }

        boolean zeroCheck=Double.compare(x,0)==0;
        if(zeroCheck){
        // ζ(0)=-1/2
            result = -0.5;
        } else {
            // Is this.value negativ?
            boolean isNegative = x<0.0;
            if (isNegative) {
            // Small number?
                double y = Math.sin(Math.PI*x/2);
                // Negative even integers make the sine vanish, and the functional equation gives
                // exactly zero there; they are tested exactly, as the sine's rounding grows with |x|.
                boolean small = x % 2.0 == 0.0 || !(Math.abs(y) > 5.0e-16);
                if(small){
                    result =0.0;
                } else {
                    double coeff=Math.pow(2*Math.PI,x)/Math.PI;
                    // With x < 0, 1−x > 1, so the recursive call takes the series branch; coeff is
                    // (2π)^x/π.
                    result=riemannZeta(1-x)*(Gamma.gamma(1-x)*coeff*y);
                }
            } else {
                // Alternating series with binomial weights over 2^22
                double r=1.0-Math.pow(2,1-x);
                double sum0=0.0;
                double sum1=0.0;
                int n=22;
                int k=n+1;
                // f starts at 2^22 − 1 = C(22,1)+…+C(22,22); after step i, g = C(22,i) and f drops
                // by it. Term k = 22+i is therefore weighted by C(22,i)+…+C(22,22). At i=1 the
                // weight is 4194303, after which g=22 and f becomes 4194281.
                double f=4194303.0;
                double g=1.0;
                for(int i=1;i<=n;i++,k++) {
                    double s=-x;
                    double p0 = Math.pow(i, s);
                    double p1 = Math.pow(k, s);
                    // Even i subtracts and odd i adds; k = i+22 has the same parity, so both sums
                    // carry the alternating sign (−1)^(n+1).
                    if((i & 1 )==0) {
                        sum0 -= p0;
                        sum1 -= f * p1;
                    } else {
                        sum0 += p0;
                        sum1 += f * p1;
                    }
                    g= ((double)(n+1)-i)/i*g;
                    f -= g;
                }
                // Dividing the weighted tail by 2^22 turns each weight into a tail fraction of the
                // binomial coefficients of 22.
                g= sum0 +sum1/ 4194304.0;
                // r = 1 − 2^(1−x) converts the alternating sum into ζ; at x=2, r is 0.5.
                result= g/r;
                // Debug
                if(MathLogHolder.logger.isLoggable(Level.INFO)) {
                    MathLogHolder.logger.info(String.format("\u03B6(%6.3f)=%+f ", x, result));
                }
            }
        }
        return result;
    }

    /** Riemann Zeta function for a complex argument. */
    public static ComplexValue complexZeta(final ComplexNumber zz){
        ComplexNumber z= ComplexNumber.ZERO;
        // Real inputs reuse the real routine, including its +∞ at 1.
        if(zz.isReal()){
            double x=riemannZeta(zz.real);
            z=new ComplexNumber(x);
            return z;
        }

        // Is this.value negativ?
        boolean isNegative = zz.real<0.0;
        if (isNegative) {
            ComplexNumber u= ComplexNumber.ONE.subtract(zz);
            ComplexNumber r= ComplexSine.complexSin(zz.multiplyReal(Math.PI/2));
            // Modulus of the sine
            double re=Math.abs(r.real);
            double im=Math.abs(r.imaginary);
            double modulus;
            if(re==0.0 && im==0.0){
                modulus=0.0;
            } else {
                double ratio;
                if(re>=im){
                    ratio=r.imaginary/r.real;
                } else {
                    ratio=r.real/r.imaginary;
                    re=im;
                }
                modulus=Math.sqrt(ratio*ratio+1.0)*re;
            }
            ComplexNumber r1=new ComplexNumber(modulus,0.0);
            boolean z1=r1.hasImaginaryPart();
            if(z1){
                throw new IllegalAccessError("complex number is not real");
            }
            // Small number?
            if(modulus>5.0e-16){
                ComplexNumber coeff0=ComplexPower.complexPow(2*Math.PI,zz).divideReal(Math.PI);
                ComplexValue coeff1;
                // A real 1−z uses the real Gamma; otherwise Gamma.complexGammaReal is used.
                if(u.isReal()){
                    coeff1=new ComplexNumber(Gamma.gamma(u.real));
                } else {
                    coeff1=Gamma.complexGammaReal(u);
                }
                ComplexNumber coeff2=r.multiply(coeff0.multiply(coeff1));
                // 1−z has real part above 1, so this recursion takes the series branch.
                ComplexValue coeff3=complexZeta(u);
                z=coeff3.multiply(coeff2);
            }
            // When |sin| is at most 5e-16 the sine counts as zero and z is still ZERO here.
            return z;
        } else {
            // Alternating series with binomial weights over 2^30
            ComplexNumber c=ComplexNumber.ONE.subtract(ComplexPower.complexPow(2,ComplexNumber.ONE.subtract(zz)));
            ComplexNumber nz=zz.multiplyReal(-1);
            ComplexNumber sum0= ComplexNumber.ZERO;
            ComplexNumber sum1= ComplexNumber.ZERO;
            // Same scheme as the real series, with n=30 and weights over 2^30 = 1073741824,
            // starting from 2^30 − 1.
            int n=30;
            int k=n+1;
            double f=1073741823.0;
            double g=1.0;
            for(int i=1;i<=n;i++,k++) {
                ComplexNumber p0=ComplexPower.complexPow(i,nz);
                ComplexNumber p1=ComplexPower.complexPow(k,nz);
                if((i & 1 )==0) {
                    sum0=sum0.subtract(p0);
                    p1= p1.multiplyReal(f);
                    sum1=sum1.subtract(p1);
                } else {
                    sum0=sum0.add(p0);
                    p1= p1.multiplyReal(f);
                    sum1=sum1.add(p1);
                }
                g= ((double)(n+1)-i)/i*g;
                f -= g;
            }
            return sum0.add(sum1.divideReal(1073741824.0)).divide(c);
        }
    }
}
