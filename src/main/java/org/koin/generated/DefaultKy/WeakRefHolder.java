/*
 * Holds a WeakReference given at construction, so the holder itself does not keep the referent
 * reachable.
 */
package org.koin.generated.DefaultKy;

import java.lang.ref.WeakReference;

public final class WeakRefHolder {
    public final WeakReference reference;

    public WeakRefHolder(WeakReference weakReference) {
        this.reference = weakReference;
    }
}
