// Stand-in for androidx.viewbinding (not served here): the interface that the hand-written bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
