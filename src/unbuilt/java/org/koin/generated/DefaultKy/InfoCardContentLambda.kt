/*
 * Captures every argument of a ShowRowWay call so the call can be replayed later with whatever
 * composer invoke receives.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class InfoCardContentLambda(
    val changedFlags: Int,
    val defaultFlags: Int,
    val startColor: Long,
    val endColor: Long,
    val borderColor: Long,
    val modifier: Modifier,
    val brush: androidx.compose.ui.graphics.d_2,
    val title: String,
    val subtitle: String,
    val value: String,
    val onClick: Function1<Any?, Unit>,
    val style: Click,
    val enabled: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // restarts ShowRowWay with the captured arguments
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument of invoke is unused. The captured changed flags get their lowest
        // bit set and, like the default flags, pass through updateChangedFlags, while the composer
        // goes sixth, right after the three colors.
        ShowRowWay(
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(defaultFlags),
            startColor,
            endColor,
            borderColor,
            composer,
            modifier,
            brush,
            title,
            subtitle,
            value,
            onClick,
            style,
            enabled
        )
    }
}
