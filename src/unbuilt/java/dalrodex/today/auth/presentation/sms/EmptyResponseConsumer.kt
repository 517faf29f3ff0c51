/*
 * Stateless singleton callback that accepts any ApiResponse of String and has no effect, so it can
 * be passed wherever such a consumer is required.
 */
package dalrodex.today.auth.presentation.sms

import dalrodex.today.api.response.ApiResponse

internal object EmptyResponseConsumer : Function1<ApiResponse<String>, Unit> {
    override fun invoke(it: ApiResponse<String>) {
        // The response is deliberately ignored
    }
}
