/*
 * Lists five pairs in ascending order of type code, 1 through 5, each holding that code and an Int
 * value taken from SelfieStrings.
 */
package inspection.selfie.mapping

import dalrodex.today.feature.selfie.SelfieStrings

/**
 * Пары «код типа — значение из [SelfieStrings]».
 */
object SelfieTypeMapping {
    val typePairs: List<Pair<Int, Int>> = listOf(
        1 to SelfieStrings.Side2142,
        2 to SelfieStrings.Back8f06,
        3 to SelfieStrings.ThirdType,
        4 to SelfieStrings.Back30d6,
        5 to SelfieStrings.Side6534
    )
}
