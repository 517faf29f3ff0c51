/*
 * Zero-argument function object that, when invoked, calls the optional callback with the stored
 * user info and click target, and does nothing if the callback is null.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class ClickCallbackLambda(
    private val callback: ((ELKUserInfoMini, Click) -> Unit)?,
    private val callbackData: ELKUserInfoMini,
    private val callbackTarget: Click
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        callback?.invoke(callbackData, callbackTarget)
    }
}
