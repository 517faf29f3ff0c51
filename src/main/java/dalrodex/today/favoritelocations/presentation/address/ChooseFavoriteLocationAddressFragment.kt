/*
 * A bottom sheet for searching an address for a favorite location, which passes the chosen point
 * to the hosting activity's map. It builds on the generated Hilt base's search list and listeners,
 * then changes the hint and layout. Picking a result and tapping the empty text both go through
 * showMapFragment.
 */
package dalrodex.today.favoritelocations.presentation.address

import chooseaddress.ChooseAddressState
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api4.DalroDexLatLng
import app.designsystem.DimenIds
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.withBottomSheetArguments
import dalrodex.today.R
import dalrodex.today.favoritelocations.presentation.FavoriteLocationsActivity
import tariff.fixaddress.ui.AddressModel

class ChooseFavoriteLocationAddressFragment : Hilt_ChooseFavoriteLocationAddressFragment<ChooseAddressState>() {

    companion object {
        /**
         * A null address is allowed and is stored as is.
         */
        fun newInstance(address: String?) =
            ChooseFavoriteLocationAddressFragment().withBottomSheetArguments(
                "EXTRA_ADDRESS_NAME" to address
            )
    }

    override val viewModel: ChooseFavoriteLocationAddressViewModel by viewModels()

    override fun onAddressClicked(item: AddressModel) {
        onAddressItemSelected(item)
    }

    override fun setupRecyclerView() {
        with(binding) {
            // The base setup runs first, so the hint, hidden views and margin below replace what
            // it set.
            super.setupRecyclerView()
            hintText.text = getString(R.string.favorite_location_search_hint)
            closeIcon.setGone()
            titleText.setGone()
            applyTopMargin()
        }
    }

    override fun setupListeners() {
        with(binding) {
            super.setupListeners()
            // Opens the map with null coordinates.
            emptyText.setOnClickAction {
                showMapFragment(null)
            }
        }
    }

    private fun applyTopMargin() {
        // Reassigning the params applies the new top margin.
        val layoutParams = binding.clearIcon.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = resources.getDimension(DimenIds.addressFieldTopMargin).toInt()
        binding.clearIcon.layoutParams = layoutParams
    }

    private fun onAddressItemSelected(item: AddressModel) {
        showMapFragment(item)
    }

    /**
     * If the host is not FavoriteLocationsActivity, nothing happens and the sheet stays open.
     */
    private fun showMapFragment(addressModel: AddressModel?) {
        (requireActivity() as? FavoriteLocationsActivity)?.apply {
            showMapFragment(addressModel?.let { DalroDexLatLng(it.lat, it.lon) })
            dismissAllowingStateLoss()
        }
    }
}
