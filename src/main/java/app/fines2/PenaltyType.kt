/*
 * Penalty categories stored in FinesPenaltyDetailsModel.penaltyType.
 */
package app.fines2

enum class PenaltyType {
    UNDEFINED,

    TRAFFIC,
    OFFER,
    ACCIDENT,
}
