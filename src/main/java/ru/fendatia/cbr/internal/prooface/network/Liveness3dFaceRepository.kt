package ru.fendatia.cbr.internal.prooface.network

/** The liveness check's server side; only the answers that the screen shows are here. */
class Liveness3dFaceRepository {

    sealed class LivenessRepositoryResult {
        /** The server's verdict, e.g. "passed" or "failed". */
        data class Success(val availability: String) : LivenessRepositoryResult()
        data class Error(val exception: Exception) : LivenessRepositoryResult()
    }
}
