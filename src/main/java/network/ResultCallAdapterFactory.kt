package network

import io.reactivex.Observable
import result.ApiResult
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResultCallAdapterFactory private constructor() : CallAdapter.Factory() {
    companion object {
        @JvmStatic
        fun create(): CallAdapter.Factory {
            return ResultCallAdapterFactory()
        }
    }

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *>? {
        // Returning null for any other return type lets Retrofit try the next registered factory.
        if (getRawType(returnType) != ApiResult::class.java || returnType !is ParameterizedType) return null

        return ResultCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class ResultCallAdapter<R : Any>(
        private val bodyType: Type,
    ) : CallAdapter<R, Any> {
        /**
         * The body type is the ApiResult's type argument, which the converters read.
         */
        override fun responseType(): Type = bodyType

        /**
         * The request runs when the result is subscribed; a refusal (no body) is its error.
         */
        override fun adapt(call: Call<R>): Any = ApiResult(Observable.fromCallable {
            val response = call.execute()
            response.body() ?: throw HttpException(response)
        })
    }
}
