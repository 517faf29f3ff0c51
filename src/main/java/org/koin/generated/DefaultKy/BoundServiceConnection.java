/*
 * Abstract ServiceConnection base that gives subclasses a public, mutable bound flag.
 */
package org.koin.generated.DefaultKy;

import android.content.ServiceConnection;

public abstract class BoundServiceConnection implements ServiceConnection {
    public boolean bound;
}
