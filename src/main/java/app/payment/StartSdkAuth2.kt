/*
 * Auth start event with an optional token and method, both null by default; toString labels it
 * StartSdkAuth.
 */
package app.payment

import spay.sdk.domain.model.request.SdkAuthRequestBody

data class StartSdkAuth2(val authModel: AuthToken? = null, val authMethod: SdkAuthRequestBody.AuthMethod? = null) : BaseHolder() {
    override fun toString(): String = "StartSdkAuth(authModel=$authModel, authMethod=$authMethod)"
}
