/*
 * Renders a mini user-info card. It gets a ViewModel keyed to the data's hash, reads the card
 * state through it, and chooses between a shimmer and the real content. Loaded data replaces the
 * passed-in data when it is an ELKUserInfoMini. ShowShimmer and ShowContent both branch on the
 * subtype against three instances.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun UserInfoMini(
    data: ELKUserInfoMini,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
) {

    // Keying by data.hashCode() gives each distinct data its own ViewModel in the store owner,
    // while data with equal hashes share one. An IllegalStateException is thrown when no owner is
    // provided.
    val elkViewModel: ElkViewModel = viewModel(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        key = data.hashCode().toString()
    )

    // Uses the same hash string as the ViewModel key, so the state and the ViewModel pair up.
    val state = InfoCardStateHolder.rememberInfoCardState(
        elkViewModelState = elkViewModel.visibilityState,
        id = data.hashCode().toString(),
    )

    // Recomputed only when property changes, and a null spacing falls back to d0.
    val dim by remember(state.value.property) {
        mutableStateOf(state.value.property.style.dimensions.elkSpaceUserInfoMini?.dp ?: d0)
    }

    val titleColor = InfoCardStyle.titleColor(property = state.value.property)

    val subTitleColor = InfoCardStyle.subtitleColor(property = state.value.property)

    val valueColor = InfoCardStyle.valueColor(property = state.value.property)

    // Runs once per ViewModel instance rather than on every recomposition.
    LaunchedEffect(elkViewModel) {
        LaunchedPageEvent(viewModel = elkViewModel, defaultData = data)
    }

    // Falls back to the passed data when nothing has loaded yet or the loaded value is of another
    // type.
    val information = state.value.elkData as? ELKUserInfoMini ?: data

    val isDefaultData = information.isFill()

    val shouldLock = state.value.isLoading && !isDefaultData

    val ifunlockedAndWithoutData = !state.value.isLoading && !isDefaultData

    // Restarts, cancelling the previous run, whenever the fill flag, the loaded data or the
    // loading flag changes.
    LaunchedEffect(isDefaultData, state.value.elkData, state.value.isLoading) {
        ConditionalCloseEffect(
            isFill = isDefaultData,
            elkViewModel,
            dfValue = information,
            data = state,
        )
    }

    // Shows the shimmer only while loading and while information.isFill() is false.
    if (shouldLock) {
        ShowShimmer(
            data = information,
            modifier = modifier,
            color = valueColor,
        )
    } else if(isDefaultData || ifunlockedAndWithoutData) {
        // Reached whenever shouldLock is false, because isDefaultData || !isLoading then always
        // holds. For example, loading with filled data and not loading with unfilled data both
        // show content.
        ShowContent(
             information,
             dim.value,
             modifier,
             titleColor,
             subTitleColor,
             valueColor,
             content
        )
    }
}

@Composable
fun ShowShimmer(
    data: ELKUserInfoMini,
    modifier: Modifier,
    color: Long
) {
    val subtype by remember(data.subtype) { mutableStateOf(data.subtype) }

    // A subtype matching none of the three instances draws nothing.
    when(subtype) {
        LoyaltyAdapter.instance -> {
            loyaltyShimmer(color, modifier)
        }
        ShimmerMedia.instance -> {
            UserInfoMiniShimmer( modifier)
        }
        LoyaltyViewModel.instance -> {
            UserInfoMiniShimmer( modifier)
        }
    }
}

@Composable
fun ShowContent(
    data: ELKUserInfoMini,
    space: Float,
    modifier: Modifier,
    titleColor: Long,
    subTitleColor: Long,
    valueColor: Long,
    content: (@Composable () -> Unit)?
) {
    val subtype by remember(data.subtype) { mutableStateOf(data.subtype) }

    // LoyaltyAdapter uses UserInfoMiniType2, which takes valueColor but no spacing. The other two
    // subtypes use UserInfoMiniType1 with space instead, and an unmatched subtype draws nothing.
    when(subtype) {
        LoyaltyAdapter.instance -> {
            UserInfoMiniType2(
               data = data,
                modifier = modifier,
                subTitleColor = subTitleColor,
                titleColor = titleColor,
                valueColor = valueColor,
                content = content,
            )
        }
        ShimmerMedia.instance -> {
            UserInfoMiniType1(
                data = data,
                space = space,
                modifier = modifier,
                titleColor = titleColor,
                subTitleColor = subTitleColor,
                content = content,
            )
        }
        LoyaltyViewModel.instance -> {
            UserInfoMiniType1(
                data = data,
                space = space,
                modifier = modifier,
                titleColor = titleColor,
                subTitleColor = subTitleColor,
                content = content,
            )
        }
    }

}
