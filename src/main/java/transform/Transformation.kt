package transform

import android.graphics.Bitmap
import coil3.size.Size

/**
 * A function to transform an input [Bitmap] to a different output [Bitmap].
 */
abstract class Transformation {

    /**
     * A key that uniquely identifies the transformation.
     */
    abstract val cacheKey: String

    /**
     * Transform the input [input] and return the transformed [Bitmap].
     */
    abstract suspend fun transform(input: Bitmap, size: Size): Bitmap

    /**
     * Equality and hash use only cacheKey, so instances with equal keys are interchangeable in
     * sets and map keys.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is Transformation && cacheKey == other.cacheKey)
    }

    override fun hashCode(): Int = cacheKey.hashCode()

    override fun toString(): String = "${this::class.simpleName}(cacheKey=$cacheKey)"
}
