/*
 * Shows a full-screen sheet for writing or editing a comment and reports the outcome through the
 * submit, dismiss and delete callbacks. The entry composable keeps the editing state and passes it
 * down as MutableState objects. The private composables draw the title, input field, error line
 * and buttons from that state and write edits back into it. Saving hands over non-empty text.
 * Back, Close or a quick downward drag put the starting value back and dismiss. Input is cut to
 * 1500 characters, and a sheet opened with existing text also offers Delete behind a confirmation
 * dialog.
 */
package app.postfeedback.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.dp
import app.designsystem.ColorRes
import app.compose.StringIds as CommonStrings
import app.error.ui.ComposeDialogWithoutTitle
import app.ui.component.BackendColorsButton
import app.ui.component.BottomSheetSurface
import app.ui.component.GreyPrimaryButton
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import app.compose.Button
import dalrodex.today.AppResourceIds
import dalrodex.today.composecore.TextStyles as CustomTextStyles
import dalrodex.today.composecore.clearFocusAndHideKeyboard
import dalrodex.today.composecore.getColorFromContextCompat
import dalrodex.today.composecore.noRippleClickable

/**
 * The value parameter defaults to the given text with the cursor at its end. All state below is
 * remembered without keys, so it keeps what it had at first composition even if the caller later
 * passes a different text.
 */
@Composable
fun DefectsCommentSection(
    text: String,
    value: TextFieldValue = TextFieldValue(text = text, selection = TextRange(text.length)),
    placeholder: String = stringResource(AppResourceIds.commentPlaceholder),
    onSubmit: (String) -> Unit,
    onDismiss: () -> Unit,
    onDelete: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // True only when the sheet opens with empty text, and nothing in this code changes it
    // afterwards. A new comment therefore gets the single Done/Close button, and an existing one
    // gets Save and Delete for the whole life of the sheet.
    val showCloseButton = remember { mutableStateOf(text.isEmpty()) }
    // Working copy that the field edits, while the value parameter stays the starting point that
    // the dismiss paths restore.
    val textValue = remember { mutableStateOf(value) }
    // Written by the field on every change, so it tracks only the most recent edit.
    val isTextLengthTooLong = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Restores the initial value before dismissing
    val restoreValueAndDismiss = {
        textValue.value = value
        onDismiss()
    }

    // Shared by the Save button, the Done/Close button and the keyboard's Done action. Text that
    // was cleared is never submitted: it falls back to dismissing, so saving an empty field acts
    // like closing.
    val saveButtonClicked = {
        clearFocusAndHideKeyboard(keyboardController, focusManager)
        if (textValue.value.text.isNotEmpty()) {
            onSubmit(textValue.value.text)
        } else {
            restoreValueAndDismiss()
        }
    }

    // Used for both the system back press and closing, so neither of them submits the text.
    val closeButtonClicked = {
        clearFocusAndHideKeyboard(keyboardController, focusManager)
        restoreValueAndDismiss()
    }

    // Keyed on Unit, so the field asks for focus once when the sheet appears.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    BackHandler(onBack = closeButtonClicked)

    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp.dp.value
    // Computed once from the screen height at first composition, for example 800 dp gives 40.0.
    val minimumGestureHeight = remember { screenHeightDp * 0.05 }

    Box(
        modifier = Modifier.fillMaxSize().systemBarsPadding().statusBarsPadding()
                .padding(top = 6.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(colorResource(ColorRes.backgroundSheet))
                // Consumes taps on the sheet so they don't reach what lies below
                .noRippleClickable {}
                .pointerInput(Unit) {
                    // dragAmount is the change since the previous drag event, not the total
                    // distance. Dismissal therefore needs one large step, such as a fast flick,
                    // rather than a long slow drag. Consuming each change keeps the drag from
                    // reaching parent handlers.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        // A downward drag step beyond 5% of the screen height dismisses the sheet
                        if (dragAmount.y > minimumGestureHeight) {
                            restoreValueAndDismiss()
                        }
                    }
                },
        contentAlignment = Alignment.BottomCenter
    ) {
        BottomSheetSurface(
            content = {
                BottomSheetContent(
                    textValue,
                    placeholder,
                    focusRequester,
                    isTextLengthTooLong,
                    saveButtonClicked,
                    showCloseButton,
                    keyboardController,
                    onDelete
                )
            }
        )
    }
}

/**
 * Receives the caller's MutableState objects rather than copies of their values, so text and
 * error-flag writes made by the field recompose this layout directly.
 */
@Composable
private fun BottomSheetContent(
    textValue: MutableState<TextFieldValue>,
    placeholder: String,
    focusRequester: FocusRequester,
    isTextLengthTooLong: MutableState<Boolean>,
    saveButtonClicked: () -> Unit,
    showCloseButton: MutableState<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    onDelete: () -> Unit
) {
    Text(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .testTag("FeedbackTestTags.TitltComment"),
        text = stringResource(AppResourceIds.commentTitle),
        color = colorResource(ColorRes.textPrimary),
        style = CustomTextStyles.title2
    )

    CommentInputField(textValue, placeholder, focusRequester, isTextLengthTooLong, saveButtonClicked)

    // Visible only while the latest raw input was over 1500 characters. Pasting 1600 characters
    // keeps 1500 and shows the line, and deleting one character afterwards sends 1499 and hides it
    // again.
    if (isTextLengthTooLong.value) {
        Text(
            text = stringResource(AppResourceIds.commentTooLongError),
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 20.dp),
            color = colorResource(ColorRes.textError),
            style = CustomTextStyles.caption1
        )
    }

    val commonModifier = Modifier
        .padding(top = 20.dp)
        .padding(horizontal = 20.dp)

    // Chooses between the single button used for a new comment and the Save/Delete pair used for
    // an existing one.
    if (showCloseButton.value) {
        SaveOrCloseButton(commonModifier, textValue.value.text, saveButtonClicked)
    } else {
        SaveAndDeleteButtons(commonModifier, keyboardController, saveButtonClicked, onDelete)
    }

    Spacer(modifier = Modifier.height(20.dp).systemBarsPadding())
}

/**
 * Minimum and maximum height are both 160 dp, so the input area keeps that height whatever the
 * amount of text.
 */
@Composable
private fun CommentInputField(
    textValue: MutableState<TextFieldValue>,
    placeholder: String,
    focusRequester: FocusRequester,
    isTextLengthTooLong: MutableState<Boolean>,
    doneButtonClicked: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 160.dp)
            .heightIn(max = 160.dp)
            .padding(top = 20.dp)
            .padding(horizontal = 20.dp)
            .background(colorResource(ColorRes.backgroundInput), RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart
    ) {

        // BasicTextField draws no placeholder of its own, so a separate Text is stacked in the
        // same box and shown only while the field is empty.
        if (textValue.value.text.isEmpty()) {
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                text = placeholder,
                style = CustomTextStyles
                    .body
                    .copy(color = colorResource(ColorRes.textHint))
            )
        }

        EditTextField(
            focusRequester,
            textValue,
            isTextLengthTooLong,
            doneButtonClicked
        )
    }
}

@Composable
private fun EditTextField(
    focusRequester: FocusRequester,
    textValue: MutableState<TextFieldValue>,
    isTextLengthTooLong: MutableState<Boolean>,
    doneButtonClicked: () -> Unit
) {
    // Each change is clamped before it is stored. For example, an input of 1520 characters gives
    // isTooLong true, the text is cut to substring(0, 1500), and the flag is set. The copy keeps
    // the incoming selection and composition, replacing only the text.
    BasicTextField(
        value = textValue.value,
        onValueChange = {
            val isTooLong = it.text.length > 1500
            val formattedText = it.text.substring(0, if (isTooLong) 1500 else it.text.length)
            textValue.value = it.copy(text = formattedText)
            isTextLengthTooLong.value = it.text.length > 1500
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 18.dp)
            .focusRequester(focusRequester)
            .testTag("FeedbackTestTags.BottomSheetComment"),
        textStyle = CustomTextStyles.body.copy(
            color = colorResource(ColorRes.textPrimary)
        ),
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Companion.Sentences,
            autoCorrect = false,
            keyboardType = KeyboardType.Companion.Text,
            imeAction = ImeAction.Companion.Done
        ),
        keyboardActions = KeyboardActions(onDone = { doneButtonClicked() }),
        cursorBrush = SolidColor(colorResource(ColorRes.cursor))
    )
}

/**
 * Delete does not call deleteClicked directly. It only sets showPopUp, which opens a confirmation
 * dialog and changes the row's padding.
 */
@Composable
private fun SaveAndDeleteButtons(
    modifier: Modifier,
    keyboardController: SoftwareKeyboardController?,
    saveClicked: () -> Unit,
    deleteClicked: () -> Unit
) {
    val showPopUp = remember { mutableStateOf(false) }
    // Adds 20 dp under the row only while the dialog is open.
    val modifierWithPadding = if (showPopUp.value) {
        modifier.padding(bottom = 20.dp)
    } else {
        modifier
    }

    Row(modifier = modifierWithPadding) {

        Button(
            onClick = saveClicked,
            text = stringResource(AppResourceIds.save),
            modifier = Modifier
                .weight(1f)
                .padding(end = 4.dp)
                .testTag("DefectCommentSectionTestTag.SaveButton")
        )

        GreyPrimaryButton(
            onClick = {
                showPopUp.value = true
            },
            text = stringResource(AppResourceIds.delete),
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp)
                .testTag("DefectCommentSectionTestTag.DeleteButton")
        )
    }

    // Hides the keyboard on each composition while the dialog is open. Confirming closes the
    // dialog before calling deleteClicked, and cancelling only closes it.
    if (showPopUp.value) {
        keyboardController?.hide()
        ComposeDialogWithoutTitle(
            stringResource(AppResourceIds.deleteCommentQuestion),
            stringResource(AppResourceIds.delete),
            stringResource(AppResourceIds.cancel),
            onConfirm = {
                showPopUp.value = false
                deleteClicked()
            },
            onDismiss = {
                showPopUp.value = false
            }
        )
    }
}

/**
 * Label and colours follow the current text: non-empty text shows Done with primary colours, and
 * empty text shows Close with secondary colours. Both call the same handler, which dismisses
 * without submitting when the text is empty, so the Close label matches what happens.
 */
@Composable
private fun SaveOrCloseButton(modifier: Modifier, text: String, doneClicked: () -> Unit) {
    val backgroundColor =
        getColorFromContextCompat(if (text.isNotEmpty()) ColorRes.buttonPrimary else ColorRes.buttonSecondary)
    val textColor =
        getColorFromContextCompat(if (text.isNotEmpty()) ColorRes.textOnButton else ColorRes.textPrimary)
    BackendColorsButton(
        onClick = doneClicked,
        text = stringResource(if (text.isNotEmpty()) AppResourceIds.done else CommonStrings.close),
        textColor = textColor,
        backgroundColor = backgroundColor,
        modifier = modifier.testTag("DefectCommentSectionTestTag.CloseButton")
    )
}
