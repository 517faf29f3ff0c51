/*
 * Lays out a promo code that comes with a feature list as one padded column of optional sections.
 * Each section appears only when its field on the model is non-null, in a fixed order: banner,
 * activation result, feature list, then description. The composable holds no state. Switch changes
 * on the banner are wrapped into a PromoCodeToggle and passed to the caller, which decides what
 * happens next.
 */
package velrario.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.velrario.components.ActivationResult
import app.velrario.components.Banner
import app.velrario.components.Description
import app.velrario.components.FeaturesSection
import promocode.ui.PromoCodeToggle
import promocode.ui.VelraRioUiModel
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun FeaturesPromoCodeContent(
    feature: VelraRioUiModel,
    onFeatureSwitchToggled: (PromoCodeToggle) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The switch's visibility, checked state and enabled state all come from the banner model.
        // On a change, the new checked value is paired with the id and code of the whole feature,
        // not with any banner field.
        feature.banner?.let { bannerUiModel ->
            Banner(
                imageUrl = bannerUiModel.imageUrl,
                title = bannerUiModel.title,
                subtitle = bannerUiModel.subtitle,
                hasSwitch = bannerUiModel.switchVisible,
                isChecked = bannerUiModel.switchChecked,
                isSwitchEnabled = bannerUiModel.switchEnabled,
                onCheckedChange = {
                    onFeatureSwitchToggled(
                        PromoCodeToggle(
                            id = feature.id,
                            code = feature.code,
                            checked = it
                        )
                    )
                },
                modifier = Modifier.fillMaxWidth()
            )
            // Each of the first three sections adds its own 20 dp gap after itself, so the spacing
            // stays even whichever sections are missing.
            Spacer(modifier = Modifier.height(20.dp))
        }

        feature.activationResult?.let {
            ActivationResult(it)
            Spacer(modifier = Modifier.height(20.dp))
        }

        feature.features?.let {
            FeaturesSection(features = it)
            Spacer(modifier = Modifier.height(20.dp))
        }

        // The description puts its divider and gap before the text, so no trailing gap follows the
        // last section.
        feature.description?.let {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = AppTheme.colors.stroke.secondary
            )
            Spacer(modifier = Modifier.height(20.dp))
            Description(description = it)
        }
    }
}
