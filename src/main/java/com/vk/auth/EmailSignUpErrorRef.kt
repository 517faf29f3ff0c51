/*
 * Wraps AuthView.onEmailSignUpError as a one-argument function, so it can go wherever a Function1
 * taking an AuthView is expected.
 */
package com.vk.auth

import authview.AuthView
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to AuthView::onEmailSignUpError
internal class EmailSignUpErrorRef : FunctionReferenceImpl(
    1,
    AuthView::class.java,
    "onEmailSignUpError",
    "onEmailSignUpError()V",
    0
), Function1<AuthView, Any?> {
    override fun invoke(p1: AuthView) {
        p1.onEmailSignUpError()
    }

    companion object {
        /**
         * One shared wrapper, reachable from Java as a static field.
         */
        @JvmField
        val instance: EmailSignUpErrorRef = EmailSignUpErrorRef()
    }
}
