/*
 * Builds a DialogListener whose arguments hold an ElkDataModel as a string under the key
 * NativeDialogFragmentTag. The string comes first from JsonEngines.kotlinxJson with ElkDataModel's
 * serializer, then from JsonEngines.gson, and otherwise falls back to empty. A warning is logged
 * for each attempt whose result is flagged by yk.t.g or is null. Throwables from either attempt
 * are caught, so a model that fails to serialize still yields a dialog.
 */
package org.koin.generated.DefaultKy;

import android.os.Bundle;

public abstract class DialogFactoryKt
{
    public static DialogListener createDialog(final ElkDataModel elkDataModel) {
        Object result;
        try {
            yk.t.a_2 companion = yk.t.b;
            final uo.b_2 kotlinxJson = JsonEngines.kotlinxJson();
            kotlinxJson.a();
            result = yk.t.b(kotlinxJson.c(ElkDataModel.Companion.serializer(), elkDataModel));
        } catch (Throwable e) {
            yk.t.a_2 companion = yk.t.b;
            result = yk.t.b(yk.u_2.a(e));
        }
        String json = (String) (yk.t.g(result) ? null : result);
        if (yk.t.g(result) || json == null) {
            final Throwable cause = yk.t.e(result);
            Logger2.logWarning("PARSER",
                    "Kotlin serializer couldn't serialize " + String.valueOf(ElkDataModel.class) + " - " + elkDataModel
                    + " \nCause: " + cause, false, 12);
        }
        // The second attempt runs only when the first left json null.
        if (json == null) {
            Object gsonResult;
            try {
                gsonResult = yk.t.b(JsonEngines.gson().t(elkDataModel));
            } catch (Throwable e) {
                yk.t.a_2 companion = yk.t.b;
                gsonResult = yk.t.b(yk.u_2.a(e));
            }
            json = (String) (yk.t.g(gsonResult) ? null : gsonResult);
            if (yk.t.g(gsonResult) || json == null) {
                final Throwable cause = yk.t.e(gsonResult);
                Logger2.logWarning("PARSER",
                        "Gson couldn't serialize " + String.valueOf(ElkDataModel.class) + " - " + elkDataModel
                        + " \nCause: " + cause, false, 12);
            }
            if (json == null) {
                json = "";
            }
        }
        final DialogListener dialogListener = new DialogListener(0);
        final Bundle arguments = new Bundle(1);
        // Code reading this argument must use the same key and accept an empty string.
        arguments.putString("NativeDialogFragmentTag", json);
        dialogListener.setArguments(arguments);
        return dialogListener;
    }
}
