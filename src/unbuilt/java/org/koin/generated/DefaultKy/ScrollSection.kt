/*
 * Renders a horizontally scrolling section whose content comes from a per-section ElkViewModel.
 * ScrollSection keys the view model to the data's hash and starts its initialisation once. It
 * reads the view model's visibility state to choose between a shimmer placeholder and the loaded
 * widgets. ShowContent lays those widgets out in a scrolling row and draws each one according to
 * its type.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

@Composable
public fun ScrollSection(data: ELKScrollSection,
    modifier: Modifier = Modifier,
    content: @Composable() () -> Unit = DefaultBlocks.content) {
  // Equal section data gives an equal hash and therefore the same view model from the owner's
  // store; different data gets its own.
  val key = data.hashCode().toString()
  // Throws IllegalStateException with this message when composed without a ViewModelStoreOwner.
  val owner = checkNotNull(LocalViewModelStoreOwner.current) {
    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
  }
  val elkViewModel = androidx.lifecycle.viewmodel.compose.viewModel<ElkViewModel>(viewModelStoreOwner = owner, key = key)
  val state = collectAsState<ELKState>(elkViewModel.visibilityState)
  // Keyed on the view model, so initialisation runs once per instance rather than on every
  // recomposition.
  LaunchedEffect(elkViewModel) {
    InitViewModelEffect(elkViewModel, data)
  }
  // data loaded by the view model replaces the initial data
  val loadedData = state.value.elkData as? ELKScrollSection
  // If the loaded data is absent or of another type, the passed data is used.
  val sectionData = loadedData ?: data
  val showShimmer = state.value.isLoading && !sectionData.isFill
  val showEmpty = !state.value.isLoading && !sectionData.isFill
  val isFill = sectionData.isFill
  // Restarts whenever the fill status, loaded data or loading flag changes, cancelling the
  // previous run.
  LaunchedEffect(isFill, state.value.elkData, state.value.isLoading) {
    PendingActionCoroutine(isFill, elkViewModel, sectionData, state)
  }
  if (showShimmer) {
    NoScrollSectionShimmer(modifier)
    return
  }
  if (isFill) {
    ShowContent(sectionData.widgets, modifier, content)
    return
  }
  if (showEmpty) {
  }
}

@Composable
public fun ShowContent(list: List<ELKData>?,
    modifier: Modifier,
    content: @Composable() () -> Unit) {
  Row(
    modifier = modifier.fillMaxWidth().height(IntrinsicSize.Max).horizontalScroll(rememberScrollState()),
    horizontalArrangement = Arrangement.spacedBy(ScrollSectionDimens.itemSpacing, Alignment.CenterHorizontally),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The remembered state is recreated when list changes, so the row follows the latest list.
    val widgets = remember(list) { mutableStateOf(list) }.value
    if (widgets != null) {
      for (data in widgets) {
        // Items of any other type are skipped, and a null list leaves the row empty.
        when (data) {
          is ScrollSectionItemData -> {
            ScrollSectionItem(data, Modifier.fillMaxHeight().width(IntrinsicSize.Max).size(ScrollSectionDimens.itemWidth, ScrollSectionDimens.itemHeight), content)
          }
          is ELKCustomElement -> {
            CustomElementView(data, Modifier, content)
          }
          else -> {
          }
        }
      }
    }
  }
}
