package app.errormapping

import dalrodex.today.api.errors.DalroDexServiceUnavailable
import dalrodex.today.api.errors.DalroDexUnauthorizedException
import dalrodex.today.api.response.BaseResponse
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ErrorMapperTest {

    private fun http(status: Int, body: String) = HttpException(
        Response.error<Any>(status, body.toResponseBody("application/json".toMediaType()))
    )

    @Test
    fun serverErrorsBecomeApiErrorsByBodyCodeAndHttpStatus() {
        // A body code in the kept set wins over the HTTP status and keeps the server's message.
        val kept = ErrorMapper.toDalroDexException(
            http(403, """{"code":418,"text":"Машина занята","message":"busy"}""")
        ).toApiError()
        assertEquals(418, kept.code)
        assertEquals("Машина занята", kept.text)
        assertEquals("busy", kept.message)
        // Otherwise HTTP 403 means not signed in.
        assertTrue(ErrorMapper.toDalroDexException(http(403, """{"code":5}""")) is DalroDexUnauthorizedException)
        // A network failure is "service unavailable"; any other throwable gets code -3.
        assertTrue(ErrorMapper.toDalroDexException(IOException("down")) is DalroDexServiceUnavailable)
        val other = BaseResponse.fromThrowable(IllegalStateException())
        assertFalse(other.isSuccess)
        assertEquals(-3, other.code)
        assertEquals("IllegalStateException", other.text)
    }
}
