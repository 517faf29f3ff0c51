package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

class ErrorInfoFactory(val errorCode: Ref.IntRef, val response: sp.i0_2) : () -> ErrorResponse2 {

    override fun invoke(): ErrorResponse2 {
        // The error code header may be absent from the response.
        return ErrorResponse2(response.L(), errorCode.element, response.K().b("x-elk-error-code"))
    }
}
