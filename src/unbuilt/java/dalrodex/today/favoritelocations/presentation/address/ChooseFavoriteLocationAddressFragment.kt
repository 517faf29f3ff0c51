package dalrodex.today.favoritelocations.presentation.address

import addresssearch.AddressViewModel
import addresssearch.AddressViewState
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.api4.DalroDexLatLng
import app.designsystem.DimenIds
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.withBottomSheetArguments
import dalrodex.today.AppResourceIds
import dalrodex.today.favoritelocations.presentation.FavoriteLocationsActivity
import dalrodex.today.tariffs.mellevio.presentation.address.BaseFixAddressItemModel

class ChooseFavoriteLocationAddressFragment : Hilt_ChooseFavoriteLocationAddressFragment<AddressViewState>() {

    companion object {
        fun newInstance(address: String?) =
            ChooseFavoriteLocationAddressFragment().withBottomSheetArguments(
                "EXTRA_ADDRESS_NAME" to address
            )
    }

    override val viewModel: AddressViewModel by viewModels()

    override fun onAddressClicked(item: BaseFixAddressItemModel) {
        onAddressItemSelected(item)
    }

    override fun setupRecyclerView() {
        with(requireBinding()) {
            super.setupRecyclerView()
            hintText.text = getString(AppResourceIds.favoriteLocationAddressHint)
            closeIcon.setGone()
            titleText.setGone()
            // This must run after the superclass setup so the clear icon's top margin overrides
            // any margin set there.
            applyTopMargin()
        }
    }

    override fun setupListeners() {
        with(requireBinding()) {
            super.setupListeners()
            emptyText.setOnClickAction {
                // Tapping the empty-results text opens the map with no address.
                showMapFragment(null)
            }
        }
    }

    private fun applyTopMargin() {
        val layoutParams = requireBinding().clearIcon.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = resources.getDimension(DimenIds.addressFieldTopMargin).toInt()
        // Reassigning layoutParams is what makes the new margin take effect, since it requests a
        // layout; editing the params object alone may not be picked up.
        requireBinding().clearIcon.layoutParams = layoutParams
    }

    private fun onAddressItemSelected(item: BaseFixAddressItemModel) {
        showMapFragment(item)
    }

    private fun showMapFragment(addressModel: BaseFixAddressItemModel?) {
        (requireActivity() as? FavoriteLocationsActivity)?.apply {
            // A null address passes a null position, so the map opens without a preselected point.
            showMapFragment(addressModel?.let { DalroDexLatLng(it.latitude, it.longitude) })
            // Called inside the activity's apply block, but the name resolves to this fragment's
            // dismiss. If the activity is not a FavoriteLocationsActivity, nothing here runs and
            // the sheet stays open.
            dismissAllowingStateLoss()
        }
    }
}
