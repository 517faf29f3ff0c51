/*
 * Wraps AuthView.onValidatePhoneError as a one-argument function, usable wherever a Function1
 * taking an AuthView is expected.
 */
package com.vk.auth

import authview.AuthView
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to AuthView::onValidatePhoneError
internal class ValidatePhoneErrorRef : FunctionReferenceImpl(
    1,
    AuthView::class.java,
    "onValidatePhoneError",
    "onValidatePhoneError()V",
    0
), Function1<AuthView, Any?> {
    override fun invoke(p1: AuthView) {
        p1.onValidatePhoneError()
    }

    /**
     * Holds one shared wrapper, so callers need not create their own.
     */
    companion object {
        @JvmField
        val instance: ValidatePhoneErrorRef = ValidatePhoneErrorRef()
    }
}
