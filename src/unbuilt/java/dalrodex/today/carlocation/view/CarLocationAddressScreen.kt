/*
 * Lays out the car location address step from an AddressListState: a title and description, a row
 * with a disabled address field and a map button, then one block chosen by the state's
 * addressList. Every user action is passed to the caller's callbacks, so the screen keeps no state
 * of its own and shows only what the given state holds.
 */
package dalrodex.today.carlocation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import carlocation3.AddressItem
import carlocation3.AddressListContent
import carlocation3.AddressListState
import designsystem.R as DesignR
import dalrodex.today.composecore.TextStyles
import dalrodex.today.R

/**
 * Fixed sample texts with addressList set to Error, so a screen built from this state shows the
 * retry block rather than a list.
 */
val defaultState = AddressListState(
    title = "Где вы оставили машину?",
    description = "Это необязательно, но поможет нам точнее определить её местонахождение",
    address = "Примерная улица, 10",
    addressList = AddressListContent.Error
)

@Composable
fun CarLocationAddressScreen(
    modifier: Modifier = Modifier,
    state: AddressListState,
    onTheMapClick: () -> Unit,
    onRetry: () -> Unit,
    onSearchChange: (String) -> Unit,
    onAddressSelect: (AddressItem) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        AddressTitle(
            state = state
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // weight(1f) gives the field whatever width is left after the button is measured, so
            // the button keeps its own size at the end of the row.
            AddressField(
                value = state.address,
                onValueChange = onSearchChange,
                modifier = Modifier.weight(1f),
                enabled = false
            )

            OnTheMapButton(
                onClick = onTheMapClick
            )
        }

        // Exactly one branch is drawn: Loaded is matched by type so its addresses can be read,
        // while the other cases are matched as single values.
        when (state.addressList) {

            AddressListContent.Loading -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                ) {
                    // Three placeholder rows fill the space while results load.
                    repeat(3) {
                        AnimatedOrderSummaryOption()
                    }
                }
            }

            is AddressListContent.Loaded -> {
                AddressList(
                    addresses = state.addressList.addresses,
                    onAddressSelect = onAddressSelect
                )
            }

            // Empty and Unavailable share ShowSearchError and differ only in the message resource;
            // align centres the text inside the outer Column.
            AddressListContent.Empty -> {
                ShowSearchError(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.address_field_search_list_empty)
                )
            }

            AddressListContent.Unavailable -> {
                ShowSearchError(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.address_field_search_error)
                )
            }

            AddressListContent.Error -> {
                Error(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 56.dp),
                    onRetry = onRetry
                )
            }
        }
    }
}

@Composable
private fun AddressTitle(
    state: AddressListState
) {
    // AddressTitle has no layout of its own, so these two texts stack directly in the screen's
    // Column, with the description set 20 dp apart from what is above and below it.
    Text(
        modifier = Modifier
            .padding(top = 4.dp),
        text = state.title,
        color = colorResource(DesignR.color.text_primary),
        style = TextStyles.title2
    )

    Text(
        modifier = Modifier
            .padding(vertical = 20.dp),
        text = state.description,
        color = colorResource(DesignR.color.text_primary),
        style = TextStyles.body
    )
}

@Composable
private fun OnTheMapButton(
    onClick: () -> Unit
) {
    // The start padding lies outside the button's drawn shape, leaving an 8 dp gap next to the
    // field. All three elevations are zero, so the button stays flat when pressed or focused. The
    // test tag is a literal string, so tests must match that exact text.
    Button(
        modifier = Modifier
            .height(44.dp)
            .padding(start = 8.dp)
            .testTag("CarLocationTestTags.GO_TO_MAP_BUTTON"),
        onClick = onClick,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(DesignR.color.button_primary),
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp
        )
    ) {
        Icon(
            modifier = Modifier
                .size(24.dp),
            painter = painterResource(DesignR.drawable.icon_pin_20),
            contentDescription = null,
            tint = Color.White
        )
    }
}

@Composable
private fun ShowSearchError(
    modifier: Modifier = Modifier,
    text: String
    ) {
    // The caller's modifier comes first, so its alignment places the whole padded block, and the
    // 56 dp vertical padding separates the message from its neighbours.
    Text(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 56.dp),
        text = text,
        color = colorResource(DesignR.color.text_secondary),
        style = TextStyles.body,
        textAlign = TextAlign.Center
    )
}
