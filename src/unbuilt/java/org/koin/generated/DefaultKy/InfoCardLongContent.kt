/*
 * Holds every value a card needs and, when invoked inside a composable with an r_2 receiver, picks
 * between a column and a row layout. The choice follows visibleState, and only the column branch
 * reports that it was shown.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.d_2
import i2.r_2

/**
 * All inputs are fixed at construction, so invoke takes only its receiver.
 */
class InfoCardLongContent(
    val onShown: () -> Unit,
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val description: String,
    val type: Click,
    val expanded: Boolean,
    val titleColor: Long,
    val descriptionColor: Long,
    val backgroundColor: Long,
    val background: d_2,
    val onClick: Function1<Click, Unit>,
    val visibleState: State<Boolean>,
) {
    @Composable
    operator fun invoke(
        `$this$ChipRow`: r_2
    ) {
        // Reading the State here makes this composable recompose when it flips, so a
        // false-then-true change calls onShown again.
        if (visibleState.value) {
            // Runs once each time the visible layout enters composition, not on every recomposition.
            LaunchedEffect(Unit) {
                this@InfoCardLongContent.onShown()
            }

            // Both branches pass the same eleven values in the same order; only the layout
            // function differs.
            showColumnWay(
                this.titleColor, this.descriptionColor, this.backgroundColor, this.modifier, this.background,
                this.title, this.subtitle, this.description, this.onClick, this.type, this.expanded
            )
        } else {
            showRowWay(
                this.titleColor, this.descriptionColor, this.backgroundColor, this.modifier, this.background,
                this.title, this.subtitle, this.description, this.onClick, this.type, this.expanded
            )
        }
    }
}
