/*
 * Shows a full-height bottom sheet describing a casco prohibition, taken from a CascoProhibition
 * passed as a Parcelable argument. newInstance stores the parcelable, and the lazy prohibition
 * property reads it back. showProhibition fills the title, subtitle and button text and loads the
 * image through Glide, using imagePath followed by the injected imageSuffix. If the argument is
 * absent or of another type, the texts keep their layout defaults and only the dismiss button is
 * wired.
 */
package dalrodex.today.casco.presentation

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.designsystem.DebtInfo
import app.ui.views.setOnClickAction
import app.ui.views.viewBinding
import app.ui.views.withBottomSheetArguments
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import dalrodex.today.data.insurance.model.casco.CascoProhibition
import dalrodex.today.databinding.BottomSheetKaskoWillWorkLaterBinding

@AndroidEntryPoint
class CascoWillWorkLaterBottomSheet : Hilt_CascoWillWorkLaterBottomSheet() {
    /**
     * Opens fully expanded with skipCollapsed set, so dragging it down hides it rather than
     * collapsing it. Outside-tap behaviour is left at the dialog default here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                val bottomSheet =
                    (it as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!

                with(BottomSheetBehavior.from(bottomSheet)) {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
        }
    }

    companion object {
        private const val CASCO_PROHIBITION = "CASCO_PROHIBITION"

        /**
         * Any Parcelable, or null, is accepted, but only a CascoProhibition is displayed.
         */
        fun newInstance(
            parcelableResponse: Parcelable?,
        ): CascoWillWorkLaterBottomSheet =
            CascoWillWorkLaterBottomSheet().withBottomSheetArguments(
                CASCO_PROHIBITION to parcelableResponse,
            )
    }

    private val binding by viewBinding(BottomSheetKaskoWillWorkLaterBinding::bind)
    private val prohibition: CascoProhibition? by lazy {
        arguments?.run {
            // API 33 and above use the typed getParcelable. Older versions use the deprecated
            // untyped call with a safe cast, which turns a value of another type into null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(
                    CASCO_PROHIBITION, CascoProhibition::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(CASCO_PROHIBITION) as? CascoProhibition
            }
        }
    }

    /**
     * Hilt injects this before onViewCreated. It is used only to supply the image URL suffix.
     */
    @Inject
    lateinit var urlBuilder: DebtInfo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            dalrodex.today.R.layout.bottom_sheet_kasko_will_work_later,
            container,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProhibition()
    }

    private fun showProhibition() {
        prohibition?.run {
            binding.subtitleText.text = subtitle
            binding.titleText.text = title
            binding.primaryButton.text = buttonText

            // The URL is built by plain string concatenation, so imagePath must already hold
            // everything that comes before the suffix.
            Glide
                .with(requireContext())
                .load(imagePath + urlBuilder.imageSuffix())
                .into(binding.rightImage)
        }

        // The button is wired even when prohibition is null, so the sheet can always be closed.
        binding.primaryButton.setOnClickAction {
            this@CascoWillWorkLaterBottomSheet.dismiss()
        }
    }
}
