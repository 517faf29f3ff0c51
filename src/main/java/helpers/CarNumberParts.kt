package helpers

/** A plate's number without its region: what stands up to its last letter ("а123вс77" gives "а123вс"). */
fun String.firstPart(): String = take(indexOfLast { it.isLetter() } + 1)

/** A plate's region: the digits after its last letter ("а123вс77" gives "77"). */
fun String.secondPart(): String = drop(indexOfLast { it.isLetter() } + 1)
