/*
 * Holds one detector model run: its name, output score and execution time in milliseconds.
 */
package ru.fendatia.cbr.internal.ml.badphotos.models

internal class UnsatisfactoryPhotosDetectorResult(
    val modelName: String,
    // Score ответа модели
    val score: Float,
    // Время выполнения сетки
    val executionTimeMs: Long,
) {
    override fun toString(): String {
        // Only the score is printed; the model name and execution time are left out.
        return "UnsatisfactoryPhotosDetectorResult(res=$score)"
    }
}
