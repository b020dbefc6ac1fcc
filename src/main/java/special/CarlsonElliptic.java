/*
 * Evaluates Carlson's symmetric elliptic integrals RC, RF and RJ by duplication. Each loop
 * replaces every argument and the mean by (value+λ)/4 and stops when 4^n times the mean exceeds a
 * tolerance bound. It then finishes with a short Taylor series about that mean. RF with a zero
 * third argument goes through an arithmetic-geometric mean instead, and negative arguments become
 * principal values or permutations through recursive calls. RJ calls RC once per duplication pass
 * and calls RF in its principal-value case. Every loop stops after 16 passes and then throws
 * IllegalArgumentException.
 */
package special;

import core.MathLogHolder;
import numeric.NumericConstants;
import numeric.SymmetricMeans;

/**
 * Collection of functions computing Carlson's symmetric elliptic integrals.
 */
public final class CarlsonElliptic extends MathLogHolder {

    /** Hardwired numeric precision. */
    public static final double ellipticTolerance =NumericConstants.epsilon*3.0;
    /** Tolerance scale for RF. */
    public static final double rfToleranceScale = Math.pow(ellipticTolerance, -1.0 / 6.0);
    /** Tolerance scale for RC. */
    public static final double rcToleranceScale = Math.pow(ellipticTolerance, -0.125);
    /** Tolerance scale for RJ. */
    public static final double halfToleranceScale = Math.pow(ellipticTolerance / 2, -1.0 / 6.0);
    /** Same as halfToleranceScale. */
    public static final double rjToleranceScale = halfToleranceScale;

    /** Carlson degenerate elliptic integral. */
    public static double carlsonRC(double x, final double y) {
        double result;
        // For negative y the principal value is sqrt(x/(x−y))·RC(x−y, −y), whose second argument
        // is positive.
        if(y<0.0) {
    // Cauchy principal value
            double d = x - y;
            double b = Math.sqrt(x / d);
            result = carlsonRC(d, -y) * b;
        } else{
    // Auxiliary function
            double v=(y*2.0+x)/3.0;
            // Stopping once 4^n·|A_n| reaches |x−A0|·ε^(−1/8) bounds |x−A0|/(4^n·|A_n|) by
            // ε^(1/8). Since y−A0 = −(x−A0)/2, the series variable g ends at most half that size.
            double limit= Math.abs(x-v)*rcToleranceScale;
            double var0=x;
            double var1=y;
            double var2=v;
            double f=1.0;
            int n=0;
            int m=16;
            do {
                n++;
                f *= (double) 4;
                double u =Math.sqrt(var0*var1);
                double lm=(double)2*u+var1;
                // A, x and y all add the same λ and are divided by 4, so y−A shrinks exactly
                // fourfold each pass. That is why g can use the original y and v with f = 4^n.
                var2=(var2+lm)/(double)4;
                var0=(var0+lm)/(double)4;
                var1=(var1+lm)/(double)4;
            } while(limit>Math.abs(var2)*f && n<m);
        // Check for big problem
            if(n>=m){throw new IllegalArgumentException(String.format("rc(%f,%f) no convergence",x,y));}
            double k=1.0/Math.sqrt(var2);
            double g=(y-v)/(var2*f);
            // The nested form expands to 1 + 0.3g² + g³/7 + 0.375g⁴ + … + 9g⁷/8, scaled by
            // 1/sqrt(A_n).
            result=((((((9.0*g/8.0+0.7644230769230769)*g+0.4090909090909091)*g+0.375)*g
                    +0.14285714285714285)*g+0.3)*g*g+1.0)*k;
        }
        return result;
    }
    /** Carlson elliptic integral RF with one zero argument, via the arithmetic-geometric mean. */
    public static double carlsonRFPair(double x,double y){
        double result;
        if(x<0.0){
            double u=carlsonRF(0.0,y+x,x);
            double l=carlsonRF(y-x,y+y,y);
            result=u+l;
        } else if(x<=0.0 || y<=0.0){
            String s=String.format("rf(%f,%f) negativ argument",x,y);
            throw new IllegalArgumentException(s);
        } else {
            // var0 and var1 start at √x and √y, and each pass takes their arithmetic and geometric
            // means until these agree to within ellipticTolerance relatively; RF(x,y,0) = π/(a+g).
            // For x=y=1 the first pass gives a=g=1, so the result is π/2.
            double k = Math.sqrt(x);
            double kk = Math.sqrt(y);
            double var0 = k;
            double var1 = kk;
            double var2;
            int n = 0;
            int m = 16;
            while (true) {
                n++;
                var2 = (var0 + var1) / (double) 2;
                var1 = Math.sqrt(var0 * var1);
                if (!(Math.abs(var2 - var1) > ellipticTolerance * var2) || n >= m) {
                    break;
                }
                var0 = var2;
            }
        // Check for no convergence
            if(n>=m){
                String s=String.format("rf(%f,%f) no convergence",x,y);
                throw new IllegalArgumentException(s);
            }
            result=Math.PI/(var2+var1);
        }
        return result;
    }
    /** Carlson elliptic integral. */
    public static double carlsonRF(double x,double y,double z){
            double result;
            // A zero z goes to the arithmetic-geometric mean. A non-positive x is rotated to the
            // last place, so x==0 with a positive y reaches that form on the next call.
            if (z == 0.0) {
                result = carlsonRFPair(x, y);
            } else if (x <= 0.0) {
                if(y<=0.0) {
                    String s=String.format("rf(0,0,%f)",z);
                    throw new IllegalArgumentException(s);
                } else {
                    result = carlsonRF(y, z, x);
                }
            } else {
    // The while loop
                double u = (x + y + z) / 3.0;
                // l scales the deviation measure from SymmetricMeans.symmetricMean by ε^(−1/6);
                // the loop ends once 4^n·|A_n| is at least l.
                double l = SymmetricMeans.symmetricMean(x - u, y - u, z - u) * rfToleranceScale;
                double xx = x;
                double yy = y;
                double var0 = u;
                double var1 = x;
                double var2 = y;
                double var3 = z;
                double f = 1.0;
                int n = 0;
                int m = 16;
                do {
                    n++;
                    f *= (double)4;
                    double kx=Math.sqrt(var1);
                    double ky=Math.sqrt(var2);
                    double kz=Math.sqrt(var3);
                    // λ = √y√z + √x√z + √x√y is added to every argument and to the mean, so each
                    // difference A−x shrinks by exactly 4 per pass.
                    double lm=ky*kz+(kx*kz+kx*ky);
                    var0=(var0+lm)/4.0;
                    var1=(var1+lm)/4.0;
                    var2=(var2+lm)/4.0;
                    var3=(var3+lm)/4.0;
                } while(l>Math.abs(var0)*f && n<m);
                // Checking for no convergence
                if(n>=m){
                    String s=String.format("rf(%f,%f,%f) no convergence",x,y,z);
                    throw new IllegalArgumentException(s);
                }
    // Taylor expansion around the mean
                double k=1.0/Math.sqrt(var0);
                f*=var0;
                // Because A_n − x_n = (A0 − x)/4^n, the series variables use the original x and y
                // (held in xx, yy) divided by f = 4^n·A_n. Z = −(X+Y) because the three deviations
                // from the mean sum to zero.
                double lm=(u-xx)/f;
                double kx=(u-yy)/f;
                double ky=-(lm+kx);
                double product=lm*kx;
                double e2=product-ky*ky;
                double e3=product*ky;
                // Computes 1 − E2/10 + E2²/24 + E3/14 − 3·E2·E3/44, with E2 = XY − Z² and E3 =
                // XYZ, and scales it by 1/sqrt(A_n).
                double y0=e2*e2/24.0+(e3/14.0+(1.0-e2/10.0))-e2*3.0*e3/44.0;
                result=y0*k;
            }
        return result;
    }
    /** Carlson elliptic integral. */
    public static double carlsonRJ(double x,double y,double z,double p){
        double result;
        if(p<0.0) {
            double kx=(y-x)*(z-y);
            // For negative p the arguments are first swapped so that y lies between x and z: the
            // middle one of them, z or x, takes y's place.
            if(kx<0.0) {
    // The permutations
                result=(z-x)*(y-z)>=0.0 ? carlsonRJ(x,z,y,p) : carlsonRJ(y,x,z,p);
            } else {
    // Auxiliary expressions. Cauchy principal value
                double q=y-p;
                // For non-negative y, q = y−p is positive; since kx ≥ 0, g is then at least y, so
                // the recursive RJ gets a non-negative fourth argument.
                double g=kx/q+y;
                double ky=(g-y)*carlsonRJ(x,y,z,g)-carlsonRF(x,y,z)*3.0;
                double kz=x*z-p*g;
                double y0=Math.sqrt(x*y*z/kz)*3.0;
                // Principal value: ((g−y)·RJ(x,y,z,g) − 3·RF(x,y,z) +
                // 3·sqrt(xyz/(xz−pg))·RC(xz−pg, −pg)) / (y−p).
                result=(carlsonRC(kz,-p*g)*y0+ky)/q;
            }
        } else if(x==0.0) {
    // The permutations
            result=carlsonRJ(y,z,x,p);
        } else {
    // The while loop
            double u=(p*2.0+(x+y+z))/5.0;
            // k is δ = (p−x)(p−y)(p−z), reused in the RC term of every pass.
            double k=(p-z)*((p-y)*(p-x));
            double l=SymmetricMeans.symmetricMean(x-u,y-u,z-u,p-u)*halfToleranceScale;
            double rx=x;
            double ry=y;
            double rz=z;
            double rp=p;
            double scale=1.0;
            double mean=u;
            double var0=0.0;
            int n=0;
            int m=16;
            do {
                n++;
                double kx=Math.sqrt(rx);
                double ky=Math.sqrt(ry);
                double kz=Math.sqrt(rz);
                double kp=Math.sqrt(rp);
                double lm=ky*kz+(kx*kz+kx*ky);
                double a=(kp+kz)*((kp+ky)*(kp+kx));
                // Each pass adds RC(1, 1 + δ/(d²·4^(3m)))/(d·4^m), where d = (√p+√x)(√p+√y)(√p+√z)
                // and scale still holds 4^m from before this pass.
                var0=carlsonRC(1.0,k/(a*a*scale*scale*scale)+1.0)/(a*scale)+var0;
                scale *= (double)4;
                mean=(mean+lm)/(double)4;
                rx=(rx+lm)/(double)4;
                ry=(ry+lm)/(double)4;
                rz=(rz+lm)/(double)4;
                rp=(rp+lm)/(double)4;
            } while(l>Math.abs(mean)*scale && n<m);
        // Check for no convergence
            if(n>=m){
                String s=String.format("rj(%f,%f,%f,%f) no convergence",x,y,z,p);
                throw new IllegalArgumentException(s);
            }
    // Taylor expansion around the mean
            double w=scale*mean;
            // With w = 4^n·A_n, k0 = 4^(−n)·A_n^(−3/2). The deviations again use the original x,
            // y, z, and P = −(X+Y+Z)/2 follows from x+y+z+2p = 5·A0.
            double k0=1.0/(Math.sqrt(mean)*w);
            double s=(u-x)/w;
            double t=(u-y)/w;
            double v=(u-z)/w;
            double p0=-(s+t+v)/2.0;
            double st=s*t;
            double pp=p0*3.0*p0;
            double e2=t*v+(s*v+st)-pp;
            double e3=st*v;
            double e4=4.0*p0*p0*p0+(e2*2.0*p0+e3);
            double e5=9.0*e2;
            // The result is 6 times the accumulated RC sum plus the Taylor series in E2…E5 times
            // k0.
            result=var0*6.0+(e3*p0*p0*3.0/26.0+(e2*e5/88.0+(e4/6.0+(1.0-0.21428571428571427*e2))
                    -(pp*p0+(e2*p0+s*2.0*t*v))*p0*3.0/22.0-e5*e4/52.0))*k0;
        }
        return result;
    }
}
