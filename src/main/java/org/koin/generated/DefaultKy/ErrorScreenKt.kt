/*
 * Renders the SDK's error screen with Jetpack Compose. ErrorScreen picks one of three layouts from
 * the error type and the combined flag. Each layout takes its title, description and button text
 * from SIDPreferences, falling back to empty strings or the SDK's description resource, and takes
 * colours from the partner's per-theme values through the get…OrDefault helpers. ErrorScreen owns
 * one remembered boolean and passes it down as showAction, with a setter as onActionEffect that
 * each layout hands to the description's text-layout callback, so layout results can change the
 * flag and recompose the screen. The only outward action is onButtonClick.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import sid.sdk.auth.R
import sid.sdk.global.models.SIDColor
import sid.sdk.global.models.SIDErrorTypes
import sid.sdk.global.models.SIDPreferences

/**
 * Dark and light backgrounds for the Type 1 bubble card, chosen by errorBubbleBackground.
 */
private val errorDarkColor = Color(0xFF1B1C1D)
private val errorLightColor = Color(0xFFEDEFF2)

// The error screen's sizes (placeholders: the first commit names them only).
private val errorImageHeight = 120.dp
/**
 * Gap above the Type 2 image box.
 */
private val errorImageTopSpacing = 16.dp
/**
 * Added around Type 1 by both ErrorScreen's combined branches and the bubble card, on top of Type
 * 1's own padding.
 */
private val errorScreenVerticalPadding = 16.dp
/**
 * Type 3's card is at least this tall; taller content makes it grow.
 */
private val errorCardMinHeight = 160.dp
private val errorTitleSpacing = 8.dp
private val errorDescriptionSpacing = 16.dp
/**
 * Minimum button height, shared by all three layouts.
 */
private val errorButtonMinHeight = 40.dp
private val errorButtonCornerRadius = 12.dp
/**
 * Used for Type 1's side padding and for the side inset on every button.
 */
private val horizontalPadding = 16.dp
/**
 * Type 1's own vertical padding; with errorScreenVerticalPadding added outside it, the combined
 * layout gets 16 + 16 = 32dp above and below.
 */
private val bottomVerticalPadding = 16.dp

/** The bubble card behind Type 1 (`ErrorScreenType1WithBubble`), by theme. */
private val Color.Companion.errorBubbleBackground: Color
    /**
     * The getter is composable, so it can be read only from composable code, as
     * ErrorScreenType1WithBubble does.
     */
    @Composable get() = if (ThemeChecker.isDarkTheme()) errorDarkColor else errorLightColor

/** The partner's colour of the current theme from [texts] (`SIDColor` holds it as an ARGB int), else [default]. */
@Composable
private fun themedOrDefault(color: SIDColor?, default: Color): Color =
    (if (ThemeChecker.isDarkTheme()) color?.dark else color?.light)?.let { Color(it) } ?: default

/**
 * The colour slot matching the theme is used with no fallback to the other slot: in dark theme, a
 * primaryColor with only a light value falls back to Color.valueColor.
 */
@Composable
fun getTitleColorOrDefault(texts: SIDPreferences?): Color = themedOrDefault(texts?.primaryColor, Color.valueColor)

/**
 * Same lookup on secondaryColor; the null preferences, null colour and empty theme slot cases all
 * give Color.secondaryColor.
 */
@Composable
fun getDescriptionColorOrDefault(texts: SIDPreferences?): Color = themedOrDefault(texts?.secondaryColor, Color.secondaryColor)

/**
 * The accent returned here fills every button and, in Type 2, tints the middle image layer.
 */
@Composable
fun getThemeColorOrDefault(texts: SIDPreferences?): Color = themedOrDefault(texts?.themeColor, Color.primaryColor)

/**
 * Only Type 3 reads this, as its card background.
 */
@Composable
fun getBackgroundColorOrDefault(texts: SIDPreferences?): Color = themedOrDefault(texts?.widgetBackgroundColor, Color.bubbleBackground)

/**
 * The description under the error title: the partner's [alternativeDescription], else the SDK's own. [compact] is set once
 * the text runs over two lines (`ThresholdCallback`); no file holds a shorter wording, so both give the same text.
 */
@Composable
fun errorDescription(alternativeDescription: String?, compact: Boolean): String? =
    alternativeDescription ?: stringResource(R.string.sid_elk_error_description)

/*
 * Picks the error layout for [types].
 * When [useCombinedDescription] is true, the padded Type 1 layout is shown instead of the full one.
 * Types without a layout of their own fall back to Type 1 in a bubble.
 */
@Composable
fun ErrorScreen(
    types: SIDErrorTypes?,
    texts: SIDPreferences?,
    modifier: Modifier = Modifier,
    thresholdForNose: Dp = errorImageHeight,
    useCombinedDescription: Boolean = false,
    onButtonClick: () -> Unit,
) {
    // State shared between the description text and its callback
    var showError by remember { mutableStateOf(false) }
    // Writing showError invalidates ErrorScreen, so the new value goes back into the chosen layout
    // as showAction on the next recomposition. The flag is remembered at this call site, so it
    // survives a change of types.
    val dismissHandler: (Boolean) -> Unit = { showError = it }

    // The argument is nullable. Null is grouped with TYPE_1 and NONE, and any
    // other value hits the empty else branch, so nothing is drawn.
    when (types) {
        SIDErrorTypes.TYPE_3 -> {
            if (useCombinedDescription) {
                // The padding is chained before the call, so the caller's modifier keeps its own
                // effect and the extra vertical space is added to it.
                ErrorScreenType1(
                    modifier = modifier
                        .padding(vertical = errorScreenVerticalPadding),
                    texts,
                    showError,
                    dismissHandler,
                    onButtonClick,
                )
            } else {
                // In the non-combined case the caller's modifier reaches Type 3 unchanged.
                ErrorScreenType3(
                    modifier,
                    texts,
                    showError,
                    dismissHandler,
                    onButtonClick
                )
            }
        }

        // thresholdForNose is forwarded only here; the other layouts never read it.
        SIDErrorTypes.TYPE_2 -> ErrorScreenType2(
            modifier,
            texts,
            thresholdForNose,
            showError,
            dismissHandler,
            onButtonClick
        )

        SIDErrorTypes.TYPE_1,
        SIDErrorTypes.NONE,
        null,
            -> {
            // This branch mirrors the TYPE_3 one, except that the non-combined layout
            // is the bubble card instead of Type 3.
            if (useCombinedDescription) {
                ErrorScreenType1(
                    modifier = modifier
                        .padding(vertical = errorScreenVerticalPadding),
                    texts,
                    showError,
                    dismissHandler,
                    onButtonClick,
                )
            } else {
                // This call gets no padding; ErrorScreenType1WithBubble adds it to the card
                // itself.
                ErrorScreenType1WithBubble(
                    modifier,
                    texts,
                    showError,
                    dismissHandler,
                    onButtonClick
                )
            }
        }

        else -> {}
    }
}

/*
 * Error Screen Type 3 - title, description and button inside a card
 * coloured from the preferences.
 */
@Composable
fun ErrorScreenType3(
    modifier: Modifier = Modifier,
    texts: SIDPreferences?,
    showAction: Boolean,
    onActionEffect: (Boolean) -> Unit,
    onButtonClick: () -> Unit,
) {
    // Type 3 is the only layout that passes colours to the title and description and reads the
    // background colour; Types 1 and 2 pass no colour to them.
    val titleColor = getTitleColorOrDefault(texts)
    val descriptionColor = getDescriptionColorOrDefault(texts)
    val accentColor = getThemeColorOrDefault(texts)
    val backgroundColor = getBackgroundColorOrDefault(texts)

    // The min height goes on the caller's modifier, so caller constraints come first.
    BubbleContainer(
        modifier.heightIn(min = errorCardMinHeight),
        backgroundColor,
    ) {
        // A missing preferences object or title gives an empty string, so the title slot is still
        // composed with no text.
        errorTitleText(
            title = texts?.texts?.titleError.orEmpty(),
            color = titleColor,
        )

        Spacer(modifier = Modifier.height(errorTitleSpacing))

        // errorDescription's shown body always yields a String, since stringResource returns one;
        // orEmpty only satisfies the nullable return type.
        errorDescriptionText(
            text = errorDescription(
                alternativeDescription = texts?.texts?.descriptionError,
                compact = showAction,
            ).orEmpty(),
            color = descriptionColor,
            onTextLayout = ThresholdCallback(onActionEffect),
        )

        Spacer(modifier = Modifier.height(errorDescriptionSpacing))

        // heightIn comes before padding, so the 40dp minimum covers the whole button and the 16dp
        // sits to its left and right. The content colour comes from MaterialTheme's primary, not
        // from the partner accent.
        Button(
            onClick = onButtonClick,
            modifier = Modifier
                .heightIn(min = errorButtonMinHeight)
                .padding(horizontal = horizontalPadding),
            shape = RoundedCornerShape(errorButtonCornerRadius),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = accentColor,
                contentColor = contentColorFor(MaterialTheme.colors.primary),
                disabledBackgroundColor = accentColor,
                disabledContentColor = accentColor,
            ),
        ) {
            // A missing button text gives an empty label, but the button is still shown and
            // clickable.
            Text(text = texts?.texts?.buttonError.orEmpty())
        }
    }
}

/*
 * Error Screen Type 1 shown inside a bubble-coloured card.
 */
@Composable
fun ErrorScreenType1WithBubble(
    modifier: Modifier = Modifier,
    texts: SIDPreferences?,
    showAction: Boolean,
    onActionEffect: (Boolean) -> Unit,
    onButtonClick: () -> Unit,
) {
    // The caller's modifier gets the vertical padding; the Type 1 inside uses its default
    // Modifier.
    BubbleContainer(
        modifier.padding(vertical = errorScreenVerticalPadding),
        Color.errorBubbleBackground,
    ) {
        // Inside the card, Type 1 adds its own 16dp on every side, so its content sits 16dp inside
        // the bubble colour.
        ErrorScreenType1(
            texts = texts,
            showAction = showAction,
            onActionEffect = onActionEffect,
            onButtonClick = onButtonClick,
        )
    }
}

/*
 * Error Screen Type 1 - centered title, description and button.
 */
@Composable
fun ErrorScreenType1(
    modifier: Modifier = Modifier,
    texts: SIDPreferences?,
    showAction: Boolean,
    onActionEffect: (Boolean) -> Unit,
    onButtonClick: () -> Unit,
) {
    // In Type 1 the accent colours only the button.
    val accentColor = getThemeColorOrDefault(texts)

    // fillMaxWidth comes before padding, so the column spans the width and its content is inset
    // 16dp from each edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = bottomVerticalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        errorTitleText(
            title = texts?.texts?.titleError.orEmpty()
        )

        Spacer(modifier = Modifier.height(errorTitleSpacing))

        val descriptionText = errorDescription(
            alternativeDescription = texts?.texts?.descriptionError,
            compact = showAction,
        ).orEmpty()
        // Centred to match the column's horizontal alignment.
        errorDescriptionText(
            text = descriptionText,
            textAlign = TextAlign.Center,
            onTextLayout = ThresholdCallback(onActionEffect)
        )

        Spacer(modifier = Modifier.height(errorDescriptionSpacing))

        Button(
            onClick = onButtonClick,
            modifier = Modifier
                .heightIn(min = errorButtonMinHeight)
                .padding(horizontal = horizontalPadding),
            shape = RoundedCornerShape(errorButtonCornerRadius),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = accentColor,
                contentColor = contentColorFor(MaterialTheme.colors.primary),
                disabledBackgroundColor = accentColor,
                disabledContentColor = accentColor,
            ),
        ) {
            Text(text = texts?.texts?.buttonError.orEmpty())
        }
    }
}

/*
 * Error Screen Type 2 - cat illustration with the error wire tinted in the accent colour,
 * followed by title, description and button.
 */
@Composable
fun ErrorScreenType2(
    modifier: Modifier = Modifier,
    texts: SIDPreferences?,
    thresholdForNose: Dp = errorImageHeight,
    showAction: Boolean,
    onActionEffect: (Boolean) -> Unit,
    onButtonClick: () -> Unit,
) {
    // In Type 2 the accent tints the middle image and fills the button.
    val accentColor = getThemeColorOrDefault(texts)
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Gap above the image box.
        Spacer(modifier = Modifier.height(errorImageTopSpacing))

        // Main error cat
        Box(
            modifier = Modifier.height(thresholdForNose),
            contentAlignment = Alignment.Center,
        ) {
            // Box draws later children on top, so the order is base image, then tinted middle
            // layer, then top layer. All three are centred in a box of height thresholdForNose
            // (120dp by default), and Image's default Fit scale shrinks any layer taller than
            // that.
            Image(
                painter = painterResource(R.drawable.img_sid_cat_error_cat),
                contentDescription = stringResource(R.string.sid_error_screen_image_description),
            )
            // Only this layer is tinted, so the partner accent recolours it and leaves the others
            // as drawn.
            Image(
                painter = painterResource(R.drawable.img_sid_cat_error_wire),
                contentDescription = stringResource(R.string.sid_error_screen_image_description),
                colorFilter = ColorFilter.tint(accentColor),
            )
            Image(
                painter = painterResource(R.drawable.img_sid_cat_error_nose),
                contentDescription = stringResource(R.string.sid_error_screen_image_description),
            )
        }

        Spacer(modifier = Modifier.height(errorTitleSpacing))

        errorTitleText(
            title = texts?.texts?.titleError.orEmpty()
        )

        Spacer(modifier = Modifier.height(errorTitleSpacing))

        errorDescriptionText(
            text = errorDescription(
                alternativeDescription = texts?.texts?.descriptionError,
                compact = showAction,
            ).orEmpty(),
            textAlign = TextAlign.Center,
            onTextLayout = ThresholdCallback(onActionEffect),
        )

        Spacer(modifier = Modifier.height(errorDescriptionSpacing))

        // Type 2 is the only layout whose button fills the width, less the 16dp side inset.
        Button(
            onClick = onButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = errorButtonMinHeight)
                .padding(horizontal = horizontalPadding),
            shape = RoundedCornerShape(errorButtonCornerRadius),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = accentColor,
                contentColor = contentColorFor(MaterialTheme.colors.primary),
                disabledBackgroundColor = accentColor,
                disabledContentColor = accentColor,
            ),
        ) {
            Text(text = texts?.texts?.buttonError.orEmpty())
        }

        // Only Type 2 adds space below its button.
        Spacer(modifier = Modifier.height(errorDescriptionSpacing))
    }
}
