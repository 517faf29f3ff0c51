/*
 * Each call builds a new AuthField of the phone-number kind with FieldStyle.
 */
package com.vk.auth.ui.fastlogin

import authfields.AuthField
import authfields.AuthFieldType
import authfields.FieldStyle

internal object PhoneAuthFieldFactory : Function0<AuthField> {

    override fun invoke() = AuthField(AuthFieldType.Kind.PHONE_NUMBER, FieldStyle)
}
