/*
 * Adapts S3 TransferUtility callbacks to the app's UploadState and hands each one, with its
 * transfer id, to the callback supplied by the service.
 */
package dalrodex.today.fileservice

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import upload.model.UploadState

class TransferStateListener(
    private val onUpdateState: onUpdateTransferState
) : TransferListener {
    /**
     * WAITING maps to START, while IN_PROGRESS and COMPLETED map to their counterparts. Every
     * other state, such as PAUSED, CANCELED or FAILED, counts as ERROR, and a null state is
     * ignored.
     */
    override fun onStateChanged(id: Int, state: TransferState?) {
        state?.let { transferState ->
            when (transferState) {
                TransferState.WAITING -> onUpdateState(id, UploadState.START)
                TransferState.IN_PROGRESS -> onUpdateState(
                    id,
                    UploadState.IN_PROGRESS
                )

                TransferState.COMPLETED -> onUpdateState(id, UploadState.COMPLETE)
                else -> onUpdateState(id, UploadState.ERROR)
            }
        }
    }

    /**
     * Byte counts are not forwarded, so progress is tracked only per whole file.
     */
    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        // Nothing.
    }

    override fun onError(id: Int, ex: Exception?) {
        onUpdateState(id, UploadState.ERROR)
    }
}
