package app.payment;

import android.content.SharedPreferences;

/** Gives the payment SDK's session preferences, or null when they can't be opened (StringPreferences). */
public interface SessionState {
    SharedPreferences getPreferences();
}
