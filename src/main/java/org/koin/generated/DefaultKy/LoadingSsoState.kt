/*
 * Holds an optional partner colour and screen destination; EMPTY has both null, and of() builds
 * the same value by named arguments.
 */
package org.koin.generated.DefaultKy

data class LoadingSsoState(
    val partnerColorInt: Int?,
    val openScreen: ScreenDestination?
) {

    companion object {
        val EMPTY = LoadingSsoState(null, null)

        fun of(partnerColorInt: Int?, openScreen: ScreenDestination?) = LoadingSsoState(
            partnerColorInt = partnerColorInt,
            openScreen = openScreen
        )
    }

}
