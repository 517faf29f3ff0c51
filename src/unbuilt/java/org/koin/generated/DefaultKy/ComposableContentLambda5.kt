package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

public class ComposableContentLambda5(
    public val flags: Int,
    public val index: Int,
    public val color: Long,
    public val modifier: Modifier,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored; flags or 1 sets the lowest bit before
     * updateChangedFlags.
     */
    public override operator fun invoke(composer: Composer, changed: Int) {
        ComposableContent(
            updateChangedFlags(flags or 1),
            index,
            color,
            composer,
            modifier,
        )
    }
}
