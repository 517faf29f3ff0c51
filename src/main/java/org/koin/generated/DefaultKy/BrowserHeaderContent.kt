package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import sid.sdk.auth.R

/**
 * Draws the browser header: a column holding a row (optional back button, weighted title, close
 * button) and an optional divider below it ("sid.sdk.ui.base_components.header.BrowserHeader
 * (BrowserHeader.kt:71)").
 */
@Composable
fun browserHeader(
	onBackClick: () -> Unit, 
	onCloseClick: () -> Unit, 
	titleProvider: () -> String, 
	showBackButton: Boolean, 
	modifier: Modifier = Modifier, 
	showDivider: Boolean = true, 
) {
	// Header background colour from the design system ("<get-BrowserHeader> (Colors.kt:64)").
	// The colour is picked per theme on every recomposition, so a theme switch recolours the
	// background.
	val color = if (ThemeChecker.isDarkTheme()) Color(67108863) else Color(4294967295L)
	val composed = modifier.background(color)
	Column(composed, Arrangement.Top, Alignment.Start) {
		Row(Modifier, Arrangement.Start, Alignment.Top) {
			if (showBackButton) {
				// The click lambda is remembered until onBackClick changes, so clickable sees a
				// stable lambda between recompositions.
				@Suppress("UNCHECKED_CAST")
				val backModifier = Modifier.clickable(onClick = remember(onBackClick) { UnitActionLambda(onBackClick) } as () -> Unit)
				Box(backModifier, contentAlignment = Alignment.TopStart) {
					val painter = painterResource(R.drawable.ic_sid_arrow_left)
					val stringResource = stringResource(R.string.sid_browser_header_back_button_text)
					val iconModifier = Modifier.padding(Dimens.headerIconPadding)
					// "<get-BottomSheetHeaderButtons> (Colors.kt:72)"
					val color2 = if (ThemeChecker.isDarkTheme()) Color(4289572269L) else Color(4287861651L)
					Image(painter, stringResource, iconModifier, colorFilter = ColorFilter.tint(color2))
				}
			} else {
				// The spacer takes the back button's place, so the title does not shift when the
				// button is hidden.
				Spacer(Modifier.width(Dimens.backPlaceholderWidth))
			}
			// titleProvider is called during composition; the title takes the leftover row width
			// through weight(1f, true).
			browserHeaderText(titleProvider(), Modifier.weight(1f, true).align(Alignment.CenterVertically))
			@Suppress("UNCHECKED_CAST")
			val closeModifier = Modifier.clickable(onClick = remember(onCloseClick) { UnitActionLambda(onCloseClick) } as () -> Unit)
			Box(closeModifier, contentAlignment = Alignment.TopStart) {
				val painter2 = painterResource(R.drawable.ic_sid_cross)
				val stringResource2 = stringResource(R.string.sid_browser_header_close_button_text)
				val iconModifier2 = Modifier.padding(Dimens.headerIconPadding)
				val color3 = if (ThemeChecker.isDarkTheme()) Color(4289572269L) else Color(4287861651L)
				Image(painter2, stringResource2, iconModifier2, colorFilter = ColorFilter.tint(color3))
			}
		}
		if (showDivider) {
			val dividerModifier = Modifier.height(Dimens.dividerHeight).fillMaxWidth()
			// "<get-BottomDivider> (Colors.kt:48)"
			val dividerColor = Color(336070664)
			Spacer(dividerModifier.background(dividerColor))
		}
	}
}
