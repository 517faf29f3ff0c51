/*
 * Shows the damage photos of an inspection step in a three-column grid and lets the user add,
 * view, delete and submit them. It talks to the surrounding screens only through fragment results.
 * Outgoing "INSPECTION_TAG" results ask the parent to open the camera or report the step as done,
 * and incoming "DEFECT_GALLERY_REQUEST_CODE" results bring removals, new photo tags, errors and
 * camera exits. The view model's state2 flow feeds DamageEffect values into the adapter, which
 * holds the list on screen. Ten photos is the limit: at that count the take-another-photo button
 * is disabled and the camera is no longer reopened.
 */
package dalrodex.today.inspection.presentation.fragment

import app.tariff.ImageAdapter
import app.analytics3.CarAnalytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.designsystem.ColorRes
import app.designsystem.DimenIds
import app.ui.views.detachFragment
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.setVisible
import app.ui.views.setVisibleIf
import app.ui.views.withArguments
import inspection.InspectionImage
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import app.presentation.BookStepViewModel
import app.presentation.DamageEffect
import dalrodex.today.AppResourceIds
import dalrodex.today.ResourceIds
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.data.inspection.model.BookingStep
import dalrodex.today.databinding.FragmentCarDefectGalleryBinding
import dalrodex.today.inspection.data.foregroundservice.DamagePhotosUploaderForegroundService

@AndroidEntryPoint
class DefectGalleryFragment : Hilt_DefectGalleryFragment<FragmentCarDefectGalleryBinding>() {

    companion object

    @Inject
    lateinit var presenter: CarAnalytics

    @Inject
    lateinit var snackBar: TopSnackBar

    override val viewModel by viewModels<BookStepViewModel>()
    /**
     * Resolved on first access and then cached; it is what stepView returns.
     */
    private val overlayGroup by lazy { binding.group }

    override val bookingStep = BookingStep.EQUIPMENT

    /**
     * A tap on a photo adds DefectImageFragment over the activity's overlay container rather than
     * replacing it. Because the transaction is on the back stack, back returns to this grid. The
     * id, path and code of the tapped image travel as "ID", "PATH" and "CODE".
     */
    private val imageAdapterLazy: ImageAdapter by lazy {
        ImageAdapter { id, path, code ->
            requireActivity().supportFragmentManager
                .beginTransaction()
                .addToBackStack(null)
                .add(
                    ResourceIds.overlayContainer,
                    DefectImageFragment().withArguments(
                        "PATH" to path,
                        "ID" to id,
                        "CODE" to code
                    ),
                    "OVERLAY_TAG"
                )
                .commit()
        }
    }
    private val imageAdapter get() = imageAdapterLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tracking happens only when a car id is known; the order id and order step may still be
        // null.
        navigator?.info?.carId?.also { carId ->
            presenter.trackReadyPhotosScreenAppeared(
                carId = carId,
                orderId = router?.orderId,
                orderState = router?.orderStep?.toString()
            )
        }

        // Only the first matching branch runs, so a removal flag wins over any other key in the
        // same bundle. Back handling is registered again after every result, bound to the view
        // lifecycle.
        setFragmentResultListener("DEFECT_GALLERY_REQUEST_CODE") { _, bundle ->
            when {
                // If "ID" is absent, getLong returns 0, so an id of 0 is removed.
                bundle.getBoolean("DEFECT_GALLERY_REMOVE_ACTION", false) -> removeImage(bundle.getLong("ID"))
                bundle.containsKey("DEFECT_IMAGE_TAG") -> viewModel.onSuccessPhotoCreate(bundle.getString("DEFECT_IMAGE_TAG"))
                bundle.containsKey("INSPECTION_SELFIE_ERROR_VAL") -> showError(bundle.getString("INSPECTION_SELFIE_ERROR_VAL"))
                // Leaving the camera reloads the list through onInitView, which later arrives as
                // InitDamageImages.
                bundle.containsKey("INSPECTION_CAMERA_EXIT") -> viewModel.onInitView()
            }
            registerBackHandler()
        }
        // setupViews runs before openCamera so the grid and buttons exist, and the initial load
        // has started, before the camera is requested.
        setupRootInsets()
        setupHeader()
        setupViews()
        openCamera()
    }

    /**
     * Only forwards the saved file; the photo reaches the grid later through AddDamageSuccess.
     */
    override fun onPhotoSaved(file: String, saveInGallery: Boolean) {
        viewModel.onAddDamage(file, saveInGallery)
    }

    /**
     * The upload service is started before the parent is told the gallery step is finished.
     */
    override fun onStepReady() {
        val serviceIntent = Intent(requireContext(), DamagePhotosUploaderForegroundService::class.java)
        ContextCompat.startForegroundService(requireContext(), serviceIntent)
        parentFragmentManager.setFragmentResult(
            "INSPECTION_TAG",
            bundleOf("INSPECTION_FRAGMENT_TYPE" to "DEFECT_GALLERY_TAG")
        )
    }

    override val bindingInflater: (LayoutInflater) -> FragmentCarDefectGalleryBinding =
        FragmentCarDefectGalleryBinding::inflate
    private val binding get() = getBinding()

    override val stepView get() = overlayGroup

    override fun observeViewModel() {
        super.observeViewModel()
        // With minActiveState CREATED, effects are still collected while the view is stopped, so
        // photos saved behind the camera screen are not missed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state2
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.CREATED)
                .collect { state ->
                    if (state == null) return@collect
                    when (state) {
                        is DamageEffect.AddDamageSuccess -> {
                            // The photo is added to the grid first; the copy to the device gallery
                            // happens only when the camera asked for it.
                            addImage(state.image)
                            if (state.saveInGallery) {
                                activityHelper.saveToGallery(activity, state.file)
                            }
                        }

                        is DamageEffect.ShowDamageImages -> {
                            // Under ten photos the camera opens again, so capturing continues
                            // until the limit.
                            updateDoneButton(state.images)
                        }

                        is DamageEffect.InitDamageImages -> {
                            val images = state.images
                            imageAdapter.setImages(images)
                            binding.emptyText.setVisibleIf(images.isEmpty())
                            // For example, loading 10 images disables the take-another-photo
                            // button, and an empty list shows the empty text.
                            checkImageLimit(bookImages = images)
                        }
                    }
                }
        }
    }

    /**
     * The limit is checked on the adapter's count after adding, so going from 9 to 10 photos
     * disables the button.
     */
    private fun addImage(image: InspectionImage) {
        imageAdapter.addImage(image)

        setDoneEnabled(imageAdapter.images.size < 10)
        binding.emptyText.setGone()
    }

    /**
     * The callback is removed together with the view lifecycle owner, so it never outlives the
     * view.
     */
    private fun registerBackHandler(): OnBackPressedCallback? = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
        confirmExit()
    }

    /**
     * Enabled for 0 to 9 images, disabled from 10 up.
     */
    private fun checkImageLimit(bookImages: List<InspectionImage>) {
        setDoneEnabled(bookImages.size < 10)
    }

    private fun setupRecycler() = with(binding.list) {
        setHasFixedSize(true)
        // Animations are off so that adding and removing items updates the grid without
        // transitions.
        layoutManager = GridLayoutManager(context, 3)
        itemAnimator = null
        adapter = imageAdapter
    }

    /**
     * In both buttons the analytics event is sent before the view model action, and only when
     * navigator is non-null.
     */
    private fun setupButtons() = with(binding) {
        secondaryButton.setOnClickAction {
            navigator?.let {
                presenter.trackTakeAnotherPhotoButton(
                    car = it,
                    orderId = router?.orderId,
                    orderState = router?.orderStep?.toString(),
                )
            }
            viewModel.onAddMoreTap()
        }
        primaryButton.setOnClickAction {
            navigator?.let {
                presenter.trackSendPhotosButton(
                    car = it,
                    orderId = router?.orderId,
                    orderState = router?.orderStep?.toString(),
                )
            }
            // Submits with this screen's step, EQUIPMENT; the view model is expected to answer
            // through onStepReady.
            viewModel.onActionButtonClick(bookingStep)
        }
        registerBackHandler()
    }

    private fun observeViewModel2() = viewModel.onInitView()

    private fun setupHeader() {
        binding.headerSection.apply {
            label.text = getString(AppResourceIds.defectGalleryTitle)
            iconStart.setVisible()
            // The header's back icon goes through the same confirmation as system back.
            iconStart.setOnClickListener {
                confirmExit()
            }
        }
    }

    private fun setupViews() {
        setupRecycler()
        observeViewModel2()
        setupButtons()
    }

    /**
     * Leaves the button unchanged; it only reopens the camera while fewer than ten images exist.
     */
    private fun updateDoneButton(bookImages: List<InspectionImage>) {
        if (bookImages.size < 10) openCamera()
    }

    /**
     * With no photos the fragment detaches at once. Otherwise a dialog asks for confirmation, and
     * confirming deletes all items in the view model before detaching.
     */
    private fun confirmExit() {
        if (imageAdapter.itemCount <= 0) {
            detachFragment()
            return
        }

        val context = requireContext()
        val title = context.getString(AppResourceIds.exitDialogMessage)
        val positiveButton = context.getString(AppResourceIds.exitDialogConfirm)
        val negativeButton = context.getString(AppResourceIds.exitDialogCancel)
        // Both buttons use the same colour resource; a null value would leave the default.
        val positiveBtnColor: Int? = ColorRes.dialogButtonText
        val negativeBtnColor: Int? = ColorRes.dialogButtonText

        AlertDialog.Builder(context).apply {
            setTitle(null)
            setMessage(title)
            setPositiveButton(positiveButton) { dialog, _ ->
                viewModel.onDeleteItems()
                this@DefectGalleryFragment.detachFragment()
                dialog.dismiss()
            }
            setNegativeButton(negativeButton) { dialog, _ ->
                dialog.dismiss()
            }
        }.create().apply {
            // The colours are applied on show because getButton returns the buttons only after the
            // dialog is shown.
            setOnShowListener {
                positiveBtnColor?.let {
                    getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                        ContextCompat.getColor(context, it)
                    )
                }
                negativeBtnColor?.let {
                    getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                        ContextCompat.getColor(context, it)
                    )
                }
            }
        }.show()
    }

    /**
     * The view model deletes first, then the adapter, and the limit and empty text are reevaluated
     * from the adapter's new count.
     */
    private fun removeImage(id: Long) {
        viewModel.onDeleteItem(imageId = id)
        imageAdapter.removeImage(id)
        setDoneEnabled(imageAdapter.images.size < 10)
        binding.emptyText.setVisibleIf(isVisible = imageAdapter.images.size == 0)
    }

    private fun setDoneEnabled(isEnable: Boolean) {
        // The flag goes to the take-another-photo button; the submit button stays enabled.
        binding.secondaryButton.isEnabled = isEnable
    }

    private fun showError(error: String?) {
        // A null error message shows nothing.
        error?.also {
            snackBar.createCriticalSnackBar(
                title = null,
                text = it,
                activity = requireActivity(),
                paddingTop = resources.getDimension(DimenIds.topSnackBarOffset).roundToInt(),
                onClose = null
            )
        }
    }

    private fun openCamera() {
        // Sends the same key as onStepReady but with the camera type, so the parent decides which
        // screen to show.
        setFragmentResult(
            "INSPECTION_TAG",
            bundleOf("INSPECTION_FRAGMENT_TYPE" to "DEFECT_CAMERA_TAG")
        )
    }

}
