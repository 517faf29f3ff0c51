/*
 * Wraps an SDK auth response body as a BaseHolder value.
 */
package app.payment

import spay.sdk.domain.model.response.SdkAuthResponseBody

internal data class HandleSdkAuthData(val sdkAuthResponseBody: SdkAuthResponseBody) : BaseHolder()
