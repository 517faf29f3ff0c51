package app.card

/**
 * UI-модель приоритетной карты.
 *
 * @property cardText Текст карты
 * @property shortCardText Короткий текст карты
 * @property imageUrl URL изображения карты
 * @property spendingMode Режим трат
 * @property spendingPercent Траты в процентах
 * @property garlaVikPercent Начисления в процентах
 */
data class PriorityCardUiModel(
val cardText: String?,
val shortCardText: String,
val imageUrl: String,
val spendingMode: Boolean,
val spendingPercent: Int,
val garlaVikPercent: Int,
)
