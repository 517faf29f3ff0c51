package sid.sdk.ui.utils.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import org.koin.generated.DefaultKy.ShimmerEffectModifier

/**
 * Extension for [Modifier] to apply a shimmer effect.
 */
fun Modifier.shimmerEffect() = composed(factory = ShimmerEffectModifier.instance)
