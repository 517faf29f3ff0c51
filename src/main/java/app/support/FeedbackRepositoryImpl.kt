/*
 * Sends feedback through FeedbackService as a map of named multipart bodies, with one body per
 * attachment path and one text body. Deleting the files afterwards is a separate call.
 */
package app.support

import app.supportapi.FeedbackService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

internal class FeedbackRepositoryImpl(
    private val service: FeedbackService
) : FeedbackRepository {

    override suspend fun sendFeedback(
        inputText: String,
        items: List<String>
    ): Result<Unit> {
        val request = buildMap<String, RequestBody> {
            // Every attachment is labelled image/png, whatever its real type. Two paths with the
            // same file name produce the same key, so only the later one is kept.
            items.forEach { item ->
                val file = File(item)
                // The part name also carries the file name of the attachment
                this["attach\"; filename=\"${file.name}"] = file.asRequestBody("image/png".toMediaType())
            }
            // The text part is always added, even when there are no items.
            this["text"] = inputText.toRequestBody("text/plain".toMediaType())
        }

        // The service's Result is returned unchanged.
        return service.sendFeedback(request)
    }

    override fun deleteFiles(paths: List<String>) {
        paths.forEach { item ->
            val file = File(item)
            // The Boolean result is ignored, so files that are missing or cannot be deleted are
            // skipped silently.
            file.delete()
        }
    }
}
