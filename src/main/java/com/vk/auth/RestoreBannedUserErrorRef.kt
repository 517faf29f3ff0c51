/*
 * Wraps AuthView.onRestoreBannedUserError as a one-argument function, so it can go wherever a
 * Function1 taking an AuthView is expected.
 */
package com.vk.auth

import authview.AuthView
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to AuthView::onRestoreBannedUserError
internal class RestoreBannedUserErrorRef : FunctionReferenceImpl(
    1,
    AuthView::class.java,
    "onRestoreBannedUserError",
    "onRestoreBannedUserError()V",
    0
), Function1<AuthView, Any?> {
    /**
     * Calls the method on the given view; its Unit result fits the Any? return type.
     */
    override fun invoke(p1: AuthView) {
        p1.onRestoreBannedUserError()
    }

    companion object {
        @JvmField
        val instance: RestoreBannedUserErrorRef = RestoreBannedUserErrorRef()
    }
}
