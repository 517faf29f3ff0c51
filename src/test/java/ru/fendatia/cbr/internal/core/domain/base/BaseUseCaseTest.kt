/*
 * Checks how BaseUseCase.execute handles an exception thrown from run. The exception is returned
 * as Result2.Failure, mapped onto the repository's CBRSDKState, and passed to the host's error
 * handler in AppSettings. A 401 becomes Unauthorized, another API code Unknown, a network error
 * NetworkError, and an applicant-not-found error ApplicantNotFound. That last one is not reported
 * to the handler.
 */
package ru.fendatia.cbr.internal.core.domain.base

import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.fendatia.cbr.core.data.listener.CBRErrorHandler
import ru.fendatia.cbr.core.data.model.CBRApplicantNotFoundException
import ru.fendatia.cbr.core.data.model.CBRException
import ru.fendatia.cbr.core.data.model.CBRSDKState
import ru.fendatia.cbr.internal.core.common.AppSettings
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.domain.model.Result2

class BaseUseCaseTest {

    /**
     * A use case whose run always throws the given exception, so each call exercises only the
     * failure path of execute.
     */
    private class Failing(repository: CommonRepository, private val error: Exception) : BaseUseCase<Unit, Unit>(repository) {
        override suspend fun run(params: Unit): Result2<Exception, Unit> = throw error
    }

    @After
    fun clearHandler() {
        // The error handler is shared state, so it is cleared to keep it out of other tests.
        AppSettings.errorHandler = null
    }

    @Test
    fun failuresSetTheSdkStateAndOnlySdkErrorsReachTheHost() = runBlocking {
        val repository = CommonRepository()
        val reported = mutableListOf<CBRException>()
        AppSettings.errorHandler = CBRErrorHandler { reported += it }

        val unauthorized = CBRException.Api(401)
        assertEquals(Result2.Failure(unauthorized), Failing(repository, unauthorized).execute(Unit))
        assertEquals(CBRSDKState.Failed.Unauthorized, repository.state.value)

        val serverError = CBRException.Api(500)
        Failing(repository, serverError).execute(Unit)
        assertEquals(CBRSDKState.Failed.Unknown(serverError), repository.state.value)

        val network = CBRException.Network(IOException("offline"))
        Failing(repository, network).execute(Unit)
        assertEquals(CBRSDKState.Failed.NetworkError(network), repository.state.value)

        val notFound = CBRApplicantNotFoundException()
        Failing(repository, notFound).execute(Unit)
        assertEquals(CBRSDKState.Failed.ApplicantNotFound(notFound), repository.state.value)

        // Reports arrive in call order. CBRApplicantNotFoundException is missing from the list, so
        // it is expected not to reach the host.
        assertEquals(listOf(unauthorized, serverError, network), reported)
    }
}
