/*
 * UI copy of the penalty kind, mapped one-to-one by PenaltyUiMapper.
 */
package fines.penalty.ui

internal enum class PenaltyType {
    UNDEFINED, TRAFFIC, OFFER, ACCIDENT
}
