/*
 * Shows a bottom sheet whose Compose screen lets the user switch an insurance on or off, and
 * reports the choice to the parent as a fragment result under the key
 * "ChangeInsuranceStateBottomSheetFragment". newInstance packs the insurance id, the current
 * checked flag and three optional link values into the arguments. onViewCreated passes the flag to
 * the view model, whose uiState drives the screen. Accepting or declining posts the id plus the
 * chosen flag and then dismisses. The enable callback and every dismissal post an empty bundle
 * under the same key, and each Idle state's string resource is shown as an error in a top
 * snackbar.
 */
package dalrodex.today.feature.insurance

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.designsystem.ColorRes
import app.designsystem.DimenIds
import app.ui.component.ThemeIds
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import insurance.ui.ChangeInsuranceStateScreen
import javax.inject.Inject
import dalrodex.today.core.ui.legacy.TopSnackBar

/**
 * Экран включения/выключения страховки.
 */
@AndroidEntryPoint
class ChangeInsuranceStateBottomSheetFragment : Hilt_ChangeInsuranceStateBottomSheetFragment() {

    /**
     * Scoped to this fragment, so the toggle state survives configuration changes but is cleared
     * once the sheet is removed for good.
     */
    private val viewModel: InsuranceToggleViewModel by viewModels()

    @Inject
    lateinit var snackBar: TopSnackBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(requireContext()).apply {
        // Keeps the composition until the fragment's view lifecycle is destroyed, so it follows
        // the view's lifetime rather than window attachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {

            // Collected only while the view lifecycle is at least STARTED, and each new state
            // recomposes the screen below.
            val state = viewModel.uiState.collectAsStateWithLifecycle().value

            // onEnableClick is wired to the cancel path, so it closes the sheet with an empty
            // result rather than sending a checked value.
            ChangeInsuranceStateScreen(
                state = state,
                onUrlClick = ::openLink,
                onFirstClick = ::acceptInsurance,
                onDisableClick = ::declineInsurance,
                onEnableClick = ::dismissAfterCancel,
            )

            // The error is shown once for each new Idle state, not on every recomposition.
            when (state) {
                is ToggleState.Idle -> {
                    // Keyed on the state object, so a state equal to the previous one does not
                    // restart the effect.
                    LaunchedEffect(state) {
                        showError(state.value)
                    }
                }
                else -> Unit
            }

        }
    }

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to false when the argument is missing, for example when the fragment was
        // created without newInstance.
        val checked = requireArguments().getBoolean(checkedKey)
        viewModel.setChecked(checked)
    }


    private fun openLink(link: String) {
        // Any failure, such as no app able to handle the URI, is swallowed, so a bad link never
        // crashes the sheet.
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(link)
            )
            startActivity(intent)
        } catch (e: Exception) {
            // ссылку открыть не удалось — игнорируем
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every close, including after acceptInsurance and declineInsurance, so an empty
        // bundle follows the filled one under the same key.
        super.onDismiss(dialog)
        clearResult()
    }

    private fun acceptInsurance() {
        sync(true)
        dismiss()
    }

    private fun declineInsurance() {
        sync(false)
        dismiss()
    }

    private fun dismissAfterCancel() {
        clearResult()
        dismiss()
    }

    /**
     * Отправка статуса страховки
     */
    private fun sync(checked: Boolean) {
        // The listener receives insurance_id, which is null if that argument is absent, and
        // CHECKED with the chosen value; for example, declining sends CHECKED=false.
        setFragmentResult(
            "ChangeInsuranceStateBottomSheetFragment",
            bundleOf(
                insuranceIdKey to requireArguments().getString(insuranceIdKey),
                checkedKey to checked,
            )
        )
    }

    /**
     * Отправка пустого результата
     */
    private fun clearResult() {
        setFragmentResult("ChangeInsuranceStateBottomSheetFragment", bundleOf())
    }

    private fun showError(@StringRes error: Int) {
        val bar = snackBar
        val parentView = requireView()
        val inflater = layoutInflater
        val color = ColorRes.error
        val message = getString(error)
        // The snackbar is anchored to this fragment's root view, and its gravity comes from the
        // same TopSnackBar helper before the content is bound.
        val snackbar = bar.topSnackBarFunctions.createSnackbar(parentView)
        val factory = bar.topSnackBarFunctions
        val layout = snackbar.view as Snackbar.SnackbarLayout
        val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
        factory.applyGravity(params)
        // прозрачный фон, содержимое рисует TopSnackBar
        snackbar.view.setBackgroundColor(0)
        snackbar.view.context.resources.getDimension(DimenIds.snackbarMargin)
        layout.setPadding(0, 0, 0, 0)
        layout.layoutParams = params
        // Binds the error colour and the resolved message; the trailing lambda does nothing.
        bar.bindSnackBarContent(snackbar, layout, inflater, null, color, null, message) {}
    }

    companion object {

        /** Ключ с идентификатором страховки */
        internal const val insuranceIdKey = "insurance_id"

        /** Ключ для чекнутости страховки */
        internal const val checkedKey = "CHECKED"

        /**
         * Создание фрагмента для управления статусом страховки
         *
         * @param insuranceId идентификатор страховки
         * @param checked статус страховки
         */
        fun newInstance(
            insuranceId: String,
            checked: Boolean,
            insuranceCertificate: String?,
            insuranceLanding: String?,
            insuranceRules: String?,
        ): ChangeInsuranceStateBottomSheetFragment =
            ChangeInsuranceStateBottomSheetFragment().apply {
                // The link bundle is built first, then the id and the flag are added using the
                // same keys that onViewCreated and sync read back.
                arguments =
                    InsuranceLinksArgs.createBundle(insuranceCertificate, insuranceLanding, insuranceRules).apply {
                        putString(insuranceIdKey, insuranceId)
                        putBoolean(checkedKey, checked)
                    }
            }
    }
}
