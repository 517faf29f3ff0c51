package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class RetryContentLambda(
    private val label: String,
    private val modifier: Modifier,
    private val style: u5.j_2,
    private val durationMillis: Long,
    private val enabled: Boolean,
    private val onChange: (Number) -> Unit,
    private val flags: Int,
    private val extraFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        infoCardTimeManipulation(
            label,
            modifier,
            style,
            durationMillis,
            enabled,
            onChange,
            composer,
            updateChangedFlags(flags or 1),
            extraFlags
        )
    }
}
