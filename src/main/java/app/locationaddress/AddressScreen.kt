/*
 * Shows an address search screen: the route collects view model state and wires its actions into a
 * stateless layout, which renders a header plus one content block chosen by the content state.
 * Typing in the header calls search. Selecting an address calls onDismiss on the view model and
 * then navigates to the map with that item. A network error offers a retry that calls refresh, and
 * the header's map button navigates back.
 */
package app.locationaddress

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.address.model.AddressItem
import app.address.model.AddressState
import app.address.model.ContentState
import ui.locationaddress.AddressList
import ui.locationaddress.AddressHeader
import ui.locationaddress.AddressListShimmer
import ui.locationaddress.Error
import ui.locationaddress.ReloadableError
import dalrodex.today.R

@Composable
internal fun AddressRoute(
    navigateBack: () -> Unit,
    navigateAddressMap: (AddressItem) -> Unit,
    model: LocationAddressViewModel = hiltViewModel(),
) {
    // Collects state only while the lifecycle is at least started, and recomposes on each new
    // value.
    val state by model.state.collectAsStateWithLifecycle()
    // On selection, onDismiss runs before navigation, so the view model is told before the map
    // screen opens.
    AddressScreenLayout(
        state = state,
        onSearchAddress = model::search,
        onAddressSelected = {
            model.onDismiss()
            navigateAddressMap(it)
        },
        onReload = model::refresh,
        onBackClick = navigateBack,
    )
}

@Suppress("LongMethod")
@Composable
private fun AddressScreenLayout(
    state: AddressState,
    onSearchAddress: (String?) -> Unit,
    onAddressSelected: (AddressItem) -> Unit,
    onReload: () -> Unit,
    onBackClick: () -> Unit,
) {
    // The nested scroll interop connection lets this list scroll together with a scrolling parent
    // in a View hierarchy.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 6.dp, end = 20.dp)
            .nestedScroll(rememberNestedScrollInteropConnection()),
    ) {
        item {
            AddressHeader(
                title = state.currentAddress,
                onTitleChange = onSearchAddress,
                onMapClick = onBackClick,
            )
        }
        // Success adds its own rows through AddressList, which runs directly in the list scope.
        // Each other state wraps a single item. Initial adds nothing, so only the header shows.
        when (val contentState = state.contentState) {
            is ContentState.Loading -> item { AddressListShimmer() }
            is ContentState.Success -> AddressList(
                addresses = contentState.addresses,
                onItemClick = onAddressSelected,
            )
            ContentState.Initial -> {
                // do nothing
            }
            is ContentState.NotFoundError -> item { Error(stringResource(R.string.location_address_not_found)) }
            is ContentState.NetworkError -> item {
                ReloadableError(
                    text = stringResource(R.string.location_address_error),
                    onRetry = onReload,
                )
            }
            is ContentState.ShortTextError -> item { Error(stringResource(R.string.location_address_short_text)) }
        }
    }
}
