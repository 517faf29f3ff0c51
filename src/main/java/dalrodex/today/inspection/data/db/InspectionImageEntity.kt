package dalrodex.today.inspection.data.db

import androidx.annotation.Keep

/**
 * Представляет сущность данных одного изображения/отметки инспекции.
 */
@Keep
data class InspectionImageEntity(
    val id: Long = 0,

    val timestamp: Long,

    val carId: String,

    val orderId: String,

    val imagePath: String,

    val isSelfie: Boolean,
)
