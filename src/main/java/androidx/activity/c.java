/*
 * Wraps a ComponentActivity as a zero-argument function whose invoke returns ComponentActivity.r
 * applied to that activity.
 */
package androidx.activity;

import lambdas.ZeroArgFunction;

public final class c
        implements ZeroArgFunction {
    public final ComponentActivity a;

    public c(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final Object invoke() {
        return ComponentActivity.r(a);
    }
}
