/*
 * Merges two configuration sets into an options object, and supplies expression builders and
 * code-to-name lookups like the other helpers in this package. mergeConfigs starts from a mutable
 * copy of the second config, then walks the first config's keys and hands each one to mergeEntry,
 * which puts a slot and value into that copy. The copy is then turned into the result by
 * OptionsFactory.from. As a result, each key of the first config is written into the copy after
 * the second config's entries. The builder key is the exception: its fields are combined rather
 * than replaced. The remaining methods are stateless: thin readers over a Session's config or a
 * Bundle, nested Algebra calls, and int lookups that start at 1.
 */
package app.events;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import config.Bundle;
import config.Config;
import config.CurrencyInputHolder;
import config.MutableOptions;
import config.OptionsFactory;
import config.Session;

import dispatch.CoroutineDispatcherHolder;

import calculator.CalculatorFragment;

import camera.CameraConfigBuilder;
import camera.Flags;

import algebra.Algebra;
import algebra.AiScanFragment;
import algebra.Block;
import algebra.Matrix;
import algebra.Operand;
import algebra.Scalar;
import algebra.Sink;
import algebra.Term;
import algebra.Transform;
import algebra.Vector;

public final class ExprFactory {
    public static Block combineFour(Operand a, Operand b, Operand c, Operand d) {
        return Algebra.sqrt(Algebra.times(d, Algebra.plus(c, Algebra.times(a, b))));
    }

    public static Matrix combineFourDerived(Operand a, Operand b, Operand c, Operand d) {
        // Uses the same inner sum as combineFour, but with reciprocal in place of sqrt. The
        // multiplication by d sits outside the reciprocal, and the whole product is negated.
        return Algebra.negate(Algebra.times(d, Algebra.reciprocal(Algebra.plus(c, Algebra.times(a, b)))));
    }

    public static OptionsFactory mergeConfigs(Config config1, Config config2) {
        // The shared EMPTY instance is returned only when both configs are null. If just one side
        // is null, the method still goes through the copy-and-merge path below.
        if (config1 == null && config2 == null) {
            return OptionsFactory.EMPTY;
        }
        MutableOptions mutableBundle;
        // The second config is the base: its entries are copied first, so keys absent from the
        // first config carry through unchanged.
        if (config2 != null) {
            mutableBundle = MutableOptions.from(config2);
        } else {
            mutableBundle = MutableOptions.create();
        }
        // When config1 is null the loop is skipped, and the result is just a copy of config2. The
        // arguments are passed to mergeEntry swapped, so inside it the parameter config2 refers to
        // this method's config1.
        if (config1 != null) {
            Iterator<Config.ConfigKey> it = config1.keys().iterator();
            while (it.hasNext()) {
                mergeEntry(mutableBundle, config2, config1, it.next());
            }
        }
        return OptionsFactory.from(mutableBundle);
    }

    // Builder values are merged field by field, preferring the set fields of config2's builder.
    public static void mergeEntry(MutableOptions mutableOptions, Config config, Config config2, Config.ConfigKey configKey) {
        Config.ConfigSlot slot;
        Object value;
        // Only the builder key gets a field-by-field merge. Every other key takes config2's slot
        // and value outright.
        if (Objects.equals(configKey, CurrencyInputHolder.BUILDER_KEY)) {
            // If a value of another type is stored under this key, the cast throws
            // ClassCastException.
            CameraConfigBuilder cameraConfigBuilder = (CameraConfigBuilder) config2.valueOr(configKey, null);
            // The other config may be null; mergeConfigs passes it on as it gets it.
            CameraConfigBuilder cameraConfigBuilder2 =
                    config == null ? null : (CameraConfigBuilder) config.valueOr(configKey, null);
            // The slot always comes from config2 here, even when the value written is the other
            // config's builder.
            Config.ConfigSlot extendedSlot = config2.slotOf(configKey);
            if (cameraConfigBuilder != null) {
                if (cameraConfigBuilder2 != null) {
                    CoroutineDispatcherHolder dispatcherHolder = cameraConfigBuilder.dispatcherHolder;
                    // A null dispatcher holder, or null flags, counts as unset and is filled in
                    // from the other builder.
                    if (dispatcherHolder == null) {
                        dispatcherHolder = cameraConfigBuilder2.dispatcherHolder;
                    }
                    Flags flags = cameraConfigBuilder.flags;
                    if (flags == null) {
                        flags = cameraConfigBuilder2.flags;
                    }
                    int i = cameraConfigBuilder.mode;
                    // Mode 0 counts as unset. For example, modes 0 and 3 merge to 3, while modes 2
                    // and 3 keep 2. A preferred builder therefore cannot choose 0 over a mode the
                    // other builder has set.
                    if (i == 0) {
                        i = cameraConfigBuilder2.mode;
                    }
                    // A new builder is created from the chosen fields instead of editing either
                    // input, so neither config's builder object is altered by the merge.
                    value = new CameraConfigBuilder(dispatcherHolder, flags, i);
                } else {
                    value = cameraConfigBuilder;
                }
            } else {
                // If config2 has no builder, the other config's builder, or null, is stored as it
                // is.
                value = cameraConfigBuilder2;
            }
            slot = extendedSlot;
        } else {
            slot = config2.slotOf(configKey);
            value = config2.value(configKey);
        }
        mutableOptions.put(configKey, slot, value);
    }

    /**
     * Four codes starting at 1: dataTypeName(3) gives CUSTOM_DATA, and anything else gives the
     * string "null".
     */
    public static String dataTypeName(int i) {
        switch (i) {
            case 1:
                return "USER_DATA";
            case 2:
                return "APP_DATA";
            case 3:
                return "CUSTOM_DATA";
            case 4:
                return "CUSTOM_EVENTS";
            default:
                return "null";
        }
    }

    /**
     * Ten codes, 1 to 10, in the order listed: jsonTokenName(5) gives NAME, and 11 falls to the
     * "null" string.
     */
    public static String jsonTokenName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    /**
     * Six codes: cacheStageName(6) gives FINISHED, and codes outside 1 to 6 give "null".
     */
    public static String cacheStageName(int i) {
        switch (i) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    public static String algorithmName(int i) {
        switch (i) {
            case 1:
                return "TOTALIZER";
            case 2:
                return "MODULAR_TOTALIZER";
            case 3:
                return "CARDINALITY_NETWORK";
            case 4:
                return "BEST";
            default:
                return "null";
        }
    }

    public static void attachFragment(Session session, androidx.fragment.app.f_2 fragment) {
        // Calls session.getConfig() on every call, so the fragment is attached to whatever config
        // getConfig returns at that moment.
        session.getConfig().attach(fragment);
    }

    public static String readName(Bundle bundle) {
        // The stored value is cast to String; a value of another type throws ClassCastException.
        return (String) bundle.value(CalculatorFragment.NAME_KEY);
    }

    public static String readNameOr(CalculatorFragment calculatorFragment, String inputText) {
        // inputText is passed as valueOr's second argument, the same position that mergeEntry
        // fills with null.
        return calculatorFragment.valueOr(CalculatorFragment.NAME_KEY, inputText);
    }

    public static Set configKeys(Session session) {
        return session.getConfig().keys();
    }

    public static Object configValue(Session session, Config.ConfigKey configKey) {
        return session.getConfig().value(configKey);
    }

    /**
     * Only 1 and 2 are accepted. Every other code throws NullPointerException through throw null
     * instead of returning a placeholder.
     */
    public static String eventSourceName(int i) {
        if (i == 1) {
            return "MOBILE_APP_INSTALL";
        }
        if (i == 2) {
            return "CUSTOM_APP_EVENTS";
        }
        throw null;
    }

    /**
     * Codes 4 and 5 return true, codes 1 to 3 return false, and any other code throws
     * NullPointerException.
     */
    public static boolean isLateStage(int i) {
        switch (i) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                throw null;
        }
    }

    public static Block combineThree(Operand a, Operand b, Operand c) {
        // Builds the same inner plus(c, times(a, b)) as combineFour, but squares it instead of
        // taking sqrt.
        return Algebra.square(Algebra.plus(c, Algebra.times(a, b)));
    }

    public static Block combineFourB(Operand a, Operand b, Operand c, Operand d) {
        return Algebra.sqrt(Algebra.plus(d, Algebra.times(c, Algebra.power(a, b))));
    }

    public static Matrix applyLinear(Scalar a, Operand b, Scalar c, Operand d) {
        return Algebra.power(d, Algebra.subtract(Algebra.times(a, b), c));
    }

    public static Matrix applyIndexed(Scalar a, Operand b, Operand c, Operand d) {
        return MatrixOps.join(d, Algebra.subtract(Algebra.times(a, b), c));
    }

    public static Matrix applySixArgs(Term a, Transform b, Term c, AiScanFragment d, Matrix e, Term f) {
        // The calls run inside out: times(a, b), then plus with c, then raised to d, then
        // multiplied by e, and finally merged with f.
        return MatrixOps.merge(Algebra.times(e, Algebra.power(Algebra.plus(c, Algebra.times(a, b)), d)), f);
    }

    public static Matrix applySevenArgs(Term a, Term b, Term c, Transform d, Term e, Matrix f, Term g) {
        return MatrixOps.merge(Algebra.times(f, Algebra.power(Algebra.plus(d, Algebra.times(c, Algebra.power(a, b))), e)), g);
    }

    public static Matrix applyFiveArgs(Term a, Term b, Term c, Term d, Term e) {
        return Algebra.power(Algebra.plus(d, Algebra.times(Algebra.log(Algebra.times(a, b)), c)), e);
    }

    public static Matrix applySixTerms(Term a, Term b, Term c, Term d, Term e, Term f) {
        // exp wraps c times a raised to b. That result is multiplied by d, added to e, and then
        // raised to f.
        return Algebra.power(Algebra.plus(e, Algebra.times(Algebra.exp(Algebra.times(c, Algebra.power(a, b))), d)), f);
    }

    public static Matrix applyDifference(Operand a, Matrix b, Scalar c, Operand d) {
        return Algebra.power(Algebra.subtract(c, Algebra.times(b, Algebra.minus(a))), d);
    }

    public static Matrix applyProduct(Operand a, Operand b, Transform c, Scalar d) {
        return Algebra.power(Algebra.plus(c, Algebra.times(b, Algebra.minus(a))), d);
    }

    public static Matrix applyQuad(Operand a, Operand b, Operand c, Operand d) {
        return Algebra.power(Algebra.sqrt(Algebra.plus(c, Algebra.times(a, b))), d);
    }

    public static Transform buildNamed(String name, Transform transform, Term term) {
        // The name becomes a pattern used as the exponent of transform. buildNamedPair does the
        // same with optionalPattern, and with the factors of times swapped.
        return Algebra.times(Algebra.power(transform, Algebra.pattern(name)), term);
    }

    public static Transform buildNamedPair(String name, Term a, Term b) {
        return Algebra.times(b, Algebra.power(a, Algebra.optionalPattern(name)));
    }

    public static Transform buildSixTerms(Operand a, Scalar b, Vector c, Matrix d, Scalar e, Matrix f) {
        // a is wrapped by MatrixOps before any Algebra call uses it. The chain then multiplies by
        // b, raises c to that, multiplies by d, raises to e, and finally multiplies by f.
        return Algebra.times(f, Algebra.power(Algebra.times(d, Algebra.power(c, Algebra.times(b, MatrixOps.wrap(a)))), e));
    }

    public static Transform buildQuadTerms(Operand a, Operand b, Operand c, Operand d) {
        return Algebra.times(d, Algebra.sqrt(Algebra.plus(c, Algebra.times(a, b))));
    }

    public static Vector.Range buildRange(Operand a, Operand b, Matrix c, Matrix d) {
        // a and b are paired, the pair is conditioned on c, and rangeOf applies d to that
        // condition.
        return Algebra.rangeOf(d, Algebra.condition(c, Algebra.pairOf(a, b)));
    }

    public static Vector buildSum(Transform a, Term b, Term c) {
        // a is negated before it is multiplied by b, and c is the first operand of plus.
        return Algebra.plus(c, Algebra.times(Algebra.minus(a), b));
    }

    public static Vector buildProductSum(Operand a, Sink b, Transform c) {
        return Algebra.plus(c, Algebra.times(Algebra.minus(a), b));
    }

    public static Vector buildFiveTerms(Operand a, Operand b, Operand c, Operand d, Operand e) {
        return Algebra.plus(e, Algebra.times(d, Algebra.reciprocal(Algebra.plus(c, Algebra.times(a, b)))));
    }
}
