// Stand-in for androidx.viewbinding:viewbinding, which no registry serves: the type that the
// generated *Binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
