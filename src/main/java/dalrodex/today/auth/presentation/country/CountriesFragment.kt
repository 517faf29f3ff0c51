/*
 * Country picker screen: search-field edits go to the view model as a filter, and each observed
 * state is pushed into a list adapter holding two groups, our countries and other countries. The
 * state carries both full and filtered lists, chosen by whether the filter is empty, plus a
 * loading flag that drives the progress bar. Tapping a row passes the country to the view model
 * and returns to the previous screen.
 */
package dalrodex.today.auth.presentation.country

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.FragmentCountriesBinding
import app.ui.views.navigateBack
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.viewBinding
import countries.CountryListAdapter
import dalrodex.today.LayoutIds

class CountriesFragment : Hilt_CountriesFragment(LayoutIds.fragment_countries) {

    companion object {

        fun newInstance() = CountriesFragment()
    }

    private val binding: FragmentCountriesBinding by viewBinding(FragmentCountriesBinding::bind)

    private val viewModel: CountriesViewModel by viewModels()

    /**
     * The adapter is a fragment field, not tied to the view, so it survives view recreation and is
     * reattached in setupList.
     */
    private val adapter = CountryListAdapter { item ->
        viewModel.selectCountry(item)
        navigateBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSearch()
        observeState()
        setupList()

        // Refresh runs last, once the observer is registered and the adapter attached.
        viewModel.refresh()
    }

    private fun setupSearch() {
        binding.imageView.setOnClickAction {
            navigateBack()
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                //no op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //no op
            }

            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit, including clearing the field, which sends an empty filter
                // and brings back the full lists.
                viewModel.updateFilter(s.toString())
            }
        })
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when(state.filterPredicate.isEmpty()){
                true -> adapter.updateCountries(
                ours = state.ourCountries,
                other = state.otherCountries
            )
                false -> adapter.updateCountries(
                    ours = state.filteredOurCountries,
                    other = state.filteredOtherCountries
                )
            }


            if (state.isLoading) {
                binding.progressBar.setVisible()
            } else {
                binding.progressBar.setGone()
            }
        }
    }

    private fun setupList() {
        binding.recyclerView.adapter = adapter
    }
}
