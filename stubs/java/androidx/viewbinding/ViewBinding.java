/*
 * Stand-in for androidx.viewbinding (not served here): the one interface that PermissionX and
 * the data-binding stand-in name.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
