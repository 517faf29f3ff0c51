package app.payment;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

public interface PrefsSource {
    String getName();

    SharedPreferences getPrefs(Context context, int mode, Function0 function0);
}
