package utils

/** The text without its spaces, e.g. "999 123 45 67" -> "9991234567". */
fun removeSpaces(text: String): String = text.replace(" ", "")
