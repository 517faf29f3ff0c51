/*
 * Passes every focus change of the phone field, true or false, to the FastLoginPresenter this
 * listener was built with.
 */
package com.vk.auth.ui.fastlogin

import loginpresenter.FastLoginPresenter

internal class PhoneFocusListener(private val receiver: FastLoginPresenter) : Function1<Boolean, Unit> {

    override fun invoke(hasFocus: Boolean) {
        receiver.onPhoneFocusChange(hasFocus)
    }
}
