package dalrodex.today.garlavik.presentation.infodialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import documents.PdfOpener
import app.ui.component.ThemeIds
import app.helpers.DialogUtils as AlertDialogs
import com.bumptech.glide.Glide
import app.ui.views.viewBinding
import app.ui.views.setGone
import app.ui.views.setInvisible
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.setOnClickAction
import app.ui.views.setClickableLinks
import app.ui.views.withBottomSheetArguments
import garlavik.routes.SyrovelInfoRoute as SpasiboInfoRoute
import garrotor.BenefitsList
import garrotor.BenefitsStatus
import dalrodex.today.R.id as ResourceIds
import dalrodex.today.R.layout as LayoutIds
import dalrodex.today.R.string as AppResourceIds
import dalrodex.today.api.response.BaseResponse
import dalrodex.today.databinding.FragmentGarlavikInfoBinding
import app.binding.ShimmerBinding2 as ShimmerBinding
import dalrodex.today.feature.faq.FaqFragment
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType
import dalrodex.today.feature.paymentmethod.screen.AcquringRoute as SyrovelCardAdd
import dalrodex.today.sberacquiring.presentation.SberAcquiringActivity
import analytics.PaymentTracker

@AndroidEntryPoint
class GarlaVikInfoDialogFragment : Hilt_GarlaVikInfoDialogFragment() {

    private val binding by viewBinding(FragmentGarlavikInfoBinding::bind)

    @Inject
    lateinit var paymentTracker: PaymentTracker

    private val toolbarBinding: ShimmerBinding by lazy {
        ShimmerBinding.bind(binding.root)
    }

    private val flow: FlowScreenTypeForPayment by lazy {
        requireArguments().let {
            // API 33 added the typed getSerializable overload and deprecated the untyped one, so
            // older devices fall back to the cast, which yields null on a type mismatch.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("EXTRA_FLOW", FlowScreenTypeForPayment::class.java)
            } else {
                @Suppress("DEPRECATION") it.getSerializable("EXTRA_FLOW") as? FlowScreenTypeForPayment
            }
        } ?: findNavController().getBackStackEntry<SpasiboInfoRoute>().toRoute<SpasiboInfoRoute>().flowScreenType
    }

    private val viewModel: GarlaVikInfoViewModel by viewModels()

    override fun getTheme(): Int = ThemeIds.BOTTOM_SHEET

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The bottom sheet view only exists once the dialog is shown, so expanding it has to
            // wait for the show listener.
            setOnShowListener { dialogInterface ->
                setupBottomSheet(dialogInterface)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutIds.fragment_garlavik_info, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen is tracked on every view creation, so a recreated view counts as another
        // showing.
        paymentTracker.trackScreenShown(flow)
        applyWindowInsets()
        setupViews()
        observeViewModel()
        // Loading comes last so that the observers are attached before the first state or error
        // arrives.
        viewModel.onViewCreated()
    }

    private fun openLink(link: String) {
        if (link.endsWith(".pdf")) {
            val uri = Uri.parse(link)
            PdfOpener.open(uri, requireContext())
        } else {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(ResourceIds.fragmentContainer, FaqFragment.newInstance(link))
                .commit()
            dismiss()
        }
    }

    private fun applyWindowInsets() {
        binding.rootContainer.applyInsetsPadding()
    }

    private fun setupViews() {
        with(binding) {
            // Content stays hidden behind the shimmer until the image finishes loading, whether it
            // loads or fails.
            hideContentAndProgress()
            toolbarBinding.shimmerLayout.setVisible()
            connectButton.setOnClickAction {
                onPayButtonClick()
            }
        }
    }

    private fun FragmentGarlavikInfoBinding.hideContentAndProgress() {
        contentLayout.setInvisible()
        progressLayout.setInvisible()
    }

    private fun onPayButtonClick() {
        paymentTracker.trackConnectClick(flow)
        // The button stays disabled until the image callback or an error dialog re-enables it,
        // which stops a second connect request while one is pending.
        binding.connectButton.isEnabled = false
        viewModel.onActionBtnClicked()
    }

    private fun observeViewModel() {
        observeState()
        observeErrors()
    }

    private fun observeState() = with(viewModel) {
        state.observe(viewLifecycleOwner) { state ->
            binding.renderState(state)
        }
    }

    private fun FragmentGarlavikInfoBinding.renderState(state: GarlaVikInfoViewModel.ViewState) {
        setProgressVisible(state.showProgressLayout)
        // A null info or null card data leaves the views untouched, so a state carrying only the
        // progress flag does not clear the bound text.
        bindInfo(state.garlaVikInfo)
        handleCardData(state.garlaVikCardData)
    }

    private fun bindInfo(info: BenefitsList?) =
        info?.run {
        binding.titleTextView.text = title
        binding.descriptionTextView.text = description
        binding.conditionsTextView.text =
            requireContext().getString(AppResourceIds.sber_syrovel_conditions_prefix) + " " +
                getString(AppResourceIds.sber_syrovel_conditions_link) + "."

        binding.conditionsTextView.setClickableLinks(
            ContextCompat.getColor(binding.root.context, ColorRes.link),
            false,
            Pair(getString(AppResourceIds.sber_syrovel_conditions_link), View.OnClickListener {
                onPaymentClick(this)
            })
        )
        Glide.with(binding.root)
            .load(imageUrl)
            .placeholder(DrawableResources.image_placeholder)
            .error(DrawableResources.image_placeholder)
            .listener(object : RequestListener<Drawable> {
                // A failed load still reveals the content with the placeholder, so an image error
                // never leaves the screen stuck on the shimmer.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onImageReady()
                    // Returning false lets the image loader go on to set the placeholder or the
                    // loaded drawable on the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onImageReady()
                    return false
                }
            })
            .into(binding.imageView)
    }

    private fun onImageReady() {
        showContent()
    }

    private fun showContent() = with(binding) {
        toolbarBinding.shimmerLayout.setGone()
        contentLayout.setVisible()
        connectButton.isEnabled = true
    }

    private fun onPaymentClick(dto: BenefitsList) {
        // Any failure while opening the link, including one from PdfOpener, is shown as a generic
        // error dialog instead of crashing the sheet.
        try {
            paymentTracker.trackConditionsClick(flow)
            openLink(dto.link)
        } catch (e: Throwable) {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(AppResourceIds.error_title))
                .setMessage(getString(AppResourceIds.error_message))
                .setPositiveButton(getString(AppResourceIds.ok)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .apply {
                    setOnShowListener(
                        AlertDialogs.ButtonColorListener(this, requireContext(), ColorRes.dialog_button),
                    )
                }
                .show()
        }
    }

    private fun setProgressVisible(showProgressLayout: Boolean) = with(binding) {
        contentLayout.setVisibleIf(!showProgressLayout)
        progressLayout.setVisibleIf(showProgressLayout)
    }

    private fun handleCardData(garlaVikCardData: BenefitsStatus?) = garlaVikCardData?.let {
        try {
            // This clears the previous entry's "CLOSE_PAYMENT_METHOD_DIALOG" result, and any
            // failure is swallowed so that dismissal and payment still go ahead.
            findNavController().previousBackStackEntry?.savedStateHandle?.apply {
                set<Any?>("CLOSE_PAYMENT_METHOD_DIALOG", null)
            }
        } catch (e: Throwable) {
        }
        // Card data means the connect request succeeded, so the sheet closes before the payment
        // screen opens.
        dismiss()
        // Only the profile flow stays within the navigation graph, and every other flow starts the
        // acquiring activity directly.
        if (flow == FlowScreenTypeForPayment.PROFILE) {
            findNavController().navigate(
                SyrovelCardAdd(garlaVikCardData.orderId, SberAcquiringType.SYROVEL)
            )
        } else {
            SberAcquiringActivity.start(
                url = garlaVikCardData.orderId,
                title = getString(AppResourceIds.sber_syrovel_order_description),
                activity = requireActivity(),
                type = SberAcquiringType.SYROVEL
            )
        }
    }

    private fun observeErrors() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) { error ->
            showErrorDialog(error)
        }
    }

    private fun showErrorDialog(it: BaseResponse) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(AppResourceIds.error_title))
            .setMessage(it.text)
            .setPositiveButton(getString(AppResourceIds.ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .apply {
                setOnShowListener(
                    AlertDialogs.ButtonColorListener(this, requireContext(), ColorRes.dialog_button),
                )
            }
            .show()
        // After an error the content is shown again and the button re-enabled, so the user can
        // retry connecting.
        binding.contentLayout.setVisible()
        binding.progressLayout.setInvisible()
        binding.connectButton.isEnabled = true
    }

    companion object {
        fun newInstance(flowScreen: FlowScreenTypeForPayment) =
            GarlaVikInfoDialogFragment()
                .withBottomSheetArguments("EXTRA_FLOW" to flowScreen)

        private fun View.applyInsetsPadding() {
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                val typeInsets = insets.getInsets(
                    WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()
                )
                // Only the bottom padding takes the combined inset, which keeps the content above
                // the keyboard or the navigation bar while leaving the other sides as they are.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, typeInsets.bottom)
                // The insets are returned unconsumed so that child views still receive them.
                insets
            }
        }

        private fun setupBottomSheet(dialogInterface: DialogInterface) {
            BottomSheetBehavior.from(
                (dialogInterface as BottomSheetDialog)
                    .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            ).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }
}
