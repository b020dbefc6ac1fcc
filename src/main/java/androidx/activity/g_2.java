/*
 * Delivers one stored result for a request code when run, either to the registered callback or, if
 * there is none, into the parsed pending results.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;

import contract.ResultContract;

public final class g_2 implements Runnable {
    public final ComponentActivity.b c;
    public final int a;
    public final ResultContract.ResultValue b;

    public g_2(ComponentActivity.b registry, int requestCode, ResultContract.ResultValue result) {
        this.c = registry;
        this.a = requestCode;
        this.b = result;
    }

    @Override
    public final void run() {
        Object output = this.b.value;
        ActivityResultRegistry reg = c;

        String key = reg.mRcToKey.get(a);
        // An unknown request code drops the result.
        if (key == null) {
            return;
        }
        ActivityResultRegistry.CallbackAndContract callback = reg.mKeyToCallback.get(key);
        if (callback == null || callback.mCallback == null) {
            // The output replaces any raw pending entry stored under the same key.
            reg.mPendingResults.remove(key);
            reg.mParsedPendingResults.put(key, output);
            return;
        }

        // Fires only if the key was still in mLaunchedKeys, and removing it here means a repeat
        // run for that key skips the callback.
        if (reg.mLaunchedKeys.remove(key)) {
            callback.mCallback.onActivityResult(output);
        }
    }
}
