package app.textfield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField as Material3TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kit.Text
import app.textfield.TextFieldDefaults as AppTextFieldDefaults
import ui.theme.CitydriveTheme as AppTheme
/**
 * Text field with an optional label shown above it and an optional clear button
 * that appears while the value is not empty.
 *
 * @param value The value of the text, editable by the user.
 * @param onValueChange A function to be invoked when the text changes.
 * @param modifier A [Modifier] applied to the column holding the label and the field.
 * @param enabled Toggle this value to disable user interaction with this component.
 *
 * @param label An optional label, displayed above the field.
 * @param placeholder An optional placeholder shown to the user before typing.
 * @param leadingIcon An optional icon shown at the start of the field.
 * @param onClear When set, a clear button is shown at the end of the field.
 * @param supportingText An optional supportive text.
 * @param keyboardOptions An optional keyboard configuration for the input text.
 * @param keyboardActions Actions run in response to the keyboard's IME action.
 * @param singleLine Set to true to keep the input on a single line.
 * @param interactionSource A source of interactions for this component.
 */
@Composable
fun TextField(
	value: String,
	onValueChange: (String) -> Unit,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,

	label: String? = null,
	placeholder: String? = null,

	leadingIcon: Painter? = null,
	onClear: (() -> Unit)? = null,

	supportingText: String? = null,
	isError: Boolean = false,

	keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
	keyboardActions: KeyboardActions = KeyboardActions.Default,
	singleLine: Boolean = false,
	interactionSource: MutableInteractionSource? = null,
) {
	// animateContentSize smooths height changes, such as supporting text appearing or going away.
	Column(
		modifier = modifier.animateContentSize(),
		verticalArrangement = Arrangement.spacedBy(8.dp),
	) {
		if (label != null) {
			Text(
				text = label,
				color = AppTheme.colors.text.secondary,
				style = AppTheme.typography.body,
			)
		}

		Material3TextField(
			value = value,
			onValueChange = onValueChange,
			modifier = Modifier
				.fillMaxWidth()
				.testTag("TextFieldTestTag.Material3TextField"),
			enabled = enabled,
			placeholder = placeholder?.let {
				{
					// The placeholder is kept to one line and is ellipsized if it is longer.
					// Supporting text has no line limit.
					UnspecifiedColorText(text = it, maxLines = 1)
				}
			},
			leadingIcon = leadingIcon?.let {
				{
					LeadingIcon(icon = it)
				}
			},
			trailingIcon = onClear?.let {
				{
					// The clear button is a ColumnScope extension; this lambda is written inside
					// the Column, so that scope is still the implicit receiver here. The button
					// stays composed while onClear is set and only fades with the value, so the
					// trailing slot keeps its space while empty.
					AnimatedClearButton(value = value, onClick = it)
				}
			},
			supportingText = supportingText?.let {
				{
					UnspecifiedColorText(text = it)
				}
			},
			isError = isError,
			keyboardOptions = keyboardOptions,
			keyboardActions = keyboardActions,
			singleLine = singleLine,
			interactionSource = interactionSource,
			shape = RoundedCornerShape(12.dp),
			colors = AppTextFieldDefaults.colors(),
		)
	}
}

@Composable
private fun UnspecifiedColorText(
	text: String,
	maxLines: Int = Int.MAX_VALUE,
) {
	// Color.Unspecified sets no color here, so the text takes its color from the style or from the
	// color the text field supplies. That lets placeholder and supporting text follow the field's
	// enabled and error states.
	Text(
		text = text,
		modifier = Modifier
			.testTag("TextFieldTestTag.UnspecifiedText"),
		color = Color.Unspecified,
		overflow = TextOverflow.Ellipsis,
		maxLines = maxLines,
		style = AppTheme.typography.body,
	)
}

@Composable
private fun LeadingIcon(
	icon: Painter
) {
	// The icon has a null contentDescription, so it is treated as decorative. Its size is fixed at
	// 24.dp whatever the painter's own size.
	Icon(
		painter = icon,
		contentDescription = null,
		modifier = Modifier
			.size(24.dp),
	)
}

@Composable
private fun ColumnScope.AnimatedClearButton(
	value: String,
	onClick: () -> Unit,
) {
	// The button is visible only while value is not empty. Clearing the value fades the button
	// out.
	AnimatedVisibility(
		visible = value.isNotEmpty(),
		enter = fadeIn(),
		exit = fadeOut()
	) {
		IconButton(onClick = onClick) {
			// "clear" is the accessibility label for the button.
			Icon(Icons.Default.Clear, "clear")
		}
	}
}
