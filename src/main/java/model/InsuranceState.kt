/*
 * Three switch states of an insurance, as CarSummary.status holds them.
 */
package model

enum class InsuranceState { ON, OFF, FREE }
