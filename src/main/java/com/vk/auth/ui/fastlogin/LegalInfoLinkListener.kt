/*
 * Passes each clicked legal-info link string to the FastLoginPresenter this listener was built
 * with.
 */
package com.vk.auth.ui.fastlogin

import loginpresenter.FastLoginPresenter

internal class LegalInfoLinkListener(private val receiver: FastLoginPresenter) : Function1<String, Unit> {

    override fun invoke(link: String) {
        receiver.onLegalInfoLinkClick(link)
    }
}
