package sid.sdk.ui.utils.extensions

import androidx.compose.ui.Modifier
import org.koin.generated.DefaultKy.shimmerEffect as shimmerEffectModifier

/**
 * Extension for [Modifier] to apply a shimmer effect.
 */
fun Modifier.shimmerEffect() = shimmerEffectModifier()
