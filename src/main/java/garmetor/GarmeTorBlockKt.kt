/*
 * Renders an expandable card from a GarmeTorUiModel. GarmeTorBlock draws a rounded column whose
 * whole surface calls onExpandClick. It always shows a header row (CollapsedContent with Title,
 * Badge and info icon). When model.isExpanded is set and benefitBlocks is non-empty, it adds
 * ExpandedContent, which stacks one BenefitBlock panel of Benefit rows per inner list. Expansion
 * is not stored here: the card reads isExpanded from the model it is given, and animateContentSize
 * smooths the height change.
 */
package garmetor

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import button.ButtonSize
import app.compose.Button
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
import app.compose.DrawableIds

/**
 * Draws a chip with the badge text and an icon. Its background is a solid base with four radial
 * glows painted in order, so each later glow sits on top of the earlier ones.
 */
@Composable
private fun Badge(
    badge: GarmeTorUiModel.Badge,
) {
    // Radial glows layered over the badge background
    val greenGlow = object : ShaderBrush() {
        // The glow is centred on the top-left corner with a radius equal to the full width, so on
        // an 80px-wide badge it fades out 80px from that corner.
        override fun createShader(size: Size): Shader =
            RadialGradientShader(
                center = Offset(0f, 0f),
                radius = size.width,
                colors = listOf(Color(0xFF15D015), Color.Transparent),
            )
    }
    // The radius is half the width, which gives a tighter spot at the same corner: 40px on an
    // 80px-wide badge.
    val yellowGlow = object : ShaderBrush() {
        override fun createShader(size: Size): Shader =
            RadialGradientShader(
                center = Offset(0f, 0f),
                radius = size.width / 2,
                colors = listOf(Color(0xFFFAED05), Color.Transparent),
            )
    }
    // colorStops of 0 to 0.3 make the colour reach transparent at 30% of the radius, which is 24px
    // from the top-right corner on an 80px-wide badge.
    val topEndGlow = object : ShaderBrush() {
        override fun createShader(size: Size): Shader =
            RadialGradientShader(
                center = Offset(size.width, 0f),
                radius = size.width,
                colors = listOf(Color(0xFF42E3B4), Color.Transparent),
                colorStops = listOf(0f, 0.3f),
            )
    }
    // With a stop at 0.4, an 80px-wide badge fades out 32px from its bottom-right corner.
    val bottomEndGlow = object : ShaderBrush() {
        override fun createShader(size: Size): Shader =
            RadialGradientShader(
                center = Offset(size.width, size.height),
                radius = size.width,
                colors = listOf(Color(0xFF42E3B4), Color.Transparent),
                colorStops = listOf(0f, 0.4f),
            )
    }
    // Clip comes first so that all five background layers are cut to the 12dp corners. Padding
    // comes last so it insets the content but not the painted backgrounds.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.background.secondaryOpposite)
            .background(greenGlow)
            .background(yellowGlow)
            .background(topEndGlow)
            .background(bottomEndGlow)
            .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        Text(
            text = badge.text,
            color = AppTheme.colors.text.primaryOpposite,
            style = AppTheme.typography.subtitle2,
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The icon is decorative (null description), and its height is capped at 16dp whatever the
        // image size.
        AsyncImage(
            model = badge.icon,
            contentDescription = null,
            modifier = Modifier.heightIn(max = 16.dp),
        )
    }
}

/**
 * The description takes weight 1f, so it fills the leftover width and pushes the optional value
 * and icon to the end. Each optional part brings its own 4dp spacer, so a null value leaves no
 * stray gap.
 */
@Composable
private fun Benefit(benefit: GarmeTorUiModel.Benefit) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        Text(
            text = benefit.description,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
            modifier = Modifier.weight(1f),
        )
        benefit.value?.let {
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = it,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body,
            )
        }
        benefit.icon?.let {
            Spacer(modifier = Modifier.width(4.dp))
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier.heightIn(max = 16.dp),
            )
        }
    }
}

/**
 * Wraps one list of benefits in a padded, rounded panel with 4dp between rows. An empty inner list
 * still draws the panel, 16dp tall from padding alone, because only the outer list is checked for
 * emptiness.
 */
@Composable
private fun BenefitBlock(benefits: List<GarmeTorUiModel.Benefit>) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.background.secondary)
            .padding(8.dp),
    ) {

        benefits.forEach { benefit ->
            Benefit(benefit)
        }
    }

}

@Composable
fun GarmeTorBlock(
    model: GarmeTorUiModel,
    onExpandClick: () -> Unit,
    onActionClick: () -> Unit,
    onInfoClick: (icon: String, text: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before clickable so the touch ripple follows the 16dp corners. Clickable comes
    // before padding so the 12dp padding is part of the tap target. animateContentSize is last so
    // that it animates the content's size change.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onExpandClick)
            .background(AppTheme.colors.background.primary)
            .padding(12.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CollapsedContent(model, onActionClick)
        // Extra content needs both the isExpanded flag and a non-null, non-empty benefitBlocks.
        // Otherwise an expanded card looks the same as a collapsed one, apart from the arrow
        // rotation.
        if (model.isExpanded) {
            if (!model.benefitBlocks.isNullOrEmpty()) {
                ExpandedContent(model.benefitBlocks)
            }
        }
        model.actionButton?.let { button ->
            Spacer(modifier = Modifier.height(12.dp))
            // The button passes its own link and title to onInfoClick, not onActionClick.
            Button(
                onClick = { onInfoClick(button.link, button.title) },
                text = button.title, modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.MINI,
            )
        }
    }
}

/**
 * expanded drives the arrow's rotation, 180° when expanded and 0° otherwise, while isExpaned
 * decides whether the arrow is drawn at all. The inner Row takes weight 1f in the header, so the
 * title gets whatever width the badge and info icon leave.
 */
@Composable
private fun RowScope.Title(
    title: String, expanded: Boolean, isExpaned: Boolean
) {
    Row(
        modifier = Modifier.weight(1f),
        verticalAlignment = Alignment.Bottom,
    ) {
        // Long titles wrap onto at most two lines in a 10sp subtitle style.
        Text(
            text = title,
            color = AppTheme.colors.text.primary,
            maxLines = 2,
            style = AppTheme.typography.subtitle2.copy(fontSize = 10.sp),
            modifier = Modifier.weight(1f),
        )

        Spacer(modifier = Modifier.width(8.dp))

        if (isExpaned) {
            // The rotation animates between 0° and 180° each time expanded changes, instead of
            // jumping.
            val rotation by animateFloatAsState(if (expanded) 180f else 0f)
            Icon(
                painter = painterResource(DrawableIds.arrow),
                contentDescription = null,
                modifier = Modifier.rotate(rotation),
                tint = AppTheme.colors.icon.primary,
            )
        }
    }
}

@Composable
private fun CollapsedContent(
    model: GarmeTorUiModel, onExpandClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The arrow appears only when benefitBlocks is non-empty and details is non-null. details
        // is read nowhere else here.
        Title(
            model.title,
            model.isExpanded,
            !model.benefitBlocks.isNullOrEmpty() && model.details != null,
        )
        Spacer(modifier = Modifier.width(4.dp))
        model.badge?.let { Badge(it) }
        // Tapping the info icon calls the callback received here as onExpandClick.
        // GarmeTorBlock passes onActionClick into that slot.
        model.infoIcon?.let {
            Spacer(modifier = Modifier.width(4.dp))
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier
                    .heightIn(max = 16.dp)
                    .clickable(onClick = onExpandClick),
            )
        }
    }
}

/**
 * Stacks one BenefitBlock per inner list. Because spacedBy(4dp) also puts a gap after the leading
 * 8dp spacer, the first panel sits 12dp below the header row.
 */
@Composable
private fun ExpandedContent(
    benefitBlocks: List<List<GarmeTorUiModel.Benefit>>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        benefitBlocks.forEach { benefits ->
            BenefitBlock(benefits)
        }
    }
}
