/*
 * Review outcomes keyed by their wire strings; fromValue maps any unknown or null string to Error.
 */
package ru.fendatia.cbr.internal.core.data.model

enum class AnswerType(val value: String) {
	Ignored("IGNORED"),
	Red("RED"),
	Yellow("YELLOW"),
	Green("GREEN"),
	Error("ERROR");

	companion object {
		fun fromValue(value: String?): AnswerType =
			entries.firstOrNull { it.value == value } ?: Error
	}
}
