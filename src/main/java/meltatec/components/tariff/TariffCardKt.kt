/*
 * Draws a tariff as a clickable rounded card in two sizes, tinted by a gradient chosen from its
 * TariffType, with a title, a shared subtitle row and an optional discount badge in the top-end
 * corner. Both cards hand the item to SubtitleRow, which may add a paid-start icon and takes its
 * text from resolveSubtitle. Only the big card adds a struck-through pre-discount price above the
 * title. The brush getter and resolveSubtitle both branch on the tariff type, so the three types
 * keep their look and wording consistent across both card sizes.
 */
package meltatec.components.tariff

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import kit.Text
import meltatec.shared.Discount
import money.Money
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R.drawable as Drawables
import dalrodex.today.R.string as Strings
import meltatec.components.tariff.TariffType.Fix as FixType
import meltatec.components.tariff.TariffType.Minute as MinuteType
import meltatec.components.tariff.TariffType.Package as PackageType

/**
 * Fixed 148dp tall. Its callback takes no argument, unlike the small card's, so the caller must
 * already know which item was tapped.
 */
@Composable
fun TariffCardBig(
    item: TariffItemUiModel,
    onTariffSelect: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(
                brush = item.type.brush,
                shape = RoundedCornerShape(12.dp)
            )
            .height(148.dp)
            .clickable(onClick = onTariffSelect)
    ) {
        Column(
            Modifier
                .padding(start = 16.dp, end = 16.dp, top = 24.dp)
                .fillMaxWidth()
        ) {

            // Only a minute tariff that carries a pre-discount price shows the old price, and it
            // appears above the title. Fix and package tariffs never show it here.
            if (item.type is MinuteType && item.type.preDiscountPrice != null) {
                PreDiscountPrice(item.type.preDiscountPrice)
            }

            Row {
                Text(
                    text = item.title,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title2
                )
            }

            SubtitleRow(
                item = item,
                modifier = Modifier.padding(top = 4.dp)
            )

        }

        // The badge is declared after the Column inside the Box, so it is drawn over the text and
        // aligned to the card's top-end corner.
        if (item.discount != null) {
            Discount(item.discount, Modifier.align(Alignment.TopEnd), 6)
        }
    }
}

/**
 * Fixed 70dp tall. The callback receives the item itself, so one lambda can serve a whole list of
 * small cards.
 */
@Composable
fun TariffCardSmall(
    item: TariffItemUiModel,
    onTariffSelect: (TariffItemUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(
                brush = item.type.brush,
                shape = RoundedCornerShape(12.dp)
            )
            .height(70.dp)
            .clickable { onTariffSelect(item) }
    )
    {
        Column(
            Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = item.title,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.subtitle1
            )

            SubtitleRow(item = item)
        }

        if (item.discount != null) {
            Discount(item.discount, Modifier.align(Alignment.TopEnd), 6)
        }
    }
}

@Composable
private fun SubtitleRow(
    item: TariffItemUiModel,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        // The paid-start icon is never shown for package tariffs or fully discounted items, even
        // when isSydeRex is true.
        if (item.sydeRex && item.type != PackageType && !item.fullDiscount) {

            Icon(
                painter = painterResource(Drawables.ic_paid_start),
                contentDescription = null,
                modifier = Modifier
                    .alpha(0.3f)
                    .size(16.dp)
            )

            // The gap is added only together with the icon, so when the icon is hidden the
            // subtitle text starts flush at the row's edge.
            Spacer(modifier = Modifier.size(4.dp))
        }
        Text(
            text = resolveSubtitle(item),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )
    }
}


/**
 * Only the amount and the space after it are struck through. The resource suffix is appended
 * outside the styled span and stays plain. The amount is shown exactly as Money.toString() formats
 * it.
 */
@Composable
private fun PreDiscountPrice(
    money: Money,
) {
    val text = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.LineThrough
            )
        ) {
            append(money.toString())
            append(" ")
        }
        append(stringResource(Strings.tariff_pre_discount_suffix))
    }

    Text(
        modifier = Modifier.padding(bottom = 3.dp),
        text = text,
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.body
    )
}

/**
 * A when used as an expression must cover every TariffType, so a new type will not compile until
 * it gets a gradient here. Minute is matched with a type check, while Fix and Package are matched
 * by equality.
 */
private val TariffType.brush: Brush
    @Composable
    get() = when (this) {
        is MinuteType -> Brush.linearGradient(
            colors = listOf(
                Color(0xFFDAF7D4),
                Color(0xFFADF0B8)
            )
        )

        FixType -> Brush.linearGradient(
            colors = listOf(
                Color(0xFFEDE0FF),
                Color(0xFFE2CCFF)
            )
        )

        PackageType -> Brush.linearGradient(
            colors = listOf(
                Color(0xFFEBEEF5),
                Color(0xFFE5E8F2)
            )
        )
    }

/**
 * Fix shows the subtitle as-is, or an empty string when it is null. Package always formats the
 * subtitle into its resource, passing an empty argument when it is null. Minute uses the formatted
 * subtitle only when a subtitle exists and the item is not fully discounted. For example, a
 * subtitle with fullDiscount true falls through to the default minute string.
 */
@Composable
private fun resolveSubtitle(item: TariffItemUiModel): String {
    return when (item.type) {
        is FixType -> item.subtitle.orEmpty()

        is PackageType -> stringResource(
            Strings.tariff_package_subtitle,
            item.subtitle.orEmpty()
        )

        is MinuteType -> if (item.subtitle != null && !item.fullDiscount) {
            // Inside this branch the subtitle has already been checked as non-null, so it is
            // passed straight in as the format argument.
            stringResource(
                Strings.tariff_minute_subtitle,
                item.subtitle
            )
        } else {
            stringResource(
                Strings.tariff_minute_subtitle_default
            )
        }
    }
}
