package text.format

import java.text.DecimalFormat

val enabled = false

// One thread-local formatter slot per cached format
private val formatCache = Array(4) { ThreadLocal<DecimalFormat>() }
