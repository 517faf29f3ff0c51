/*
 * Opens SharedPreferences through a supplied initializer, with bounded retrying. openPreferences
 * counts attempts and invokes initSp, catching any throwable as a failure. From the fourth attempt
 * on, a failure clears the provider's preference file. A null or failed result is handed to
 * provider.openPreferences together with the new count.
 */
package app.payment;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public abstract class SharedPrefsRetry {

    public static SharedPreferences openPreferences(PreferencesProvider provider, Context context, int currentRetry, Function0 initSp) {
        // currentRetry is the number of earlier attempts; a first call passes 0, giving retryCount
        // 1, and only later attempts are logged.
        int retryCount = currentRetry + 1;
        if (retryCount > 1) {
            Timber.Forest.d("Seamless SP count of try - " + retryCount);
        }
        // A call with currentRetry 9 reaches retryCount 10 and returns null without invoking
        // initSp again.
        if (10 == retryCount) {
            return null;
        }
        Object invoke;
        try {
            invoke = (SharedPreferences) initSp.invoke();
        } catch (Throwable th) {
            invoke = ResultKt.createFailure(th);
        }
        // The cleared file is named by the package name plus the provider's suffix; if clearing
        // itself fails, the failure is only logged.
        if (invoke instanceof Result.Failure && retryCount > 3) {
            Object clearResult;
            try {
                context.getSharedPreferences(context.getPackageName() + provider.getFileSuffix(), Context.MODE_PRIVATE).edit().clear().apply();
                clearResult = Unit.INSTANCE;
            } catch (Throwable th3) {
                clearResult = ResultKt.createFailure(th3);
            }

            if (clearResult instanceof Result.Failure) {
                Timber.Forest.d("SP result --- " + ((Result.Failure) clearResult).exception);
            }
        }
        // A failure becomes null here, so both a failed and a null initializer result go to the
        // provider with the updated count.
        Object result = invoke instanceof Result.Failure ? null : invoke;
        SharedPreferences sharedPreferences = (SharedPreferences) result;
        if (sharedPreferences == null) {
            sharedPreferences = provider.openPreferences(context, retryCount, initSp);
        }
        return sharedPreferences;
    }

}
