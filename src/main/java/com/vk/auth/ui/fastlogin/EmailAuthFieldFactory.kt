/*
 * Each call builds a new AuthField of the email kind with FieldStyle.
 */
package com.vk.auth.ui.fastlogin

import authfields.AuthField
import authfields.AuthFieldType
import authfields.FieldStyle

internal object EmailAuthFieldFactory : Function0<AuthField> {

    override fun invoke() = AuthField(AuthFieldType.Kind.EMAIL, FieldStyle)
}
