/*
 * Compose header for the car-location sheet: a centered column shows the title, then the
 * description, then an address area chosen by the address result. An Idle result shows a
 * full-width shimmer placeholder, and a Success result shows a full-width AddressRow whose click
 * goes to onCorrectClick.
 */
package dalrodex.today.carlocation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.designsystem.ColorRes
import app.ui.component.ShimmerBox
import carlocation3.AddressResult
import carlocation3.ButtonState
import carlocation3.CarLocationState
import dalrodex.today.composecore.TextStyles

// Sample state with a filled-in address
private val sampleState = CarLocationState(
    "Где вы оставили машину?",
    "Это необязательно, но поможет нам точнее определить её местонахождение",
    AddressResult.Success("Примерная улица, 10"),
    "Примерная улица, 10",
    ButtonState("Отправить", ColorRes.buttonPrimary),
    ButtonState("Не указывать", ColorRes.buttonSecondary),
    isLoading = false,
)

/**
 * All text and the address come from parameters, and the caller's modifier applies only to the
 * outer column.
 */
@Composable
fun CarLocationTitles(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    address: AddressResult,
    onCorrectClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = title,
            color = colorResource(ColorRes.textPrimary),
            style = TextStyles.title2(),
        )
        // The 20 dp vertical padding separates the description from both the title above and the
        // address area below.
        Text(
            modifier = Modifier.padding(vertical = 20.dp),
            text = description,
            color = colorResource(ColorRes.textPrimary),
            style = TextStyles.caption1(),
        )
        when (address) {
            AddressResult.Idle -> {
                // Shown while the result is Idle, so the address area keeps a fixed 44 dp height
                // before any address arrives.
                ShimmerBox(
                    modifier = Modifier.fillMaxWidth(),
                    height = 44.dp,
                )
            }

            is AddressResult.Success -> {
                // isCorrect is fixed to true, so every successful address is shown as confirmed.
                AddressRow(
                    modifier = Modifier.fillMaxWidth(),
                    address = address.address,
                    isCorrect = true,
                    onCorrectClick = onCorrectClick,
                )
            }
        }
    }
}
