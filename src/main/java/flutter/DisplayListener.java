/*
 * Two-callback listener that FlutterUiDisplayWatcher registers with FlutterJNI.
 */
package flutter;

public interface DisplayListener {
    void onUiDisplayed();

    void onUiNoLongerDisplayed();
}
