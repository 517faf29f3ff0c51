package app.network3

import fileupload.network.model.FileUploadResponse
import fileupload.network.model.FilesUploadRequest
import qr.a_2
import qr.o_2
import qr.t
import yk.Result2

interface UploadApi {
    @o_2("api/v3/uploads")
    suspend fun uploadFiles(
        @t("session_id") sessionId: String,
        @a_2 filesUploadRequest: FilesUploadRequest,
    ): Result2<FileUploadResponse>
}
