/*
 * Lists the four values an upload file's state can hold.
 */
package upload.model

public enum class UploadState {
    IN_PROGRESS,

    ERROR,

    START,

    COMPLETE
}
