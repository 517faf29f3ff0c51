package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref

class ErrorInfoFactory(val errorCode: Ref.IntRef, val response: okhttp3.Response) : () -> ErrorResponse2 {

    override fun invoke(): ErrorResponse2 {
        // The error code header may be absent from the response.
        return ErrorResponse2(response.message, errorCode.element, response.headers["x-elk-error-code"])
    }
}
