/*
 * Lets Retrofit interface methods declared as returning Call<Result<X>> use a BackendErrorCall.
 * The factory checks the return type and extracts X. The adapter reports X to Retrofit as the body
 * type to convert, and adapt wraps each created call with the shared Json.
 */
package network.calladapter

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import kotlinx.serialization.json.Json
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class BackendErrorCallAdapter(
    private val resultType: Type,
    private val json: Json
) : CallAdapter<Type, Call<Result<Type>>> {

    override fun adapt(call: Call<Type>): BackendErrorCall<Type> = BackendErrorCall(call, json)

    override fun responseType(): Type = resultType

    class BackendErrorCallAdapterFactory(private val json: Json) : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): BackendErrorCallAdapter? {
            // Unwraps Call<Result<X>> down to X; other return types go to Retrofit's own adapters.
            if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
            val parameterUpperBound = getParameterUpperBound(0, returnType)
            if (getRawType(parameterUpperBound) != Result::class.java) return null
            // For Call<Result<User>>, the first upper bound is Result<User>, and this second one
            // is User.
            val resultType = getParameterUpperBound(0, parameterUpperBound as ParameterizedType)

            return BackendErrorCallAdapter(resultType, json)
        }
    }
}
