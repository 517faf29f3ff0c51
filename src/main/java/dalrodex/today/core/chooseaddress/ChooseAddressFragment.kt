/*
 * Base bottom sheet for searching and picking an address, generic over the state type that the
 * subclass's view model emits. View creation wires insets, the list, state observation and
 * listeners, then restores a preset query from the arguments. That order means the first search
 * runs after the observer is attached. Each state is rendered as one of three modes: shimmer while
 * loading, a no-results layout on search error, or the list. The keyboard is shown after a delay
 * on open and hidden on pause and on downward scroll.
 */
package dalrodex.today.core.chooseaddress

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chooseaddress.BaseChooseAddressViewModel
import chooseaddress.ChooseAddressState
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FragmentChooseFixAddressBinding
import app.binding.ShimmerPlaceholderBinding
import tariff.fixaddress.ui.AddressModel
import tariff.fixaddress.ui.FixAddressAdapter
import app.ui.component.ThemeIds
import app.ui.views.setGone
import app.ui.views.setInvisible
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import textinput.textChanges
import timber.log.Timber
import dalrodex.today.LayoutIds
import dalrodex.today.core.views.BaseMviBottomSheetDialog

abstract class ChooseAddressFragment<ViewState : ChooseAddressState> : BaseMviBottomSheetDialog() {

    protected val binding by viewBinding(FragmentChooseFixAddressBinding::bind)
    /**
     * Binds the placeholder views from the same root. It is lazy, so it is first created in
     * render, after the view exists.
     */
    private val emptyBinding by lazy { ShimmerPlaceholderBinding.bind(binding.root) }
    private val inputMethodManager by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    abstract val viewModel: BaseChooseAddressViewModel<ViewState>

    /**
     * Built at construction, but its lambdas touch the abstract viewModel only on a click. An item
     * click informs the view model first, then the subclass hook.
     */
    private val adapter = FixAddressAdapter(
        onItemClick = {
            viewModel.onAddressSelected(it)
            onAddressClicked(it)
        },
        onHideFavoriteLocationsBannerClick = {
            onHideFavoriteLocationsBannerClick()
        }
    )

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragmentChooseFixAddress, container)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Full height is set up only once the dialog is actually shown.
        dialog.setOnShowListener { setupFullHeight(it as BottomSheetDialog, false) }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets()
        setupRecyclerView()
        observeState()
        setupListeners()
        restoreAddress()
    }

    /**
     * Closes the keyboard whenever the sheet leaves the foreground, before the base class pauses.
     */
    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    abstract fun onAddressClicked(item: AddressModel)

    open fun setupRecyclerView() = with(binding.resultList) {
        layoutManager = LinearLayoutManager(context)
        adapter = this@ChooseAddressFragment.adapter
        addScrollListener()
    }

    open fun onHideFavoriteLocationsBannerClick() {}

    /**
     * Hides the keyboard for both the input field's window and the activity's focused view, since
     * it may be attached to either. Failures are only logged; for example, requireActivity throws
     * if the fragment is detached.
     */
    private fun hideKeyboard() {
        try {
            inputMethodManager?.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
            val currentFocus = requireActivity().currentFocus
            currentFocus?.let { view ->
                inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun RecyclerView.addScrollListener() {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy scrolls further down the list, which closes the keyboard;
                // scrolling back up leaves it open.
                if (dy > 0) {
                    hideKeyboard()
                }
            }
        })
    }

    private fun restoreAddress() {
        // A missing argument falls back to "", but requireArguments throws if there is no bundle
        // at all. For "Main St 5", the field is filled, the cursor is set to index 9, and a search
        // is issued before the query change is reported. A blank value only opens the keyboard and
        // reports "".
        val addressName = requireArguments().getString("EXTRA_ADDRESS_NAME", "")
        if (addressName.isNotBlank()) {
            binding.inputField.run {
                text = Editable.Factory.getInstance().newEditable(addressName)
                setSelection(addressName.length)
            }
            showKeyboardDelayed()
            viewModel.onSearchAddress(addressName)
        } else {
            showKeyboardDelayed()
        }
        viewModel.onSearchQueryChanged(addressName)
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { render(it) }
    }

    /**
     * Either kind of loading takes priority over an error, and an error takes priority over
     * results.
     */
    private fun render(state: ViewState) {
        binding.filterIcon.setVisibleIf(state.isClearIconVisible())
        if (state.isLoading() || state.isHistoryLoading()) {
            showEmptyState()
        } else {
            if (state.isSearchError()) {
                showNoResults()
            } else {
                showResults(state)
            }
        }
    }

    private fun showResults(state: ViewState) = with(binding) {
        resultsLayout.setGone()
        emptyBinding.shimmerLayout.setGone()

        resultList.setVisible()

        // The scroll runs in the callback after the new list is committed, so it lands on the new
        // first item.
        adapter.submitList(state.getItems()) { resultList.scrollToPosition(0) }

        // countText shows only when a typed query returns nothing. statusText shows only when the
        // field is blank and there are items. With a blank field and no items, both are hidden.
        countText.setVisibleIf(state.getItems().isEmpty() && inputField.text.isNotBlank())
        statusText.setVisibleIf(inputField.text.isBlank() && state.getItems().isNotEmpty())
    }

    private fun showEmptyState() = with(binding) {
        emptyBinding.shimmerLayout.setVisible()
        // The list is made invisible rather than gone, so it keeps its layout size behind the
        // shimmer.
        resultList.setInvisible()
        countText.setGone()
        statusText.setGone()
        resultsLayout.setGone()
    }

    private fun showNoResults() = with(binding) {
        emptyBinding.shimmerLayout.setGone()
        resultList.setInvisible()
        countText.setGone()
        statusText.setGone()
        resultsLayout.setVisible()
    }

    private fun applyWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.resultList) { view, insets ->
            // Bottom padding follows the bottom inset of the combined inset types
            val typeInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
            )
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                typeInsets.bottom
            )
            // Returns the insets unconsumed, so views that handle them later still receive them.
            insets
        }
    }

    private fun showKeyboardDelayed() = with(binding.inputField) {
        // Waits 300 ms before focusing and asking for the keyboard. The runnable is posted on the
        // field itself.
        postDelayed({ showKeyboard(this) }, 300L)
    }

    private fun showKeyboard(view: EditText) {
        view.requestFocus()
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    open fun setupListeners() = with(binding) {
        // The close icon dismisses the sheet. The filter icon asks for history, then clears the
        // field; the clear also passes through the text-change stream.
        clearIcon.setOnClickAction { dismiss() }
        filterIcon.setOnClickAction {
            viewModel.showHistoryIfAvailable()
            inputField.text.clear()
        }
        viewModel.observeTextChanges(inputField.textChanges())
        footerText.setOnClickAction {
            // Setting the text to itself re-runs the field's text watchers, so the current query
            // goes through the text-change stream again; the cursor is then moved to the end.
            inputField.text = inputField.text
            inputField.setSelection(inputField.text.length)
        }
    }

    companion object
}
