// Stand-in for androidx.viewbinding's ViewBinding (view binding runtime, not served): what a generated binding gives.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
