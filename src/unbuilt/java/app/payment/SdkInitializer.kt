/*
 * Sets up the app's local secured shared prefs, then initializes the app with the given function,
 * storing the result in ref.
 */
package app.payment

import android.content.Context
import kotlin.jvm.internal.Ref
import spay.sdk.SPaySdkApp

private class SdkInitializer(
    private val app: SPaySdkApp,
    private val context: Context,
    private val ref: Ref.ObjectRef<Any?>,
    private val function: (Any?) -> Any?
) {

    suspend operator fun invoke() {
        app.initLocalSecuredSharedPrefs(context)
        ref.element = app.initialize(function)
    }
}
