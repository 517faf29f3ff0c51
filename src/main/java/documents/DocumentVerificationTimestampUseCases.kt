package documents

/*
 * The registration status screen's deadline for the document check, written from its two callers
 * (registration.v1 RegistrationViewModel, RegistrationStatusViewModel): a saved point in time
 * (epoch milliseconds) that the status screen reads, sets when none is saved, and the
 * registration resets. No file holds an implementation or names where it is kept, so nothing
 * binds these and nothing builds the two view models.
 */

interface GetDocumentVerificationTimestampUseCase {
    /** The saved deadline, or null when none is saved. */
    suspend fun execute(): Long?
}

interface SaveDocumentVerificationTimestampUseCase {
    suspend fun execute(timestamp: Long)
}

interface RemoveDocumentTimestampUseCase {
    suspend fun execute()
}
