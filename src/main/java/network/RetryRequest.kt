package network

import kotlinx.coroutines.delay
import dalrodex.today.api.response.BaseResponse

// Repeats the request until it succeeds or the last attempt is reached
suspend fun retryRequest(
    attempts: Int,
    repeatDelay: Long = 0L,
    request: suspend () -> BaseResponse,
): BaseResponse {
    // Runs request at most attempts times; with attempts of zero or less the loop body never runs
    // and the call ends in error.
    repeat(attempts) { index ->
        val isLast = index == attempts - 1
        try {
            val result = request()
            if (isLast || result.isSuccess) return result
        } catch (exception: Exception) {
            // Failures before the last attempt are swallowed so the next attempt still runs after
            // the delay.
            if (isLast) throw exception
        }
        delay(repeatDelay)
    }

    // Reached only when attempts is zero or negative, because the last iteration always returns or
    // throws.
    error("Impossible")
}
