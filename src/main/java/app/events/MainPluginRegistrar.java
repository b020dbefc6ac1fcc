/*
 * Mixed helpers for a camera and Flutter plugin layer: EXIF flash tagging from a capture's flash
 * state, wiring of seven path-provider message channels, string builders, expression-tree builders
 * over expr.Algebra, and a code-to-name lookup. The class holds no fields, so each method works
 * only on its arguments and on static sources. On the instance side, onSurfaceRequested creates a
 * texture-backed Surface at the requested resolution and hands it back together with a releaser.
 * create returns a scheduled executor taken from the registrar's supplier.
 */
package app.events;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureResult;
import android.view.Surface;

import strings.HiddenStrings;

import app.dispatch.CachePathHandler;
import app.dispatch.FlashStates;
import app.dispatch.ExternalCachePathsHandler;
import app.dispatch.TemporaryPathHandler;
import app.dispatch.ExternalStoragePathsHandler;
import app.dispatch.SupportPathHandler;
import app.dispatch.DocumentsPathHandler;

import camera.CameraLog;
import camera.PreviewUseCase;
import camera.ProcessorRegistry;

import capture.AiScanFragment;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import components.ExecutorProvider;
import components.NumberFormatter;

import executors.ExecutorUtils;

import exif.ExifWriter;

import expr.Algebra;
import expr.Block;
import expr.Matrix;
import expr.Operand;
import expr.Operator;
import expr.Scalar;
import expr.Selector;
import expr.Term;
import expr.Transform;
import expr.Vector;

import handlers.ExternalStoragePathHandler;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

import messaging.MessageChannel;
import messaging.MessageCodec;
import messaging.Messenger;

import pathprovider.PathProviderHost;

import surfaces.SurfaceReleaser;

import symbols.Combiner;
import symbols.KeyedExpression;
import symbols.Result;
import symbols.ResultWrapper;
import symbols.ShareDialogBinding;

public final class MainPluginRegistrar
        implements PreviewUseCase.SurfaceCallback, ExecutorProvider {

    public static String workRequestResultName(int result) {
        // Only results 1 and 2 are named. Every other value returns the text "null".
        if (result == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        }
        if (result == 2) {
            return "DROP_WORK_REQUEST";
        }
        return "null";
    }

    public static CaptureResult getCaptureResult() {
        // No camera capture result is held here.
        return null;
    }

    public static void addFlashExif(AiScanFragment info, ExifWriter.Attributes builder) {
        // A flash state of 1 writes nothing at all. Any other state is first mapped through
        // FlashStates.switchIndex, and only indexes 1 to 3 produce a value.
        int flashState = info.getFlashState();
        if (flashState != 1) {
            int stateIndex = FlashStates.switchIndex(flashState);
            int exifFlashValue;
            // Example: index 3 gives 1, which has bit 0 set, so LightSource "4" is written and
            // then Flash "1". Index 1 gives 32 and index 2 gives 0; both have bit 0 clear, so only
            // Flash is written.
            switch (stateIndex) {
                case 1:
                    exifFlashValue = 32;
                    break;
                case 2:
                    exifFlashValue = 0;
                    break;
                case 3:
                    exifFlashValue = 1;
                    break;
                default:
                    // An unmapped index logs a warning naming the raw state and returns before
                    // touching the builder, so no partial EXIF entries are added.
                    CameraLog.warn("ExifData", "Unknown flash state: ".concat(ExpressionUtils.getTriggerStateName(flashState)));
                    return;
            }
            // Both put calls receive this same entries list, so the two tags land in one
            // collection.
            ArrayList entries = builder.entries;
            // Bit 0 of the chosen value decides whether LightSource is added. It is put before
            // Flash, so that order is kept in entries.
            if ((exifFlashValue & 1) == 1) {
                builder.put("LightSource", String.valueOf(4), entries);
            }
            builder.put("Flash", String.valueOf(exifFlashValue), entries);
        }
    }

    public static Result wrapScaledResult(Combiner combiner, Scalar scale, Result result) {
        // Combiner is scaled by scale and wrapped into an expression, and ResultWrapper.of pairs
        // that expression with result, which is passed as is.
        return ResultWrapper.of(Algebra.wrap(Algebra.scale(combiner, scale)), result);
    }

    public static KeyedExpression defineKeyedRule(
            Matrix lhs, Vector vector, int index, Matrix matrix, String label) {
        // Follows the same pattern as ExprHelpers.defineTensorRule, but with a Matrix left side
        // and a keyed symbol. The rule call's result is dropped, and label alone decides the
        // returned symbol.
        Algebra.rule(index, matrix, Algebra.pair(lhs, vector));
        return Algebra.keyedSymbol(label);
    }

    public static ShareDialogBinding defineDelayedRule(
            Combiner combiner, Operand operand, Transform transform, int index, Matrix matrix, String label) {
        // Calls delayedRule instead of rule. The pair's second element is combiner bound to
        // operand, not a plain vector.
        Algebra.delayedRule(index, matrix, Algebra.pair(transform, Algebra.bind(combiner, operand)));
        return Algebra.symbol(label);
    }

    /**
     * Ends the current process: killProcess on its own pid, then System.exit with code as a second
     * path. The RuntimeException carrying msg is returned rather than thrown, so a call site can
     * write throw killAndThrow(...) and the compiler treats that branch as ending.
     */
    public static RuntimeException killAndThrow(int code, String msg) {
        //noinspection all
        android.os.Process.killProcess(android.os.Process.myPid());
        //noinspection all
        System.exit(code);
        //noinspection all
        return new RuntimeException(msg);
    }

    public static String concatFourStrings(String part1, String part2, String part3, String part4) {
        // new StringBuilder(part1) throws NullPointerException when part1 is null, while a null in
        // part2 to part4 is appended as the text "null".
        return new StringBuilder(part1).append(part2).append(part3).append(part4).toString();
    }

    public static String appendCharAndBuild(
            StringBuilder builder, String str, char ch) {
        // The caller's builder is changed in place and keeps str and ch afterwards. The returned
        // String holds the builder's whole content, not only the appended part.
        return builder.append(str).append(ch).toString();
    }

    public static StringBuilder newLongStringBuilder(
            String prefix, long value, String suffix) {
        // Returns the builder rather than a String, so the caller can append more. For example,
        // ("id=", 42L, ":") returns a builder holding "id=42:".
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static Block composeSumChain(
            Operand seed, Operand pull, Operand shift,
            Operand sweep) {
        // Sweep multiplies shift + seed·pull, and the reciprocal is taken of that whole product.
        return Algebra.reciprocal(Algebra.times(sweep, Algebra.plus(shift, Algebra.times(seed, pull))));
    }

    public static Matrix composeLabeledTerm(
            Selector slice, Block window, Operand operator) {
        // Slice becomes a selector, window is filtered with it, and the wrapped filter is then
        // applied to operator.
        return Algebra.apply(Algebra.wrap(Algebra.filter(window, Algebra.select(slice))), operator);
    }

    public static Matrix composeTaggedSum(
            Term seed, Transform pull, Term shift,
            Matrix anchor, Term sweep) {
        // The power base is seed·pull and its exponent is shift. Anchor multiplies the power, and
        // over with sweep is applied last.
        return MatrixOps.over(Algebra.times(anchor, Algebra.power(Algebra.times(seed, pull), shift)), sweep);
    }

    public static Matrix composeScaledOffset(
            Term seed, Transform pull, Term shift,
            Term sweep) {
        return Algebra.power(Algebra.plus(shift, Algebra.times(seed, pull)), sweep);
    }

    public static Matrix composeNestedOffset(
            Term seed, Transform pull, Term outer,
            Term inner, Term stroke, Term sweep) {
        // The inner power of seed·pull uses outer as its exponent, while sweep raises the whole
        // offset sum, so outer and sweep are not interchangeable.
        return Algebra.power(
                Algebra.plus(stroke, Algebra.times(inner, Algebra.power(Algebra.times(seed, pull), outer))),
                sweep);
    }

    public static Matrix composeRootedTerm(
            Term seed, Term pull, Term shift,
            Term origin, Term center) {
        // Invert applies only to seed·pull. Shift multiplies the inverted value, and origin is
        // added before the sum is raised to center.
        return Algebra.power(
                Algebra.plus(origin, Algebra.times(Algebra.invert(Algebra.times(seed, pull)), shift)),
                center);
    }

    public static Matrix composeWeightedTerm(
            Operand rank, Operand factor, ShareDialogBinding widen,
            ShareDialogBinding limit, Operand magnitude) {
        // Limit and widen are ShareDialogBinding values used as the addend and the factor around
        // power(rank, factor); magnitude is the outer exponent.
        return Algebra.power(Algebra.plus(limit, Algebra.times(widen, Algebra.power(rank, factor))), magnitude);
    }

    public static Matrix composeDerivedTerm(
            Operand seed, Operand stride, Operand widen,
            Operand limit, Operand offset, Operator guard) {
        // The inner sum widen + seed·stride is negated before limit scales it. Guard, an Operator,
        // is the outer exponent.
        return Algebra.power(
                Algebra.plus(offset, Algebra.times(limit, Algebra.negate(Algebra.plus(widen, Algebra.times(seed, stride))))),
                guard);
    }

    public static Transform composeShiftedTerm(
            Operand size, Operand shift, Operand stride,
            Matrix center) {
        return Algebra.times(center, Algebra.extend(Algebra.plus(stride, Algebra.times(size, shift))));
    }

    public static Transform composeNegatedTerm(
            Operand size, Operand stride, Operand widen,
            Operand limit) {
        // Same negated inner sum as composeDerivedTerm, but scaled by limit and returned without
        // an offset or exponent.
        return Algebra.times(limit, Algebra.negate(Algebra.plus(widen, Algebra.times(size, stride))));
    }

    public static Vector composeInverseSum(
            Transform stride, Term height, Term offset) {
        // Lift applies to stride alone. Height scales the lifted value, and offset is added
        // outside.
        return Algebra.plus(offset, Algebra.times(height, Algebra.lift(stride)));
    }

    public static Vector composeMixedSum(
            Operand seed, Scalar mix, Operand stride,
            Scalar offset) {
        // Here the sum seed + mix is formed first and then multiplied by stride, with offset added
        // outside the product.
        return Algebra.plus(Algebra.times(stride, Algebra.plus(seed, mix)), offset);
    }

    public static Vector composeIndexedSum(
            Operand limit, Operand offset, Operand factor,
            Operand calibrate, Operand shift) {
        // power(limit, offset) is scaled by factor, passed through align, scaled by calibrate, and
        // shift is added last.
        return Algebra.plus(
                shift,
                Algebra.times(calibrate, Algebra.align(Algebra.times(factor, Algebra.power(limit, offset)))));
    }

    public static void appendJoined(StringBuilder builder, String prefix, String first, String second) {
        builder.append(prefix);
        // Only prefix is appended verbatim. The second append is whatever HiddenStrings.text
        // produces from first and second.
        builder.append(HiddenStrings.text(first, second));
    }

    public static void registerPathProviderChannels(Messenger messenger, PathProviderHost pathProvider) {
        // Each of the seven channels gets its own TaskQueue from makeTaskQueue and its own new
        // MessageCodec instead of sharing them. Every handler receives the same pathProvider plus
        // an int that differs per handler.
        Messenger.TaskQueue taskQueue1 = messenger.makeTaskQueue();
        new MessageChannel<>(messenger, "dev.flutter.pigeon.PathProviderApi.getTemporaryPath", new MessageCodec(), taskQueue1)
                .setMessageHandler(new TemporaryPathHandler(pathProvider, 18));

        Messenger.TaskQueue taskQueue2 = messenger.makeTaskQueue();
        new MessageChannel<>(messenger, "dev.flutter.pigeon.PathProviderApi.getApplicationSupportPath", new MessageCodec(), taskQueue2)
                .setMessageHandler(new SupportPathHandler(pathProvider, 14));

        Messenger.TaskQueue taskQueue3 = messenger.makeTaskQueue();
        new MessageChannel<>(messenger, "dev.flutter.pigeon.PathProviderApi.getApplicationDocumentsPath", new MessageCodec(), taskQueue3)
                .setMessageHandler(new DocumentsPathHandler(pathProvider, 8));

        Messenger.TaskQueue taskQueue4 = messenger.makeTaskQueue();
        new MessageChannel<>(messenger, "dev.flutter.pigeon.PathProviderApi.getApplicationCachePath", new MessageCodec(), taskQueue4)
                .setMessageHandler(new CachePathHandler(pathProvider, 7));

        Messenger.TaskQueue taskQueue5 = messenger.makeTaskQueue();
        new MessageChannel<>(messenger, "dev.flutter.pigeon.PathProviderApi.getExternalStoragePath", new MessageCodec(), taskQueue5)
                .setMessageHandler(new ExternalStoragePathHandler(pathProvider, 8));

        Messenger.TaskQueue taskQueue6 = messenger.makeTaskQueue();
        // The two plural channels, getExternalCachePaths and getExternalStoragePaths, use their
        // own handler classes, separate from the single-path getExternalStoragePath channel above.
        new MessageChannel<>(messenger, "dev.flutter.pigeon.PathProviderApi.getExternalCachePaths", new MessageCodec(), taskQueue6)
                .setMessageHandler(new ExternalCachePathsHandler(pathProvider, 9));

        Messenger.TaskQueue taskQueue7 = messenger.makeTaskQueue();
        new MessageChannel<>(messenger, "dev.flutter.pigeon.PathProviderApi.getExternalStoragePaths", new MessageCodec(), taskQueue7)
                .setMessageHandler(new ExternalStoragePathsHandler(pathProvider, 12));
    }

    @Override
    public void onSurfaceRequested(ProcessorRegistry request) {
        // Detached texture sized to the request; released by the callback once the surface is done.
        SurfaceTexture texture = new SurfaceTexture(0);
        // The default buffer size is set from the request before the Surface is created, so frames
        // are produced at the requested width and height.
        texture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
        // detachFromGLContext releases the texture from the GL context it was created in, so a
        // consumer can later attach it to a context of its own.
        texture.detachFromGLContext();
        Surface surface = new Surface(texture);
        request.provideSurface(surface, ExecutorUtils.defaultExecutor(), new SurfaceReleaser(surface, texture));
    }

    @Override
    public Object create(NumberFormatter container) {
        // Container is not read. The supplier's value is cast to ScheduledExecutorService, so a
        // value of another type fails here with ClassCastException.
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
    }
}
