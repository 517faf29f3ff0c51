/*
 * Decodes an image Uri into a Bitmap, using ImageDecoder on API 28+ and MediaStore below that. It
 * can shrink the bitmap so its longer side is at most 1024 px. It then writes it as quality-100
 * JPEG to a randomly named file in the app's external "selfiesAndDefectsPictures" directory. The
 * JPEG is first compressed into memory, then streamed to the file through copyStream.
 */
package app.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.util.UUID

object PhotoSaver {
    @JvmStatic
    fun saveUriAsFile(context: Context, savedUriPath: Uri?, isNeedResize: Boolean): File? {
        // A null Uri returns null; decoding errors propagate to the caller as exceptions.
        if (savedUriPath == null) {
            return null
        }
        val bitmap: Bitmap
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val src: ImageDecoder.Source =
                ImageDecoder.createSource(context.getContentResolver(), savedUriPath)
            bitmap = ImageDecoder.decodeBitmap(src)
        } else {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), savedUriPath)
        }
        return saveBitmapToFile(context, if (isNeedResize) scaleDown(bitmap) else bitmap)
    }

    private fun saveBitmapToFile(context: Context, bitmap: Bitmap): File {
        // A random UUID keeps names unique; the replace chain strips its hyphens before the file
        // is created.
        val FILE_NAME = UUID.randomUUID().toString() + ".JPG"

        val fileName = FILE_NAME
            .replace("-", "")
            .replace(" ", "")
            .replace("_", "")

        val filePathString = context.getExternalFilesDir("selfiesAndDefectsPictures")
        val filePathAndName = "$filePathString/$fileName"

        val file = File(filePathAndName)
        file.createNewFile()

        //Convert bitmap to byte array
        val output = FileOutputStream(file)
        // use closes the file stream even if compression or copying throws.
        output.use {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val bitmapData = byteArrayOutputStream.toByteArray()

        val inputStream: InputStream = ByteArrayInputStream(bitmapData)
        copyStream(inputStream, output)
        }
        return file
    }

    private fun scaleDown(realImage: Bitmap): Bitmap {
        val maxSide = Math.max(realImage.width, realImage.height)
        // E.g. 4000×3000 gives ratio 0.256 and 1024×768; an image whose longer side is at most
        // 1024 keeps its size.
        val ratio = if (maxSide > 1024) 1024.toFloat() / maxSide.toFloat() else 1f
        val width = (ratio * realImage.width).toInt()
        val height = (ratio * realImage.height).toInt()
        // filter = false scales without bilinear filtering.
        return Bitmap.createScaledBitmap(realImage, width, height, false)
    }

    /**
     * Copies through a 16 KiB direct buffer. compact keeps bytes a partial write left behind, and
     * the drain loop after end-of-stream writes whatever is still buffered. Closing both channels
     * also closes the wrapped streams.
     */
    fun copyStream(input: InputStream?, output: OutputStream?) {
        val inputChannel = Channels.newChannel(input)
        val outputChannel = Channels.newChannel(output)
        val buffer = ByteBuffer.allocateDirect(16 * 1024)
        while (inputChannel.read(buffer) != -1) {
            buffer.flip()
            outputChannel.write(buffer)
            buffer.compact()
        }
        buffer.flip()
        while (buffer.hasRemaining()) {
            outputChannel.write(buffer)
        }
        inputChannel.close()
        outputChannel.close()
    }
}
