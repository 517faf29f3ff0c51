/*
 * Shows a bottom-sheet settings dialog with a balance, a description that carries an FAQ link, an
 * on/off toggle and one checkbox per percent option, and forwards every user action to
 * GarlaVikSettingsViewModel. Arguments written by newInstance are read lazily into properties,
 * which go to viewModel.onViewCreated and to each reload. The view model's state, error and
 * loading LiveData then drive the views and the closing of the sheet. The "FROM_ADD_NEW_CARD_KEY"
 * flag hides the toggle and changes where and when the "UPDATE_DATA_FROM_GARLAVIK" result is sent.
 */
package dalrodex.today.garlavik.presentation.settings

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import androidx.navigation.toRoute
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.ColorRes
import app.helpers.DialogUtils.ButtonColorListener
import app.ui.component.ThemeIds
import garlavik.routes.SyrovelSettingsRoute as SpasiboSettingsRoute
import garrotor.SyrovelSettings
import app.badge.TariffKind
import app.ui.views.setClickableLinks
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.viewBinding
import app.ui.views.withBottomSheetArguments
import dalrodex.today.R
import dalrodex.today.MainActivity
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.api.response.BaseResponse
import app.binding.CheckBoxBinding
import dalrodex.today.databinding.FragmentGarlavikSettingsBinding
import dalrodex.today.feature.faq.FaqFragment

@AndroidEntryPoint
class GarlaVikSettingsDialogFragment : Hilt_GarlaVikSettingsDialogFragment() {

    private val viewModel: GarlaVikSettingsViewModel by viewModels()

    private val binding: FragmentGarlavikSettingsBinding by viewBinding(FragmentGarlavikSettingsBinding::bind)

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener casts to BottomSheetDialog, so it relies on the superclass returning
        // one; any other dialog type would throw ClassCastException when the dialog is shown.
        val dialog = super.onCreateDialog(savedInstanceState)
        // Adjusts the sheet behaviour once the dialog is shown
        dialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetView =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheetView != null) {
                val behavior = BottomSheetBehavior.from(bottomSheetView)
                // Opening fully expanded and skipping the collapsed state means a downward drag
                // hides the sheet instead of stopping at peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
        return dialog
    }

    /**
     * Like the lazy properties below, this calls requireArguments on first access, which throws if
     * no arguments were set; newInstance always sets them.
     */
    private val hideSwitcher by lazy {
        readFromAddNewCardArg()
    }

    /**
     * When the arguments hold no usable flow, the value falls back to the navigation back stack,
     * so this fragment must then sit under a nav host with that route.
     */
    private val flow: FlowScreenType by lazy {
        readFlowType()
    }

    private val carId: String? by lazy {
        readCarId()
    }

    private val offerId: String? by lazy {
        readOfferId()
    }

    private val tariffType: TariffKind? by lazy {
        readTariffType()
    }

    private val tariffPackId: String? by lazy {
        readTariffPackId()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_garlavik_settings, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // This sends an empty result to the activity's fragment manager on every detach, whether
        // the sheet closed by saving, swiping or the FAQ link.
        requireActivity().supportFragmentManager.setFragmentResult(
            "CLOSE_ADD_CARD_RESULT_FRAGMENT_KEY",
            bundleOf(),
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tracking runs on every dismissal. In the add-card case the update result is also sent
        // here, so a swipe-away sends it as well as a save.
        viewModel.trackSettingsSaved(isSwitcherHidden = isFromAddNewCard(), flow = flow)
        if (isFromAddNewCard()) {
            parentFragmentManager.setFragmentResult(
                "UPDATE_DATA_FROM_GARLAVIK",
                bundleOf("UPDATE_DATA_FROM_GARLAVIK" to true),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        bindButtons()
        observeCloseEvents()
        // This passes the same six values that loadSettingsAsync sends on a reload.
        viewModel.onViewCreated(flow, isFromAddNewCard(), carId, offerId, tariffType, tariffPackId)
    }

    private fun applyInsets() = with(binding) {
        // One listener serves both views; each gets bottom padding equal to the larger of the
        // system-bar and keyboard insets.
        val listener = OnApplyWindowInsetsListener { v, insets -> v.applyBottomInset(insets) }
        ViewCompat.setOnApplyWindowInsetsListener(overlayFrame, listener)
        ViewCompat.setOnApplyWindowInsetsListener(footerLayout, listener)
    }

    private fun bindButtons() = with(binding) {
        // Header and footer stay hidden until a state emission or an error decides which one to
        // show.
        headerLayout.setGone()
        footerLayout.setGone()
        toggleSwitch.setVisibleIf(!isFromAddNewCard())

        // The primary button re-requests the settings with the same arguments as the first load.
        primaryButton.setOnClickAction { loadSettingsAsync() }
        secondaryButton.setOnClickAction { onSaveSettingsClicked() }
    }

    private fun loadSettingsAsync() = viewModel.loadSettingsAsync(
        flow,
        isFromAddNewCard(),
        carId,
        offerId,
        tariffType,
        tariffPackId,
    )

    private fun observeCloseEvents() {
        observeState()
        observeCards()
        // Only a true value closes the sheet; false is ignored.
        viewModel.loadingEvents.observe(viewLifecycleOwner) { close ->
            if (close) {
                if (isFromAddNewCard()) {
                    dismiss()
                } else {
                    // Outside the add-card case, the update result is set here before dismissing,
                    // because onDismiss sends it only in the add-card case.
                    parentFragmentManager.setFragmentResult(
                        "UPDATE_DATA_FROM_GARLAVIK",
                        bundleOf("UPDATE_DATA_FROM_GARLAVIK" to true),
                    )
                    dismiss()
                }
            }
        }
    }

    private fun isFromAddNewCard(): Boolean = hideSwitcher

    private fun observeCards() {
        viewModel.errorEvents.observe(viewLifecycleOwner) { info ->
            showMessageDialog(info)
        }
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            setLoading(state.showProgressLayout)
            bindSettings(state.garlaVikSettingsData)
        }
    }

    /**
     * The footer is hidden on every state emission, so a later state hides the footer that
     * showMessageDialog revealed.
     */
    private fun setLoading(showLoading: Boolean) = with(binding) {
        headerLayout.setVisibleIf(!showLoading)
        loadingBar.setVisibleIf(showLoading)
        footerLayout.setGone()
    }

    private fun bindSettings(settings: SyrovelSettings?) = with(binding) {
        // A null settings object leaves every view as it was.
        settings?.run {
            // all returns true on an empty list, so with no percent options the button shows the
            // all-disabled text and the toggle is disabled.
            val allDisabled = percents.all { it.disabled }
            secondaryButton.text = getString(
                if (allDisabled) R.string.syrovelButtonAllDisabled
                else R.string.syrovelButtonDefault
            )

            titleText.text = balance.toString()
            subtitleText.run {
                text = getString(R.string.syrovelDescription, description)
                // The clickable span is keyed on the description template formatted with an empty
                // argument, i.e. the template text around the inserted description.
                setClickableLinks(
                    ContextCompat.getColor(root.context, ColorRes.linkText),
                    false,
                    Pair(getString(R.string.syrovelDescription, ""), createFaqClickListener(settings))
                )
            }

            toggleSwitch.run {
                // The listener is removed before isChecked is set, so a programmatic update does
                // not call onSwitcherChanged and echo the state back to the view model.
                setOnCheckedChangeListener(null)
                isChecked = enabled
                isEnabled = !allDisabled
                setOnCheckedChangeListener { _, isChecked -> onSwitcherChanged(isChecked) }
            }

            // Options are built only when settings are non-null, because this call sits inside
            // settings?.run.
            fillOptions(settings)
        }
    }

    private fun onSwitcherChanged(isEnabled: Boolean) {
        viewModel.onSwitcherChanged(flow, isEnabled)
    }

    private fun fillOptions(settings: SyrovelSettings) {
        // The options are rebuilt on each state emission; clearing first keeps options from being
        // duplicated.
        binding.detailsLayout.removeAllViews()
        settings.percents.onEachIndexed { index, percent ->
            binding.detailsLayout.addView(
                source().apply {
                    // An option is enabled only when it is not disabled and the whole setting is
                    // on. For example, a non-disabled option with enabled false stays greyed out.
                    isEnabled = !percent.disabled && settings.enabled
                    text = percent.title
                    tag = percent.id
                    // isChecked is set before the listener is attached, so the initial check does
                    // not call updateSelectedOffer. The listener then fires on both checking and
                    // unchecking and always sends this option's id.
                    isChecked = settings.selectedPercentId == percent.id
                    setOnCheckedChangeListener { _, _ ->
                        viewModel.updateSelectedOffer(
                            percent.id,
                            percent.title
                        )
                    }
                },
                index,
            )
        }
    }

    /**
     * Each call inflates a new, parentless CheckBox, so every option gets its own view.
     */
    private fun source(): CheckBox = CheckBoxBinding
        .inflate(layoutInflater)
        .getRoot()

    /**
     * Inside MainActivity, the FAQ link is handed over as a fragment result. In any other
     * activity, the FAQ fragment replaces R.id.fragmentContainer directly. If any of these steps
     * throws, a generic error dialog is shown and the sheet stays open.
     */
    private fun createFaqClickListener(settings: SyrovelSettings): View.OnClickListener =
        View.OnClickListener { view ->
            try {
                viewModel.trackScreenOpened(flow)
                if (requireActivity() is MainActivity) {
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "FAQ_KEY",
                        bundleOf("FAQ_URL_KEY" to settings.link),
                    )
                } else {
                    val transaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.fragmentContainer, FaqFragment.newInstance(settings.link))
                    transaction.commit()
                }
                // The sheet is dismissed only after the hand-off succeeded, because a throw skips
                // to the catch block.
                dismiss()
            } catch (throwable: Throwable) {
                val context = requireContext()
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.error_title))
                    .setMessage(getString(R.string.error_message))
                    .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                    .create()
                    .apply { setOnShowListener(ButtonColorListener(this, context, ColorRes.dialogButton)) }
                    .show()
            }
        }

    private fun onSaveSettingsClicked() {
        viewModel.onSaveGarlaVikSettingsClicked(flow, isFromAddNewCard())
    }

    /**
     * An error hides the header and loading bar and shows the footer, then shows the response
     * message in an alert.
     */
    private fun showMessageDialog(info: BaseResponse) {
        binding.run {
            headerLayout.setGone()
            loadingBar.setGone()
            footerLayout.setVisible()
        }
        val context = requireContext()
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.error_title))
            .setMessage(info.message)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .create()
            .apply { setOnShowListener(ButtonColorListener(this, context, ColorRes.dialogButton)) }
            .show()
    }

    /**
     * Only the bottom padding changes, and the insets are returned unconsumed so child views still
     * receive them. For example, with a 48px navigation bar and an 800px keyboard, the bottom
     * padding becomes 800.
     */
    private fun View.applyBottomInset(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
        )
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            insets.bottom
        )
        return windowInsets
    }

    private fun readFromAddNewCardArg(): Boolean {
        return requireArguments().getBoolean("FROM_ADD_NEW_CARD_KEY", false)
    }

    /**
     * On API 33 and above the type-checked getSerializable is used. Below that, the as? cast
     * yields null on a missing key or wrong type. A null leads to the back-stack route, whose
     * lookup throws if no entry for that route exists.
     */
    private fun readFlowType(): FlowScreenType {
        return requireArguments()
            .run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getSerializable("EXTRA_FLOW", FlowScreenType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getSerializable("EXTRA_FLOW") as? FlowScreenType
                }
            }
            ?: findNavController()
                .getBackStackEntry<SpasiboSettingsRoute>()
                .toRoute<SpasiboSettingsRoute>()
                .flowScreenType
    }

    private fun readCarId(): String? = requireArguments().getString("CAR_ID")

    private fun readOfferId(): String? =
        requireArguments().getString("EXTRA_OFFER")

    /**
     * Unlike the flow, a missing or mismatched tariff type stays null with no fallback.
     */
    private fun readTariffType(): TariffKind? =
        requireArguments().run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("TARIFF_TYPE", TariffKind::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("TARIFF_TYPE") as? TariffKind
            }
        }

    private fun readTariffPackId(): String? =
        requireArguments().getString("TARIFF_PACK_ID")

    companion object {

        // All parameters have defaults, so a bare call gives the registration flow, a visible
        // toggle and null ids; null values are stored under their keys as they are.
        fun newInstance(
            hideSwitcher: Boolean = false,
            flow: FlowScreenType = FlowScreenType.REGISTRATION,
            carId: String? = null,
            offerId: String? = null,
            tariffType: TariffKind? = null,
            tariffPackageId: String? = null,
        ): GarlaVikSettingsDialogFragment = GarlaVikSettingsDialogFragment()
            .withBottomSheetArguments(
                "FROM_ADD_NEW_CARD_KEY" to hideSwitcher,
                "EXTRA_FLOW" to flow,
                "CAR_ID" to carId,
                "EXTRA_OFFER" to offerId,
                "TARIFF_TYPE" to tariffType,
                "TARIFF_PACK_ID" to tariffPackageId,
            )
    }
}
