/*
 * Supplies Preferences built by ServiceProviders.Companion.createStore from an Android Context and
 * returned through i_2.e.
 */
package app.model;

import android.content.Context;

import fj.d_2;
import fj.i_2;
import prefs.Preferences;

public final class StoreProvider implements d_2<Preferences> {

    public static Preferences provideStore(Context context) {
        return i_2.e(ServiceProviders.Companion.createStore(context));
    }
}
