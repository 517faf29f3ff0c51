/*
 * Shows one list section. A view model keyed by the section's hash loads it, and the observed
 * state decides whether to show an error placeholder, the content or nothing. ShowContent draws an
 * optional header row, then one horizontally scrolling card that holds each widget in order. The
 * card switches to compact padding and an iconColor background when no long info card has a body
 * to show.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import sid.sdk.ui.models.root.ELKData

@Composable
fun ListSection(
  section: ELKListSection,
  modifier: Modifier = Modifier,
  titleColor: Color = Color.sectionTitle(),
  subtitleColor: Color = Color.sectionSubtitle(),
  borderColor: Color = Color.sectionBorder(),
  iconColor: Color = Color.sectionIcon(),
  dividerColor: Color = Color.sectionDivider(),
  content: (InfoCardData, Click) -> Unit = { _, _ -> }
) {
  // The key comes from hashCode, so a section with a different hash gets a different view model
  // key.
  val sectionKey: String = section.hashCode().toString()
  val viewModel: ElkViewModel = elkViewModel(key = sectionKey)
  val state: InfoCardModel by infoCardModel(viewModel.state)
  // Keyed on the view model, so the load starts once per view model and not on every
  // recomposition.
  LaunchedEffect(viewModel) {
    viewModel.load(section)
  }
  val currentSection: ELKData? = state.section
  // The given section is used until the state holds an ELKListSection; a loaded section of any
  // other type is ignored.
  val listSection: ELKListSection = currentSection as? ELKListSection ?: section
  // The error placeholder shows only when the data is not filled; an error with filled data still
  // shows the content.
  val hasError: Boolean = state.error && !listSection.isFill()
  val isLoading: Boolean = !state.error && !listSection.isFill()
  val isDataLoaded: Boolean = listSection.isFill()
  // This reruns whenever the fill flag, the loaded section or the error flag changes.
  LaunchedEffect(isDataLoaded, state.section, state.error) {
    viewModel.onSectionState(isDataLoaded, listSection, state)
  }
  when {
    hasError -> {
      EmptySection(modifier)
    }

    isDataLoaded -> {
      listSection.ShowContent(modifier, titleColor, subtitleColor, borderColor, iconColor, dividerColor, content)
    }

    // While loading, and in the remaining case, nothing is drawn.
    isLoading -> {
    }

    else -> {
    }
  }
}

@Composable
fun ELKListSection.ShowContent(
  modifier: Modifier = Modifier,
  titleColor: Color = Color.sectionTitleStatic(),
  subtitleColor: Color = Color.sectionSubtitle(),
  borderColor: Color = Color.sectionBorder(),
  iconColor: Color = Color.sectionIcon(),
  dividerColor: Color = Color.sectionDivider(),
  content: (InfoCardData, Click) -> Unit = { _, _ -> }
) {
  val title: String? = this.title
  // Null widgets end the call early, so not even the header is drawn.
  val widgets: List<ELKData> = this.widgets ?: return
  val icon: String? = this.icon

  Column(modifier = modifier) {
    // Either value alone shows the header; with a null title and an icon, the title holder gets an
    // empty string.
    val showHeader: Boolean by remember(title, icon) {
      mutableStateOf(!title.isNullOrEmpty() || !icon.isNullOrEmpty())
    }
    if (showHeader) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        ListSectionTitleHolder(title ?: "",
            Modifier.weight(1.0F).padding(end = ColorTokens.headerSpacing))
        AsyncImageWithCache(icon, title,
            Modifier.height(ColorTokens.iconHeight).width(ColorTokens.iconWidth),
            contentScale = ContentScale.Fit)
      }
      Spacer(Modifier.height(ColorTokens.headerSpacing))
    }

    // True when every widget is a long info card without content to show.
    val hideAllContent: Boolean by remember(widgets) {
      // all returns true on an empty list, so no widgets also gives compact padding and the
      // iconColor background.
      mutableStateOf(widgets.all { widget ->
        widget is ELKInfoCardLong && !hasContent(widget.body)
      })
    }

    val widgetPadding by remember(hideAllContent) {
      mutableStateOf(if (hideAllContent) ColorTokens.compactSize else ColorTokens.regularSize)
    }

    val backgroundColor: Color by remember(hideAllContent, iconColor) {
      mutableStateOf(if (hideAllContent) iconColor else Color.Transparent)
    }

    val context: Context = LocalContext.current
    // The card is measured at its content's maximum intrinsic height and scrolls sideways when the
    // widgets are wider than the card.
    ElkCard(Modifier.fillMaxWidth().height(IntrinsicSize.Max).horizontalScroll(rememberScrollState()),
        backgroundColor, widgetPadding) {
      for (widget: ELKData in widgets) {
        ElkContentRenderer(widget, titleColor, subtitleColor, borderColor, iconColor, dividerColor, context, content)
      }
    }
  }
}
