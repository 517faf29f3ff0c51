/*
 * Renders the loaded loyalty screen as one vertically scrolling column built from the state's info
 * model: an optional banner, the title, benefit rows, an optional details button, indexed
 * checkboxes, an optional action button and an optional caption. Link taps and the details button
 * are passed to onItemClick as URL strings. Checkbox taps report only the row index through
 * onItemSelected. The action button's progress and enabled flags come from the Content state
 * rather than the info model. The private text helper builds the rich text for benefits and
 * checkboxes from styled parts.
 */
package loyalty.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.syrovel.components.ActionButton
import app.syrovel.components.ActionCaption
import app.syrovel.components.Banner
import app.syrovel.components.Benefit
import app.syrovel.components.CheckboxItem
import app.syrovel.components.DetailsButton
import app.syrovel.components.Title
import syrovel.loyalty.ui.SyrovelLoyaltyInfoUiModel as LoyaltyInfoUiModel
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.syrovel.SyrovelLoyaltyState

@Composable
fun SyrovelLoyaltyContent(
    content: SyrovelLoyaltyState.Content,
    onItemSelected: (index: Int) -> Unit,
    onItemClick: (url: String) -> Unit,
    onActionButtonClick: () -> Unit
) {
    val info = content.syrovelLoyaltyInfo
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
            .padding(horizontal = 16.dp)
    ) {
        info.imageUrl?.let { banner ->
            Banner(imageUrl = banner)
        }
        Spacer(modifier = Modifier.height(height = 24.dp))
        Title(text = info.title)

        Spacer(modifier = Modifier.height(16.dp))
        val benefits = info.benefits
        // A null benefit list draws nothing. Each benefit, the last one included, is followed by
        // an 8 dp gap.
        benefits?.forEach { benefit ->
            val text = text(
                parts = benefit.description,
                onClick = { url ->
                    onItemClick(url)
                }
            )
            val url = benefit.url
            Benefit(
                iconUrl = benefit.iconUrl,
                text = text,
                action = url?.let { link ->
                    {
                        onItemClick(link)
                    }
                }
            )
            Spacer(modifier = Modifier.height(height = 8.dp))
        }

        info.detailsButton?.let { footer ->
            DetailsButton(
                text = footer.title,
                onClick = {
                    onItemClick(footer.action)
                }
            )
            // The gap depends on what follows: 12 dp when at least one checkbox comes next, and 20
            // dp when the checkbox list is null or empty.
            Spacer(modifier = Modifier.height(height = if (info.checkboxes.isNullOrEmpty()) 20.dp else 12.dp))
        }

        // A tap reports only the index, and the checked value comes from the state, so a row
        // changes only after the caller updates the state.
        info.checkboxes?.forEachIndexed { index, item ->
            val text = text(
                parts = item.description,
                onClick = { url ->
                    onItemClick(url)
                }
            )
            CheckboxItem(
                text = text,
                checked = item.checked,
                onClick = {
                    onItemSelected(index)
                }
            )
            // The last checkbox gets 16 dp before whatever follows and the others get 4 dp; for
            // example, with three checkboxes, indices 0 and 1 get 4 dp and index 2 gets 16 dp.
            val padding = if (index == info.checkboxes.lastIndex) 16.dp else 4.dp
            Spacer(modifier = Modifier.height(height = padding))
        }

        info.actionButton?.let { button ->
            ActionButton(
                title = button.title,
                iconUrl = button.iconUrl,
                inProgress = content.actionButtonLoading,
                enabled = content.actionButtonEnabled,
                onClick = onActionButtonClick
            )
        }

        // The 8 dp gap is inside let, so no space is added when there is no caption.
        info.actionCaption?.let { caption ->
            Spacer(modifier = Modifier.height(height = 8.dp))
            ActionCaption(text = caption)
        }

        Spacer(modifier = Modifier.height(height = 16.dp))
    }
}

/**
 * Appends each part in order. LINK parts with a url become clickable spans in the theme link color
 * that pass that url to onClick, and BOLD parts are bold. LINK parts without a url, and any other
 * style, become plain text. It is composable because it reads AppTheme colors.
 */
@Composable
private fun text(
    parts: List<LoyaltyInfoUiModel.TextPart>,
    onClick: (url: String) -> Unit
) = buildAnnotatedString {
    parts.forEach { part ->
        when (part.style) {
            LoyaltyInfoUiModel.TextStyle.LINK -> {
                part.url?.let { link ->
                    withLink(
                        link = LinkAnnotation.Clickable(
                            tag = part.text,
                            styles = TextLinkStyles(
                                style = SpanStyle(
                                    color = AppTheme.colors.text.link,
                                )
                            ),
                            linkInteractionListener = {
                                onClick(link)
                            }
                        ),
                        block = { append(part.text) }
                    )
                } ?: append(part.text)
            }
            LoyaltyInfoUiModel.TextStyle.BOLD -> {
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold
                    ),
                    block = { append(part.text) }
                )
            }
            else -> {
                append(part.text)
            }
        }
    }
}
