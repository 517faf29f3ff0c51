/*
 * Wraps a fines penalty with preformatted display strings, derives a year-and-month index from its
 * date at construction, and orders instances by that index, newest first.
 */
package app.penalty

import java.time.Instant
import java.util.Calendar
import java.util.Date
import app.fines2.FinesPenaltyModel

data class PenaltyGroupDto(
    val penalty: FinesPenaltyModel,
    val createdAtFormatMonthDate: String?,
    val createdAtFormatWithDayNameDate: String?,
    val formattedCarModelTitle: String?,
    val statusStateBackgroundResource: Int,
    val totalAmountRubFormat: String
) : Comparable<PenaltyGroupDto> {

    private var createdAtMillis: Long = 0
    var monthIndex: Int = 0
        private set
    private var isCurrentMonth: Boolean = false
    var isSelected: Boolean = false

    /**
     * The fields are declared above this block so their initializers run before it and do not
     * reset the computed values.
     */
    init {
        computeDateFields()
    }

    private fun computeDateFields() {
        // An unparsable date leaves monthIndex at 0, which sorts last.
        val date = runCatching { Date.from(Instant.parse(penalty.date)) }.getOrNull() ?: return
        val calendar = Calendar.getInstance().apply { time = date }

        // Вычисляем миллисекунды
        createdAtMillis = calendar.timeInMillis

        // Вычисляем индекс месяца
        monthIndex = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)

        // Вычисляем, является ли текущий месяц
        val now = Calendar.getInstance()
        val currentMonthIndex = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)
        isCurrentMonth = monthIndex == currentMonthIndex
    }

    override fun compareTo(other: PenaltyGroupDto): Int {
        return when {
            // Only monthIndex counts: the same month gives 0 and a later month on the other object
            // gives 1, so a sort places newer months first.
            other.monthIndex == monthIndex -> 0
            other.monthIndex > monthIndex -> 1
            else -> -1
        }
    }
}
