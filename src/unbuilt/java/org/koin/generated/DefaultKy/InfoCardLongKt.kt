/*
 * Renders an info card from an ElkViewModel's loading state. InfoCardLong ties a view model to the
 * data's hash, starts loading, swaps in loaded data when the state carries an ELKInfoCardLong, and
 * reports each state change back. It then shows ShowShimmer while an unfilled card loads,
 * ShowContent once the card is filled, and nothing otherwise; both dispatch on the card's type to
 * a layout composable.
 */
package org.koin.generated.DefaultKy

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import sid.sdk.ui.models.root.ELKData

@Composable
fun InfoCardLong(data: ELKInfoCardLong, content: @Composable () -> Unit, modifier: Modifier = Modifier, backgroundColor: Long = MaterialTheme.cardBackgroundColor, contentColor: Long = MaterialTheme.cardContentColor, borderColor: Long = MaterialTheme.cardBorderColor, shadowColor: Long = MaterialTheme.cardShadowColor) {
    var cardData: ELKInfoCardLong = data
    // one view model per card, keyed by the card's hash
    val key = data.hashCode().toString()
    // checkNotNull throws IllegalStateException with this message when no ViewModelStoreOwner is
    // in scope, so the card must sit under one.
    val viewModel = checkNotNull(LocalViewModelStoreOwner.current) {
    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }.rememberViewModel(ElkViewModel::class, key, null).value as ElkViewModel
    val stateFlow = viewModel.state
    val stateKey = data.hashCode().toString()
    val uiState = collectAsStateByKey(stateFlow, stateKey)
    // Keyed on the view model, so load runs when that instance first enters composition or
    // changes, not on every recomposition; new data with a different hash gets a new view model
    // and loads again.
    LaunchedEffect(viewModel) {
        viewModel.load(data)
    }
    // The state value is cast to ELKState here and below, and any other type throws
    // ClassCastException.
    val elkData: ELKData? = (uiState.value as ELKState).elkData
    // data delivered by the view model replaces the initial data
    val loadedData = elkData as? ELKInfoCardLong
    if (loadedData != null) {
    cardData = loadedData
    }
    // Exactly one of showShimmer, isIdle and fill is true. Loading with an unfilled card picks the
    // shimmer, not loading with an unfilled card is idle, and a filled card shows content whatever
    // isLoading says.
    val showShimmer = (uiState.value as ELKState).isLoading && !cardData.isFill()
    val isIdle = !(uiState.value as ELKState).isLoading && !cardData.isFill()
    val fill = cardData.isFill()
    // Reruns whenever fill, the delivered elkData or isLoading changes, passing cardData, which
    // may already be the loaded replacement.
    LaunchedEffect(fill, (uiState.value as ELKState).elkData, (uiState.value as ELKState).isLoading) {
        viewModel.onStateChanged(fill, cardData, uiState)
    }
    if (showShimmer) {
    ShowShimmer(cardData, modifier, borderColor)
    } else if (fill) {
    ShowContent(cardData, content, modifier, borderColor, backgroundColor, contentColor, shadowColor, { viewModel.onCardClick() })
    } else if (isIdle) {
    // nothing to show until loading starts
    } else {
    // nothing to show
    }
}

@Composable
fun ShowShimmer(data: ELKInfoCardLong, modifier: Modifier = Modifier, color: Long) {
    // Keyed on data.type, so the remembered type resets when the card's type changes.
    val value: ElkTypeBase? by remember(data.type) {
        mutableStateOf(value = data.type)
    }
    val value2 = value
    if (value2 == ElkTypeDefault) {
    ColumnWayShimmer(modifier, color)
    } else if (value2 == Type3ErrorType) {
    InfoCardLongShimmer(modifier, color)
    } else if (value2 == ElkTypeCompact) {
    CompactShimmer(modifier, color)
    } else if (value2 == ElkTypeRow || value2 == ElkTypeRowExtended) {
    // Both row types share one shimmer, which takes no color.
    RowShimmer(modifier)
    } else {
    // no shimmer for other types
    }
}

@Composable
fun ShowContent(data: ELKInfoCardLong, function: @Composable () -> Unit, modifier: Modifier = Modifier, borderColor: Long = MaterialTheme.cardBorderColor, backgroundColor: Long = MaterialTheme.cardBackgroundColor, contentColor: Long = MaterialTheme.cardContentColor, shadowColor: Long = MaterialTheme.cardShadowColor, onClick: () -> Unit) {
    val value: ElkTypeBase? by remember(data.type) {
        mutableStateOf(value = data.type)
    }
    val value2 = value
    if (value2 == ElkTypeDefault) {
    ShowColumnWay(data, function, modifier, backgroundColor, contentColor, shadowColor, borderColor = borderColor, onClick = onClick)
    } else if (value2 == Type3ErrorType) {
    InfoCardLongType1(data, function, modifier, borderColor, backgroundColor, contentColor, shadowColor)
    } else if (value2 == ElkTypeCompact) {
    InfoCardLongCompact(data, function, modifier, borderColor, contentColor, shadowColor, onClick = onClick)
    } else if (value2 == ElkTypeRow || value2 == ElkTypeRowExtended) {
    ShowRowContent(data, function, modifier, backgroundColor, contentColor, shadowColor, onClick = onClick)
    // Row layouts also draw a divider after their content.
    InfoCardDivider()
    } else {
    // no content for other types
    }
}
