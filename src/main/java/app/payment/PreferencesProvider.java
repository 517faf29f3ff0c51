package app.payment;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;

/** Opens the payment SDK's preference files, retrying a failed open (SharedPrefsRetry). */
public interface PreferencesProvider {
    String getFileSuffix();

    default SharedPreferences openPreferences(Context context, int currentRetry, Function0 initSp) {
        return SharedPrefsRetry.openPreferences(this, context, currentRetry, initSp);
    }
}
