/*
 * Wraps an Android Context in an immutable holder for injection.
 */
package app.payment;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
