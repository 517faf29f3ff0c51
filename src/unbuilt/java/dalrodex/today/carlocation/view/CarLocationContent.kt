/*
 * Draws the car-location panel: a title block followed by either an error message or a
 * send/decline button pair, all driven by one CarLocationState. CarLocationContent picks between
 * ErrorField and ActionButtons from the state's error, and forwards the caller's click callbacks
 * unchanged to the buttons and title block.
 */
package dalrodex.today.carlocation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material.Text
import app.designsystem.ColorRes
import carlocation3.CarLocationError
import carlocation3.CarLocationState
import dalrodex.today.composecore.TextStyles
import app.ui.component.PrimaryButton
import app.ui.component.TextParameters
import dalrodex.today.AppResourceIds

/**
 * Shows the two buttons stacked at full width. The send button's bottom padding of 4dp plus the
 * decline button's top padding of 4dp give an 8dp gap between them, with 20dp above and below the
 * pair.
 */
@Composable
private fun ActionButtons(
    carLocation: CarLocationState,
    onSendClick: () -> Unit,
    onDeclineClick: () -> Unit,
) {
    PrimaryButton(
        onClick = onSendClick,
        text = TextParameters(
            text = carLocation.sendButton.title
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 4.dp)
            .testTag("CarLocationTestTags.SendButton"),
        colors = ButtonDefaults.buttonColors(colorResource(carLocation.sendButton.color))
    )

    PrimaryButton(
        onClick = onDeclineClick,
        text = TextParameters(
            text = carLocation.declineButton.title,
            enabledColor = colorResource(ColorRes.accent),
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 20.dp)
            .testTag("CarLocationTestTags.DeclineButton"),
        colors = ButtonDefaults.buttonColors(colorResource(carLocation.declineButton.color))
    )
}

@Composable
fun CarLocationContent(
    modifier: Modifier = Modifier,
    carLocation: CarLocationState,
    onCloseClick: () -> Unit,
    onSendClick: () -> Unit,
    onDeclineClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close callback is handed to the title block as its onCorrectClick, so a tap there
        // calls onCloseClick.
        CarLocationTitles(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            title = carLocation.title,
            description = carLocation.description,
            address = carLocation.address,
            onCorrectClick = onCloseClick
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The buttons are shown when error is null, because null == false is false, and also
            // when an error reports an empty message. Only a non-null error whose isMessageEmpty()
            // returns false shows ErrorField.
            if (carLocation.error?.isMessageEmpty() == false) {
                // The safe call re-reads the nullable property instead of relying on a smart cast.
                carLocation.error?.let {
                    ErrorField(it)
                }
            } else ActionButtons(
                carLocation = carLocation,
                onSendClick = onSendClick,
                onDeclineClick = onDeclineClick
            )
        }
    }
}

@Composable
private fun ColumnScope.ErrorField(error: CarLocationError) {
    Text(
        text = when (error) {
            is CarLocationError.MessageError -> error.errorMessage
            is CarLocationError.EmptyError -> stringResource(AppResourceIds.emptyErrorMessage)
            else -> stringResource(AppResourceIds.defaultErrorMessage)
        },
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally)
            .padding(vertical = 20.dp),
        color = colorResource(ColorRes.accent),
        textAlign = TextAlign.Center,
        style = TextStyles.body
    )
}
