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
import syrovel.loyalty.ui.LoyaltyInfoUiModel
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.syrovel.SyrovelLoyaltyState

/**
 * Preview-only sample data; the Russian strings show how one benefit line mixes regular and bold
 * parts.
 */
private val previewSections = listOf(
    LoyaltyInfoUiModel.Benefit(
        null,
        "iconUrl",
        listOf(
            LoyaltyInfoUiModel.TextPart(
                LoyaltyInfoUiModel.TextStyle.REGULAR,
                "Обменивайте драйв-бонусы на бонусы Спасибо по ",
                null,
            ),
            LoyaltyInfoUiModel.TextPart(LoyaltyInfoUiModel.TextStyle.BOLD, "курсу 1=1", null),
        ),
    ),
    LoyaltyInfoUiModel.Benefit(
        null,
        "iconUrl",
        listOf(
            LoyaltyInfoUiModel.TextPart(LoyaltyInfoUiModel.TextStyle.BOLD, "Вернём до 15% бонусами ", null),
            LoyaltyInfoUiModel.TextPart(LoyaltyInfoUiModel.TextStyle.REGULAR, "за поездки", null),
        ),
    ),
)

/**
 * A single checkbox mixing plain text and a clickable LINK part, for previewing link styling.
 */
private val previewItems = listOf(
    LoyaltyInfoUiModel.Checkbox(
        "",
        false,
        listOf(
            LoyaltyInfoUiModel.TextPart(LoyaltyInfoUiModel.TextStyle.REGULAR, "Получать полезные ", null),
            LoyaltyInfoUiModel.TextPart(LoyaltyInfoUiModel.TextStyle.LINK, "новости и предложения", "url"),
        ),
        false,
    )
)

@Composable
fun SyrovelLoyaltyContent(
    content: SyrovelLoyaltyState.Content,
    onItemSelected: (index: Int) -> Unit,
    onItemClick: (url: String) -> Unit,
    onActionButtonClick: () -> Unit
) {
    val info = content.info
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
            .padding(horizontal = 16.dp)
    ) {
        info.banner?.let { banner ->
            Banner(data = banner)
        }
        Spacer(modifier = Modifier.height(height = 24.dp))
        Title(data = info.title)

        Spacer(modifier = Modifier.height(16.dp))
        val benefits = info.benefits
        benefits?.forEach { benefit ->
            val text = text(
                parts = benefit.parts,
                onClick = { url ->
                    onItemClick(url)
                }
            )
            val url = benefit.url
            Benefit(
                iconUrl = benefit.iconUrl,
                text = text,
                onActionClick = url?.let { link ->
                    {
                        onItemClick(link)
                    }
                }
            )
            Spacer(modifier = Modifier.height(height = 8.dp))
        }

        info.footer?.let { footer ->
            DetailsButton(
                text = footer.text,
                onClick = {
                    onItemClick(footer.url)
                }
            )
            // The gap after the details button shrinks to 12.dp when checkbox items follow, so the
            // button sits closer to the list; with no items it stays 20.dp before the action
            // button.
            Spacer(modifier = Modifier.height(height = if (info.items.isNullOrEmpty()) 20.dp else 12.dp))
        }

        // Each checkbox reports its position in this list, not an id, so the caller must resolve
        // the index against the same items list that was rendered.
        info.items?.forEachIndexed { index, item ->
            val text = text(
                parts = item.parts,
                onClick = { url ->
                    onItemClick(url)
                }
            )
            CheckboxItem(
                text = text,
                isChecked = item.isChecked,
                onClick = {
                    onItemSelected(index)
                }
            )
            // Items are separated by 4.dp; only the last one gets 16.dp to set the list apart from
            // the action button. An empty list runs no iterations, so no spacer is added.
            val padding = if (index == info.items.lastIndex) 16.dp else 4.dp
            Spacer(modifier = Modifier.height(height = padding))
        }

        info.button?.let { button ->
            ActionButton(
                text = button.text,
                loadingText = button.loadingText,
                isLoading = content.isButtonLoading,
                icon = content.buttonIcon,
                onClick = onActionButtonClick
            )
        }

        // The 8.dp gap belongs to the caption, so nothing is added under the button when there is
        // no caption.
        info.caption?.let { caption ->
            Spacer(modifier = Modifier.height(height = 8.dp))
            ActionCaption(data = caption)
        }

        Spacer(modifier = Modifier.height(height = 16.dp))
    }
}

@Composable
private fun text(
    parts: List<LoyaltyInfoUiModel.TextPart>,
    onClick: (url: String) -> Unit
) = buildAnnotatedString {
    parts.forEach { part ->
        when (part.style) {
            LoyaltyInfoUiModel.TextStyle.LINK -> {
                // A LINK part without a url degrades to plain text instead of being dropped, so
                // the sentence stays complete.
                part.url?.let { link ->
                    withLink(
                        link = LinkAnnotation.Clickable(
                            tag = part.text,
                            styles = TextLinkStyles(
                                style = SpanStyle(
                                    color = AppTheme.colors.accent,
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
