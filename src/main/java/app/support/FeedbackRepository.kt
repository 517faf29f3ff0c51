/*
 * Contract for sending feedback and deleting the attached files.
 */
package app.support

interface FeedbackRepository {
    suspend fun sendFeedback(
        inputText: String,
        items: List<String>
    ): Result<Unit>

    fun deleteFiles(paths: List<String>)
}
