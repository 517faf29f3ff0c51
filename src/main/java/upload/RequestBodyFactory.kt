package upload

import java.io.File
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Custom factory for building request parameters
 */

object RequestBodyFactory {

    fun createNullableTextBody(text: String?): RequestBody? {
        // A null text gives a null body.
        return text?.toRequestBody("text/plain".toMediaType())
    }

    //creates separated request body part for date
    fun createDateBody(date: String): RequestBody {
        return date.toRequestBody("text/plain".toMediaType())
    }

    //creates simple request body part for media upload
    fun createFilePart(path: String): MultipartBody.Part { //Part for upload
        return createPart(path, "file")
    }

    fun createPart(path: String, type: String): MultipartBody.Part {
        val file = File(path)
        // With no dot, lastIndexOf gives -1 and the whole file name becomes the extension, so "photo"
        // yields "image/photo".
        val fileExtension = file.name.substring(file.name.lastIndexOf(".") + 1)
        // The media type is always image/<extension>, lowercased with Locale.ROOT so "a.JPG" gives
        // "image/jpg" on any device locale.
        val part =
            "image/${fileExtension.lowercase(Locale.ROOT)}".toMediaType().let {
                file.asRequestBody(it)
            }
        // The form field name is type and the filename sent is only the last path segment, so
        // "/tmp/a.png" sends "a.png".
        return MultipartBody.Part.createFormData(type, file.name, part)
    }
}
