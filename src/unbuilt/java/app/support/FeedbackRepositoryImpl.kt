package app.support

import app.supportapi.FeedbackService
import sp.c0_2
import sp.h0_2
import java.io.File

internal class FeedbackRepositoryImpl(
    private val service: FeedbackService
) : FeedbackRepository {

    override suspend fun sendFeedback(
        inputText: String,
        items: List<String>
    ): Result<Unit> {
        // Every attachment becomes its own part tagged as PNG whatever its actual format, and the
        // text goes in a part named "text".
        val request = buildMap<String, h0_2> {
            items.forEach { item ->
                val file = File(item)
                // The part name also carries the file name of the attachment
                this["attach\"; filename=\"${file.name}"] = h0_2.Companion.a(
                    file,
                    c0_2.e.b("image/png")
                )
            }
            // The text part is written after the attachments, so it replaces any entry already
            // using the key "text".
            this["text"] = h0_2.Companion.b(
                inputText,
                c0_2.e.b("text/plain")
            )
        }

        return service.sendFeedback(request)
    }

    override fun deleteFiles(paths: List<String>) {
        paths.forEach { item ->
            val file = File(item)
            // The boolean result is ignored, so missing or locked files fail silently.
            file.delete()
        }
    }
}
