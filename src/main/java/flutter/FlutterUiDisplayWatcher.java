/*
 * At construction, registers a DisplayListener with the given FlutterJNI. Both of its callbacks
 * only call getClass on the watcher and record nothing.
 */
package flutter;

import android.os.Handler;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicLong;

public final class FlutterUiDisplayWatcher {

  public FlutterUiDisplayWatcher(FlutterJNI jni) {
    new AtomicLong(0);
    // The no-argument Android Handler binds to the current thread's Looper and throws if that
    // thread has none.
    new Handler();
    new HashSet();
    jni.addIsDisplayingFlutterUiListener(
        new DisplayListener() {
          @Override
          public final void onUiDisplayed() {
            FlutterUiDisplayWatcher.this.getClass();
          }

          @Override
          public final void onUiNoLongerDisplayed() {
            FlutterUiDisplayWatcher.this.getClass();
          }
        });
  }
}
