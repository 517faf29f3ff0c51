/*
 * Shows a searchable country list taken from the fragment arguments and returns the tapped country
 * to the caller as a fragment result. When the view is created, setupContent configures the
 * toolbar, attaches the lazily created adapter, fills it with the passed list and priority count,
 * and asks for the soft keyboard. Each text change refilters the adapter: a non-blank query shows
 * a sorted, filtered copy, and a blank query restores the original list. Selecting a country or
 * tapping the close icon navigates back.
 */
package dalrodex.today.registration.presentation.citizenship.country

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import adapters.CountryAdapter

import app.ui.views.navigateBack
import app.ui.views.setGone
import app.ui.views.setInvisible
import app.ui.views.setVisible
import app.ui.views.viewBinding

import app.country.Country

import dalrodex.today.R
import dalrodex.today.databinding.FragmentCountryListBinding
import dalrodex.today.registration.presentation.main.NewRegistrationFragment

class CountryListFragment : NewRegistrationFragment(R.layout.fragment_country_list) {

    private val binding by viewBinding(BindingFactory)
    /**
     * Created on first access, and its selection callback publishes the chosen country and closes
     * the screen.
     */
    private val adapter by lazy { createAdapter(this) }

    override fun shouldDismissOnBack() = true

    override fun canShowBottomSheet() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupContent()
    }

    private fun setupContent() {
        // The text watcher and the search icon listener both capture this local reference.
        val binding = this.binding

        setupViews()

        // If the list argument is missing, this becomes an empty list rather than null.
        val countries =
            requireArguments().getParcelableArrayList<Country>("COUNTRIES_BUNDLE_KEY")
                ?.toList()
                .orEmpty()

        // Defaults to -1 when the argument is absent, the same value the adapter gets while a
        // search is active.
        val priorityCount =
            requireArguments().getInt(
                "PRIORITY_COUNT_BUNDLE_KEY",
                -1,
            )

        binding.resultsList.adapter = adapter

        adapter.setCountries(countries)
        adapter.setPriorityCount(priorityCount)

        // If the service lookup returns null, the keyboard request is skipped.
        requireActivity()
            .getSystemService(InputMethodManager::class.java)
            ?.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)

        binding.searchInput.addTextChangedListener(
            object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(s: Editable?) = adapterOf(this@CountryListFragment).run {

                    // Whitespace-only input counts as empty, so it brings back the unfiltered list
                    // and the original priority count.
                    if (s.toString().isNotBlank()) {
                        binding.searchIcon.setVisible()

                        // Matching is a case-insensitive substring test anywhere in the name, so
                        // "ger" keeps both "Germany" and "Algeria", listed in name order.
                        setCountries(
                            countries
                                .sortedWith(CountryNameComparator())
                                .filter { country -> country.name.contains(s.toString(), ignoreCase = true) }
                        )

                        // Set to -1 while filtering, and restored from the argument value in the
                        // else branch once the query is blank.
                        setPriorityCount(-1)

                    } else {
                        binding.searchIcon.setGone()

                        setCountries(countries)
                        setPriorityCount(priorityCount)
                    }
                }
            }
        )

        // Clearing the text fires afterTextChanged with empty input, which hides this icon and
        // restores the full list.
        binding.searchIcon.setOnClickListener { clearSearch(binding, it) }
    }

    private fun setupViews() {
        val binding = this.binding

        binding.toolbarPanel.run {
            label.setText(R.string.citizenship_country_list_title)

            iconStart.setVisible()
            iconStart.setOnClickListener { onCloseClicked(this@CountryListFragment, it) }

            iconEnd.setInvisible()
        }
    }

    companion object {

        fun createInstance(): CountryListFragment = CountryListFragment()

        private fun adapterOf(fragment: CountryListFragment) = fragment.adapter

        private fun createAdapter(fragment: CountryListFragment) = CountryAdapter { onCountrySelected(fragment, it) }

        private fun onCountrySelected(
            fragment: CountryListFragment,
            country: Country
        ) {
            // The result is set before navigating back, under the request key that the caller must
            // listen for.
            fragment.setFragmentResult(
                "COUNTRY_REQUEST_KEY",
                bundleOf("COUNTRY_BUNDLE_KEY" to country)
            )

            fragment.navigateBack()
        }

        private fun onCloseClicked(fragment: CountryListFragment, anchor: View) {
            fragment.navigateBack()
        }

        private fun clearSearch(binding: FragmentCountryListBinding, anchor: View) {
            binding.searchInput.text.clear()
        }
    }
}
