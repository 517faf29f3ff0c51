/*
 * Lets the user pick a citizenship country and continue registration, logging each interaction
 * through the analytics presenter. The view model's state LiveData drives everything shown: the
 * shimmer loader, the selected country's name and documents, opening the country list, and moving
 * to the next registration step. The country list reports its choice back through the
 * "COUNTRY_REQUEST_KEY" fragment result, which this fragment forwards to the view model. Load
 * errors go to the base handler first, then to a dialog whose action retries loading.
 */
package dalrodex.today.registration.presentation.citizenship

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.analytics3.ResidenceAnalytics
import app.country.Country
import app.country.DocumentItem
import dagger.hilt.android.AndroidEntryPoint
import app.ui.views.setGone
import app.ui.views.viewBinding
import app.ui.views.setVisible
import app.ui.views.withArguments
import app.favorites.FavoriteAdapter
import app.helpers.DialogUtils
import javax.inject.Inject
import registration.RegistrationStep
import dalrodex.today.R
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.databinding.FragmentCitizenshipListBinding
import dalrodex.today.registration.presentation.main.NewRegistrationFragment

@AndroidEntryPoint
class CitizenshipListFragment : Hilt_CitizenshipListFragment(R.layout.fragment_citizenship_list) {

    companion object {
        fun createInstance() = CitizenshipListFragment()
    }

    @Inject lateinit var presenter: ResidenceAnalytics

    private val binding: FragmentCitizenshipListBinding by viewBinding(FragmentCitizenshipListBinding::bind)

    private val viewModel: CitizenshipListViewModel by viewModels()

    /**
     * Records the last step navigated to. LiveData re-delivers its latest state to a new observer,
     * so without this check the same step could be opened twice.
     */
    private var handledNextStep = ""

    private val adapter: FavoriteAdapter by lazy {
        FavoriteAdapter()
    }

    override fun shouldDismissOnBack(): Boolean = false
    override fun canShowBottomSheet(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("COUNTRY_REQUEST_KEY") { key, bundle ->
            val country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("COUNTRY_BUNDLE_KEY", Country::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("COUNTRY_BUNDLE_KEY") as? Country
            }
            country?.let {
                // Logged before selectCountry so that selectedCountry still holds the previous
                // country.
                presenter.residenceChanged(viewModel.selectedCountry.name, it.name)
                viewModel.selectCountry(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        setupViews()
        loadCountries()
        presenter.residenceScreenAppeared()
    }

    private fun setupToolbar() = with(binding.includedItem) {
        label.text = getString(R.string.citizenship_title)
        iconStart.setGone()
        iconEnd.setVisible()
        iconEnd.setOnClickListener {
            presenter.residenceEllipsisTapped()
            showBottomSheetIfAllowed()
        }
    }

    private fun setupObservers() {
        observeState()
        observeErrors()
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
    }

    private fun handleState(state: CitizenshipListViewModel.ViewState) {
        setLoaderVisible(state.showLoader)
        showSelectedCountry(state.selectedCountry)
        if (state.openCountryList) {
            // The flag is cleared before navigating so that a later re-emission of this state does
            // not open the list again. If createFragmentForStep returns null, nothing opens.
            viewModel.setCountryListVisible(false)
            NewRegistrationFragment.createFragmentForStep(RegistrationStep.COUNTRY_LIST)
                ?.withArguments(
                    "COUNTRIES_BUNDLE_KEY" to ArrayList(state.countries),
                    "PRIORITY_COUNT_BUNDLE_KEY" to state.priorityCount
                )
                ?.let { navigateToFragment(it) }
        }
        // Navigates only for a non-blank step that differs from the one already handled.
        if (state.nextStep.isNotBlank() && state.nextStep != handledNextStep) {
            handledNextStep = state.nextStep
            navigateToFragmentByStep(RegistrationStep.fromString(state.nextStep))
        }
    }

    private fun showSelectedCountry(selectedCountry: Country) = with(binding) {
        // A blank name means no country is chosen yet, so the current text and document list are
        // left unchanged.
        if (selectedCountry.name.isNotBlank()) {
            priceText.text = selectedCountry.name
            submitList(selectedCountry.documents.map { DocumentItem(it.name, it.imgUrl) })
        }
    }

    private fun setLoaderVisible(showLoader: Boolean) {
        // While loading the shimmer shows; once loading ends it is removed and the list is
        // revealed.
        if (showLoader) {
            binding.shimmerLayout.setVisible()
        } else if (!showLoader) {
            binding.shimmerLayout.setGone()
            binding.recyclerView.setVisible()
        }
    }

    private fun observeErrors() {
        viewModel.errorLiveData.observe(viewLifecycleOwner) { errorResponse ->
            handleError(errorResponse)
        }
    }

    private fun handleError(errorResponse: ErrorResponse) {
        // A dialog appears only when handleErrorResponse returns false, and its action reloads the
        // countries.
        if (!handleErrorResponse(errorResponse)) {
            DialogUtils.showErrorWithAction(errorResponse, requireContext()) {
                retryRequest()
            }
        }
    }

    private fun retryRequest() {
        viewModel.retryLoadCountries()
    }

    private fun setupViews() = with(binding) {
        setupToolbar()
        recyclerView.adapter = adapter
        // contentLayout opens the country list; titleText continues with the current selection.
        contentLayout.setOnClickListener { onAddClick() }
        titleText.setOnClickListener { onCancelClick() }
    }

    private fun onAddClick() {
        presenter.residenceChoiceListTapped()
        viewModel.setCountryListVisible(true)
    }

    private fun onCancelClick() {
        presenter.residenceContinueTapped()
        // Cleared so that the step produced by continueWithSelectedCountry still navigates even if
        // it equals the step already handled.
        handledNextStep = ""
        viewModel.continueWithSelectedCountry()
    }

    private fun loadCountries() {
        viewModel.loadCountriesIfNeeded()
    }

    private fun submitList(items: List<DocumentItem>) {
        adapter.setItems(items)
    }
}
