/*
 * Draws a selectable tariff card of fixed size, with a title row and one marked line for each info
 * string. Selection sets the card background and text colours, while highlighting sets the
 * border's colour and width. Clicks on the card go to onClick, and the details action is passed
 * down to the title row. ExpandedTariffItem resolves the colours and the frame,
 * ExpandedTariffContent lays out the column, and AlteVel draws each info line.
 */
package tariffs2

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.designsystem.ColorRes
import app.designsystem.DrawableResources

import dalrodex.today.composecore.TextStyles

@Composable
fun ExpandedTariffItem(
    onClick: () -> Unit,
    title: String,
    subtitle: String,
    infoList: List<String>,
    isSelected: Boolean,
    isHighlighted: Boolean,
    onDetailsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the border colour animates when isHighlighted changes; the width below switches between
    // 1 and 2 dp at once.
    val borderColor by animateColorAsState(
        targetValue = colorResource(
            id = if(isHighlighted) ColorRes.tariffBorderHighlighted
            else ColorRes.tariffBorderDefault
        )
    )

    // Applied as the content column's background, not as the Card's own colour.
    val cardColor = colorResource(
        id = if(isSelected) ColorRes.tariffCardSelected
        else ColorRes.tariffCardDefault
    )

    val selectedTextColor = colorResource(
        id = if(isSelected) ColorRes.tariffTextSelected
        else ColorRes.tariffTextDefault
    )

    // The card is a fixed 190 dp wide and TariffItemDimens.cardHeight (180 dp) tall. The test tag
    // lets UI tests find the card, and zero elevation leaves the border as the only outline.
    Card(
        modifier = modifier
            .height(TariffItemDimens.cardHeight)
            .width(190.dp)
            .clickable(
                onClick = onClick
            )
            .testTag("BririZaTestTags.TariffCard"),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(
            width = if (isHighlighted) 2.dp else 1.dp,
            color = borderColor
        ),
        elevation = 0.dp,
    ) {
        // selectedTextColor styles only the title row; AlteVel picks the colour for the info
        // lines itself.
        ExpandedTariffContent(
            title = title,
            subtitle = subtitle,
            onDetailsClick = onDetailsClick,
            infoList = infoList,
            selectedTextColor = selectedTextColor,
            cardColor = cardColor,
            isSelected = isSelected,
        )
    }
}

@Composable
private fun ExpandedTariffContent(
    title: String,
    subtitle: String,
    onDetailsClick: () -> Unit,
    infoList: List<String>,
    selectedTextColor: Color,
    cardColor: Color,
    isSelected: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = cardColor)
            .padding(horizontal = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExpandedTariffTitleRow(
            title = title,
            subtitle = subtitle,
            onDetailsClick = onDetailsClick,
            modifier = Modifier.padding(top = 8.dp),
            selectedTextColor = selectedTextColor,
        )
        // Renders one row per string, in list order; an empty list leaves only the title row.
        infoList.forEach { info ->
            AlteVel(info = info, isSelected = isSelected)
        }
    }
}

/**
 * One info line: an 18 by 4 dp icon followed by the text, placed 10 dp below the row above it.
 */
@Composable
private fun AlteVel(
    info: String,
    isSelected: Boolean
) {
    // When unselected, the line uses the same resource as unselected title text. When selected, it
    // uses a separate resource from the title's selected colour.
    val infoColor = colorResource(
        id = if(isSelected) ColorRes.alteVelSelected
        else ColorRes.tariffTextDefault
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Decorative: with a null content description, accessibility services skip it.
        Image(
            painter = painterResource(DrawableResources.alteVelIcon),
            contentDescription = null,
            modifier = Modifier
                .height(4.dp)
                .width(18.dp)
        )

        Text(
            text = info,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp),
            color = infoColor,
            style = TextStyles.caption1
        )
    }
}
