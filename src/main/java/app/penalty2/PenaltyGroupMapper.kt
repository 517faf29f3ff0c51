/*
 * Turns penalty models into display groups. It sorts them newest first and precomputes each one's
 * dates, subtitle, state background and amount. It then flags where a new month starts.
 * isPenaltyV3Available decides whether the raw amount and typeNameV3 are used, or the
 * money-formatted amount and carNumberV1Title.
 */
package app.penalty2

import app.penalty.PenaltyGroupDto
import fines.penalty.ui.PenaltyUiMapper
import app.fines2.FinesPenaltyModel

internal class PenaltyGroupMapper(
    private val mapper: PenaltyUiMapper,
) {

    fun toPenaltyGroups(penalties: List<FinesPenaltyModel>, isPenaltyV3Available: Boolean): List<PenaltyGroupDto> {
        // Holds the monthIndex of the last boundary seen. Starting at -1 makes the first item
        // selected unless its own monthIndex is -1.
        var previousMonthId: Int = -1
        return penalties
            .sortedWith(PenaltyDateComparator())
            .map {
                PenaltyGroupDto(
                    penalty = it,
                    createdAtFormatMonthDate = mapper.formatMonthYear(it.date),
                    createdAtFormatWithDayNameDate = mapper.formatWeekDateTime(it.date),
                    formattedCarModelTitle = it.formatSubtitle(isPenaltyV3Available),
                    statusStateBackgroundResource = mapper.getStateResource(it.stateType),
                    totalAmountRubFormat = if (isPenaltyV3Available) {
                        it.amount
                    } else {
                        // An amount that does not parse as an Int is formatted as 0.
                        mapper.formatMoney(it.amount.toIntOrNull() ?: 0)
                    }
                )
            }
            // Only the first item of each month is marked as selected
            .map {
                // The DTOs are changed in place. For monthIndex values 5, 5, 4 in sorted order,
                // isSelected becomes true, false, true.
                it.isSelected = previousMonthId != it.monthIndex
                if (previousMonthId != it.monthIndex) {
                    previousMonthId = it.monthIndex
                }
                it
            }
    }

    private fun FinesPenaltyModel.formatSubtitle(
        isPenaltyV3Available: Boolean
    ): String {
        // A null carNumberV1Title becomes an empty string after the comma.
        return carModelTitle + ", " + if (isPenaltyV3Available) typeNameV3 else carNumberV1Title.orEmpty()
    }

    // Newest penalties first
    class PenaltyDateComparator : Comparator<FinesPenaltyModel> {

        override fun compare(o1: FinesPenaltyModel, o2: FinesPenaltyModel): Int {
            // Swapping the arguments reverses the natural date order.
            return compareValues(o2.date, o1.date)
        }
    }
}
