/*
 * Draws one car category: a header with the category title, a count badge and one action button,
 * then the category's cars laid out two per row. Data flows from CarCategoriesRow through CarsRow
 * into CarItem. A tap on a card goes through notifySelection, which calls onCarSelected with the
 * category title and the car model. Each car's selected, enabled and new flags set its border,
 * opacity and corner badge. The only state kept here is the animated border colour and a
 * remembered interaction source per card.
 */
package app.filters.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.filters.ui.UiCarCategories
import coil3.compose.AsyncImage
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.filters.FiltersDrawables
import dalrodex.today.feature.filters.FiltersStrings

/**
 * The header row is laid out first, then the car grid. The category title is passed down as the
 * first argument of onCarSelected, so callers tell categories apart by their title.
 */
@Composable
internal fun CarCategoriesRow(
    data: UiCarCategories,
    onCarSelected: (String, String) -> Unit,
    onCategorySelected: () -> Unit,
    onCategoryDropped: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(48.dp)
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            Text(
                text = data.title,
                style = AppTheme.typography.title2,
            )

            // The badge appears only for a positive count, so zero hides it.
            if (data.modelsSelectedCount > 0) {
                CarNumberBadge(data.modelsSelectedCount, Modifier.padding(horizontal = 4.dp))
            }

            // This is the only weighted child in the row, so it takes all the width left over and
            // pushes the action button to the end, whatever the weight value.
            Spacer(Modifier.weight(0.1F))

            // The action picks both the button label (from its own title resource) and the
            // callback. SELECTED wires onCategorySelected and DROPPED wires onCategoryDropped.
            when (data.action) {
                UiCarCategories.CategoryAction.SELECTED -> {
                    ActionButton(
                        text = stringResource(data.action.title),
                        action = onCategorySelected
                    )
                }

                UiCarCategories.CategoryAction.DROPPED -> {
                    ActionButton(
                        text = stringResource(data.action.title),
                        action = onCategoryDropped
                    )
                }

            }
        }

        // For example, five cars chunk into [a,b], [c,d] and [e]. For the last chunk getOrNull(1)
        // returns null, so CarsRow puts a spacer there and the lone card keeps half the width
        // instead of stretching.
        data.cars.chunked(2).forEach { pair ->
            CarsRow(
                pair.getOrNull(0),
                pair.getOrNull(1),
                data.title,
                onCarSelected,
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

@Composable
private fun ActionButton(text: String, action: () -> Unit) {
    Button(
        modifier = Modifier.testTag("FiltersTestTags.ACTION_BUTTON"),
        onClick = action,
        content = {
            Text(
                text = text,
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary
            )
        }
    )
}


/**
 * Takes up to two cars; a null slot becomes empty space of the same weight.
 */
@Composable
private fun CarsRow(
    first: UiCarCategories.Car?,
    second: UiCarCategories.Car?,
    category: String,
    onSelected: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
    ) {
        (listOf(first, second)).forEachIndexed { index, car ->
            if (car != null) {
                // Each slot has weight 0.5, so two slots split the row evenly. The index is only 0
                // or 1, so the same test tags repeat on every row.
                CarItem(car, { car.notifySelection(onSelected, category) }, index, Modifier.weight(0.5F))
            } else {
                Spacer(Modifier.weight(0.5F))
            }
        }
    }
}

@Composable
private fun CarItem(
    car: UiCarCategories.Car,
    onCarSelected: () -> Unit,
    index: Int,
    modifier: Modifier = Modifier
) {
    // The Box stacks CarBadge over the card's top-start corner, because the badge is drawn after
    // the Card.
    Box(modifier) {
        // The accent border needs both flags. A selected car that is disabled gets the neutral
        // 1.dp border.
        val (targetBorderColor, borderWidth) = if (car.isSelected && car.isEnabled)
            AppTheme.colors.stroke.accent to 2.dp
        else
            AppTheme.colors.stroke.secondary to 1.dp
        // Only the colour animates between states; the border width switches at once.
        val borderColor by animateColorAsState(targetBorderColor)

        val shape = RoundedCornerShape(12.dp)
        // With indication set to null, taps show no ripple. The interaction source is remembered
        // so it survives recomposition. Because clickable comes before padding, the 4.dp margin
        // around the card also takes taps.
        Card(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onCarSelected() }
                )
                .padding(4.dp)
                .testTag("FiltersTestTags.CAR_ITEM$index"),
            shape = shape,
            border = BorderStroke(borderWidth, borderColor)
        ) {
            // A disabled car fades to half opacity. The alpha covers the image and the model name
            // but not the card border or the new badge.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 14.dp)
                    .alpha(if (car.isEnabled) 1F else 0.5F),
            ) {
                // If the image fails to load, the placeholder drawable is shown instead.
                AsyncImage(
                    model = car.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    error = painterResource(FiltersDrawables.carPlaceholder)
                )
                // Long model names are cut to one line with an ellipsis.
                Text(
                    text = car.model, overflow = TextOverflow.Ellipsis, maxLines = 1, modifier = Modifier
                        .padding(top = 8.dp), style = AppTheme.typography.body
                )
            }
        }
        // The new badge depends only on isNew, so disabled cars can show it too.
        if (car.isNew) {
            CarBadge()
        }
    }
}

/**
 * The passed modifier comes before background and size, so the caller's padding sits outside the
 * 24.dp circle.
 */
@Composable
private fun CarNumberBadge(number: Int, modifier: Modifier = Modifier) {
    Box(
        modifier
            .background(
                color = AppTheme.colors.background.accentPastel,
                shape = CircleShape
            )
            .size(24.dp)
            .testTag("FiltersTestTags.CounterFilter"),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = number.toString(),
            style = AppTheme.typography.caption1,
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Three corners are rounded and the bottom-end corner is square.
 */
@Composable
private fun CarBadge(
    modifier: Modifier = Modifier,
) {
    Text(
        stringResource(FiltersStrings.filtersString10),
        style = AppTheme.typography.body,
        color = AppTheme.colors.text.secondary,
        modifier = modifier
            .background(
                color = AppTheme.colors.text.action,
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 8.dp)
            )
            .padding(horizontal = 6.dp, vertical = 4.dp)
    )
}

/**
 * Arguments reach onSelected as category first, then model.
 */
private fun UiCarCategories.Car.notifySelection(
    onSelected: (String, String) -> Unit,
    category: String
) {
    // Taps on disabled cars are dropped here, so onSelected only ever sees enabled cars. The card
    // stays clickable either way.
    if (this.isEnabled) onSelected(category, this.model)
}
