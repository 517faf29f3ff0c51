package network

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import or.g_2
import dalrodex.today.ErrorMapper
import dk.b_2
import dk.i_2
import dk.o_2
import java.lang.reflect.Type

class ResultCallAdapterFactory private constructor() : CallAdapter.Factory() {
    private val delegateFactory = g_2.a()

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
        // Returning null when the delegate cannot handle the return type lets Retrofit try the
        // next registered factory.
        val delegateCallAdapter =
            delegateFactory.get(returnType, annotations, retrofit) ?: return null

        return ResultCallAdapter(delegateCallAdapter)
    }

    private class ResultCallAdapter<R>(
        private val wrapped: CallAdapter<R, *>,
    ) : CallAdapter<R, Any> {
        /**
         * The body type is unchanged, so converters see the same type the delegate would.
         */
        override fun responseType(): Type = wrapped.responseType()

        /**
         * A new ErrorMapper is made for each adapted call.
         */
        override fun adapt(call: Call<R>): Any {
            val errorMapper = ErrorMapper()

            // Results of the three handled wrapper types get their errors passed through mapError;
            // any other adapted type is returned untouched.
            @Suppress("UNCHECKED_CAST")
            return when (val result = wrapped.adapt(call)) {
                is o_2<*> -> (result as o_2<R>).d { error ->
                    o_2.a(errorMapper.mapError(error))
                }.c { response ->
                    errorMapper.mapResponse(response).E(response)
                }

                is i_2<*> -> (result as i_2<R>).B { error ->
                    i_2.p(errorMapper.mapError(error))
                }.r { response ->
                    errorMapper.mapResponse(response)
                }

                is b_2 -> result.b { error ->
                    b_2.a(errorMapper.mapError(error))
                }

                else -> result
            }
        }
    }
}
