/*
 * Function object that takes a Composer and an Int and calls Content with the modifier and flag
 * values captured at construction.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ScreenContentLambda(
    private val modifier: Modifier,
    private val flags: Int,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, p1: Int) {
        Content(
            modifier = modifier,
            composer = composer,
            changed = updateChangedFlags(flags or 1),
            flags1 = changedFlags
        )
    }

}
