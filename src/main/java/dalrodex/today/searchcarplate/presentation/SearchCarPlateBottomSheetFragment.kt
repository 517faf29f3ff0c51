/*
 * A bottom sheet dialog where the user types a car plate; a view model validates the text and runs
 * the search. Once the view exists, the input is pre-filled from an optional deep-link argument
 * and limited to capitals. The stream of text changes then goes to the view model, whose state is
 * observed. Each state update sets the submit button's loading look, the validation hint and any
 * server message; when a car arrives, it is published as a fragment result and the sheet closes.
 * The keyboard is shown 300 ms after each resume and hidden on pause.
 */
package dalrodex.today.searchcarplate.presentation

import analytics.AnalyticsLogsTracker
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.ColorRes
import app.ui.views.setOnClickAction
import app.ui.views.setTextColorRes
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import app.ui.views.withBottomSheetArguments
import textinput.textChanges
import app.helpers.DpUtils
import javax.inject.Inject
import kotlin.math.max
import norrelio.MeltaTecModel as Car
import progress.SpinnerDrawable
import app.res.ViewIds
import app.ui.component.ThemeIds
import timber.log.Timber
import androidx.core.os.bundleOf
import dalrodex.today.AppResourceIds
import dalrodex.today.LayoutIds
import dalrodex.today.databinding.BottomSheetSearchCarPlateBinding

@AndroidEntryPoint
class SearchCarPlateBottomSheetFragment : Hilt_SearchCarPlateBottomSheetFragment() {

    private val binding: BottomSheetSearchCarPlateBinding by viewBinding(BottomSheetSearchCarPlateBinding::bind)

    private val viewModel: SearchCarPlateViewModel by viewModels()

    /**
     * The cast allows null, so every use goes through ?. and quietly does nothing without the
     * service. It is resolved lazily on first use, which requires the fragment to be attached
     * (requireActivity throws otherwise).
     */
    private val inputMethodManager: InputMethodManager? by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    @Inject
    lateinit var listener: AnalyticsLogsTracker

    /**
     * Built lazily, so it is created only when the first loading state arrives, and it starts
     * spinning right away. Stroke and radius are converted from 2 dp and 6 dp to pixels for the
     * current density.
     */
    private val spinnerDrawable: SpinnerDrawable by lazy {
        SpinnerDrawable(requireContext()).apply {
            setColors(intArrayOf(ContextCompat.getColor(requireContext(), ColorRes.progressSpinner)))
            setTint(ContextCompat.getColor(requireContext(), ColorRes.progressSpinner))
            setStrokeWidth(DpUtils.dpToPx(2, requireContext()))
            setRadius(DpUtils.dpToPx(6, requireContext()))
            start()
        }
    }

    override fun getTheme(): Int {
        return ThemeIds.BOTTOM_SHEET
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // On each show the sheet opens fully expanded, and skipCollapsed makes a downward drag
        // dismiss it instead of resting at a collapsed height. The !! throws if the dialog has no
        // view with that id.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet: FrameLayout =
                bottomSheetDialog.findViewById(ViewIds.bottomSheet)!!

            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.skipCollapsed = true
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.bottomSheetSearchCarPlate, container)
    }

    /**
     * Paired with onResume, which reopens the keyboard, so leaving and returning keeps the
     * keyboard in step with visibility.
     */
    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requestFocusDelayed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets(view)
        // The key matches the one written by newInstance; a missing key or null value leaves the
        // input empty. The text is set before the change stream is handed over in
        // observeViewModel.
        arguments?.getString("CAR_SEARCH_PLATE_DEEPLINKING")?.let { plate ->
            binding.inputText.setText(plate)
        }
        setupInput()
        observeViewModel()
        listener.trackScreenShown()
    }

    private fun applyWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            // The larger of navigation bar and keyboard heights wins. For example, a 48 px bar and
            // an 800 px keyboard give 800 px of padding. Insets are returned unchanged so children
            // still receive them.
            val bottomPadding = max(systemBars.bottom, ime.bottom)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)

            insets
        }
    }

    /**
     * The Boolean is postDelayed's result: true only means the runnable was queued, not that focus
     * or the keyboard succeeded.
     */
    private fun requestFocusDelayed(): Boolean =
        binding.inputText.let { input ->
            input.postDelayed({
                focusAndShowKeyboard(input)
            }, 300L)
        }

    private fun focusAndShowKeyboard(input: TextInputEditText) {
        input.requestFocus()
        inputMethodManager?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        try {
            // Hides for both the input's window and any other focused view. Errors, such as
            // requireActivity failing after detach, are logged instead of thrown.
            inputMethodManager?.hideSoftInputFromWindow(binding.inputText.windowToken, 0)
            requireActivity().currentFocus?.let { currentFocus ->
                inputMethodManager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setupInput() {
        binding.inputText.apply {
            // Appends to the existing filters, such as a length limit from the layout, rather than
            // replacing them.
            filters = filters + InputFilter.AllCaps()
        }
        binding.submitButton.setOnClickAction {
            // Every tap is tracked, even with empty text, but a search starts only for non-empty
            // input.
            listener.track(binding.inputText.text?.toString().orEmpty())
            binding.inputText.text?.takeIf { it.isNotEmpty() }
                ?.let { viewModel.onSearchAction(it.toString()) }
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner, ::handleState)

        viewModel.onTextInput(binding.inputText.textChanges())
    }

    /**
     * Validation runs after the button update, so its enabled flag and default text color override
     * the loading look when both fields are set.
     */
    private fun handleState(state: SearchCarPlateViewModel.ViewState) {
        updateSubmitButton(state.isLoading)
        applyValidation(state)
        publishCarResult(state.carInfo)
        showMessage(state)
    }

    /**
     * A null value leaves the button untouched. false restores only the icon and label; the
     * enabled flag and color come from updateErrorState.
     */
    private fun updateSubmitButton(isLoading: Boolean?) {
        binding.submitButton.apply {
            when {
                isLoading == true -> {
                    icon = spinnerDrawable
                    text = getString(AppResourceIds.searchInProgress)
                    setTextColorRes(ColorRes.buttonTextLoading)
                    isEnabled = false
                }

                isLoading == false -> {
                    icon = null
                    text = getString(AppResourceIds.searchButton)
                }
            }
        }
    }

    private fun applyValidation(state: SearchCarPlateViewModel.ViewState) {
        // CHARS and LENGTH disable the button; FORMAT and VALID enable it. Only CHARS and FORMAT
        // carry error text. Otherwise takeIf yields null, so for example LENGTH gives a disabled
        // button with the hint hidden.
        state.validType?.let { type ->
            when (type) {
                SearchCarPlateViewModel.ValidationType.CHARS, SearchCarPlateViewModel.ValidationType.LENGTH -> {
                    updateErrorState(
                        btnEnabled = false,
                        errorText = getString(AppResourceIds.plateCharsError, state.incorrectString)
                            .takeIf { type == SearchCarPlateViewModel.ValidationType.CHARS }
                    )
                }

                SearchCarPlateViewModel.ValidationType.FORMAT, SearchCarPlateViewModel.ValidationType.VALID -> {
                    updateErrorState(
                        btnEnabled = true,
                        errorText = getString(AppResourceIds.plateFormatError)
                            .takeIf { type == SearchCarPlateViewModel.ValidationType.FORMAT }
                    )
                }
            }
        }
    }

    private fun publishCarResult(car: Car?) {
        car?.let {
            // bundleOf accepts only types a Bundle can store, so Car must be one of them or this
            // throws. The result is sent and the sheet dismissed for every non-null car.
            setFragmentResult(
                "CAR_SEARCH_RESULT",
                bundleOf("CAR_KEY" to it)
            )
            dismiss()
        }
    }

    private fun showMessage(state: SearchCarPlateViewModel.ViewState?) {
        // A null message does not hide the hint, so a shown message stays until updateErrorState
        // changes visibility.
        state?.serverMessage?.let {
            binding.hintText.apply {
                text = it
                setVisible()
            }
        }
    }

    private fun updateErrorState(
        btnEnabled: Boolean,
        errorText: String?
    ) {
        binding.submitButton.isEnabled = btnEnabled
        binding.submitButton.setTextColorRes(ColorRes.buttonTextDefault)
        binding.hintText.text = errorText ?: getString(AppResourceIds.plateHint)
        // With no error the default hint text is set but the view is hidden; it becomes visible
        // only when error text exists.
        binding.hintText.setVisibleIf(!errorText.isNullOrEmpty())
    }

    companion object {
        /**
         * Defaults to null, which onViewCreated treats as no pre-filled plate.
         */
        fun newInstance(
            carNumber: String? = null
        ): SearchCarPlateBottomSheetFragment {
            return SearchCarPlateBottomSheetFragment().withBottomSheetArguments(
                "CAR_SEARCH_PLATE_DEEPLINKING" to carNumber
            )
        }
    }
}
