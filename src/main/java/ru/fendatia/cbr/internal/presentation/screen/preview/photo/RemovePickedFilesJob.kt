/*
 * Deletes each given file in list order, logging its absolute path before each attempt. The
 * coroutine scope argument is not used.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import java.io.File
import kotlinx.coroutines.CoroutineScope
import ru.fendatia.cbr.internal.camera.photo.presentation.document.DebugLogger

internal class RemovePickedFilesJob(val files: List<File>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        for (file in files) {
            DebugLogger.log("DocCapture", "deleting ${file.absolutePath}")
            file.delete()
        }
    }
}
