/*
 * Builds the loyalty header: a centred balance row with the program icon, then a switcher block
 * showing the title, a subtitle with clickable links and the program state. ContentHeader turns
 * the loyalty model into header inputs. Subtitle text parts become an AnnotatedString whose link
 * parts report their url through onLinkClick, and the loyalty state maps to a switcher state. A
 * details click turns Details into a navigation model with source LOYALTY. Nothing is held here;
 * every event goes out through the caller's callbacks.
 */
package loyalty.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import app.loyalty2.Loyalty.SyrovelLoyalty
import app.loyalty2.Loyalty.SyrovelLoyalty.Details
import app.loyalty2.Loyalty.SyrovelLoyalty.SyrovelState
import app.loyalty2.Loyalty.SyrovelLoyalty.TextPart
import app.syrovel.ui.SyrovelDetailsNavigationModel
import coil3.compose.AsyncImage
import kit.Text as AppText
import syrovel.SyrovelSwitcherState
import syrovel.SyrovelLoyaltyHeader
import ui.theme.CitydriveTheme as AppTheme
/**
 * Shows the balance text and the icon side by side, 10dp apart and centred together across the
 * full width. The 24dp icon is loaded from iconUrl and has a null content description.
 */
@Composable
private fun Balance(
    balance: String,
    iconUrl: String?,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = balance,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
        )

        Spacer(
            modifier = Modifier.width(10.dp)
        )

        AsyncImage(
            model = iconUrl,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}

@Composable
public fun ContentHeader(
    balance: String?,
    syrovelLoyalty: SyrovelLoyalty?,
    backgroundImageUrl: String?,
    onLinkClick: (String) -> Unit,
    onSwitchChange: (Boolean) -> Unit,
    onSyrovelDetailsClick: (SyrovelDetailsNavigationModel) -> Unit,
) {
    // Nothing is drawn over the header background when syrovelLoyalty is null; when only balance
    // is null, the switcher still shows without the balance row.
    header(backgroundImageUrl) {
        syrovelLoyalty?.let { loyalty ->

            balance?.let { balance ->
                Balance(
                    balance = balance,
                    iconUrl = loyalty.iconUrl,
                )

                // This 8dp gap is drawn only together with the balance row, so the switcher has no
                // extra top space when balance is null.
                Spacer(
                    modifier = Modifier.height(8.dp)
                )
            }

            // isTitleInline and notifyActionClicked both check details, so the details icon is
            // offered only when details exist and a click without them does nothing.
            SyrovelLoyaltyHeader(
                title = loyalty.title,
                subtitle = asStyledText(loyalty.subtitle, onLinkClick),
                state = loyalty.state.toButtonState(),
                isTitleInline = loyalty.details != null,
                onDetailsClick = { notifyActionClicked(syrovelLoyalty, onSyrovelDetailsClick) },
                onSwitchChange = onSwitchChange,
                modifier = Modifier
                    .padding(
                        horizontal = 20.dp
                    ),
            )
        }
    }
}

/**
 * Reads details when the click happens, not at composition, so it converts whatever details the
 * passed loyalty holds at that moment.
 */
private fun notifyActionClicked(
    syrovelLoyalty: SyrovelLoyalty,
    onSyrovelDetailsClick: (SyrovelDetailsNavigationModel) -> Unit
) {
    syrovelLoyalty.details?.let {
        // The conversion runs on every click, so each click delivers a freshly built navigation
        // model.
        onSyrovelDetailsClick(it.toLoyaltyModel())
    }
}

/**
 * Arguments are positional. Image url, title and subtitle fill the first, third and fifth slots
 * with null between them, and the button gets the action title with null as its second argument.
 * The source is always LOYALTY.
 */
private fun Details.toLoyaltyModel(): SyrovelDetailsNavigationModel {
    return SyrovelDetailsNavigationModel(
        imageUrl,
        null,
        title,
        null,
        subtitle,
        null,
        SyrovelDetailsNavigationModel.Button(
            actionButton.title,
            null,
            when (actionButton.action) {
                // The when is exhaustive over Details actions, so a new action fails to compile
                // here until it is mapped.
                Details.Button.ButtonAction.CLOSE -> SyrovelDetailsNavigationModel.Button.ButtonAction.CLOSE
                Details.Button.ButtonAction.DISABLE_PROMOCODE -> SyrovelDetailsNavigationModel.Button.ButtonAction.DISABLE_PROMOCODE
            }
        ),
        SyrovelDetailsNavigationModel.Source.LOYALTY,
    )
}

/**
 * Each SyrovelState maps to the SyrovelSwitcherState of the same name; the exhaustive when makes
 * any new value a compile error here.
 */
private fun SyrovelState.toButtonState(): SyrovelSwitcherState {
    return when (this) {
        SyrovelState.CLOSE -> SyrovelSwitcherState.CLOSE
        SyrovelState.DISABLED -> SyrovelSwitcherState.DISABLED
        SyrovelState.ON -> SyrovelSwitcherState.ON
        SyrovelState.OFF -> SyrovelSwitcherState.OFF
        SyrovelState.LOADING -> SyrovelSwitcherState.LOADING
    }
}

/**
 * This is composable because it reads the theme's link colour. It walks the parts in order and
 * appends each text once, so the result is the parts joined. For example, "Read " plain plus
 * "terms" as LINK with url u gives "Read terms", with only "terms" clickable, and a click reports
 * u.
 */
@Composable
private fun asStyledText(
    list: List<TextPart>,
    onLinkClick: (String) -> Unit
): AnnotatedString {
    val annotatedWithLinks: AnnotatedString = buildAnnotatedString {
        for (
        textPart in list
        ) {
            // Only link parts with a non-blank url become clickable.
            if (textPart.style == TextPart.TextStyle.LINK && !textPart.url.isNullOrBlank()) {
                // The tag is the part's text, so two links with the same text share a tag. Each
                // listener still captures its own part's url.
                withLink(
                    LinkAnnotation.Clickable(
                        tag = textPart.text,
                        styles = TextLinkStyles(
                            style = SpanStyle(
                                color = AppTheme.colors.text.link
                            )
                        ),
                        linkInteractionListener = {
                            onLinkClick(textPart.url ?: "")
                        }
                    )
                ) {
                    append(
                        text = textPart.text
                    )
                }
            } else {
                // Plain parts and link parts with a null or blank url land here and get no link
                // colour or click handling.
                append(
                    text = textPart.text
                )
            }
        }
    }

    return annotatedWithLinks
}
