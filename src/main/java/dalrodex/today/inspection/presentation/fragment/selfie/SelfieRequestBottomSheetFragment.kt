/*
 * Shows a bottom sheet that asks the user for a selfie for a given car, records analytics about
 * it, and hands the selfie card state back to whoever opened it. The companion's newInstance packs
 * the car id, order id, order step (as a string) and the CarCardState into the fragment arguments,
 * and the fragment reads them back lazily by the same keys. When the view is created, a
 * popup-shown event is tracked. Tapping the action button tracks a click, posts a fragment result
 * carrying the same CarCardState, and then dismisses the sheet.
 */
package dalrodex.today.inspection.presentation.fragment.selfie

import app.analytics3.CarAnalytics
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.car.booking.Car
import app.car.booking.CarOrder
import databinding.BottomSheetSelfieRequestBinding
import app.ui.views.setOnClickAction
import app.ui.views.viewBinding
import app.ui.views.withBottomSheetArguments
import javax.inject.Inject
import dalrodex.today.R
import dalrodex.today.fragments.map.cards.CarCardState

class SelfieRequestBottomSheetFragment : Hilt_SelfieRequestBottomSheetFragment() {

    companion object {

        private const val CAR_KEY = "CAR"
        private const val ORDER_KEY = "ORDER"
        private const val SELFIE_INFO = "SELFIE_INFO"
        private const val STEP_STATUS_KEY = "STATUS"

        private const val SELFIE_REQUEST_KEY = "SELFIE_REQUEST_KEY"
        /**
         * Same string as SELFIE_INFO, but this key names the entry in the result bundle rather
         * than in the arguments.
         */
        const val SELFIE_INFO_KEY = "SELFIE_INFO"

        /**
         * With a null car nothing is shown and the call yields null. Order may be null; then both
         * the ORDER and STATUS entries are stored as null.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            car: Car?,
            order: CarOrder?,
            selfieInfo: CarCardState,
        ) = car?.let {
            SelfieRequestBottomSheetFragment()
                .withBottomSheetArguments(
                    CAR_KEY to it.info.carId,
                    ORDER_KEY to order?.orderId,
                    STEP_STATUS_KEY to order?.orderStep?.toString(),
                    SELFIE_INFO to selfieInfo,
                )
                .show(fragmentManager, SelfieRequestBottomSheetFragment::class.java.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(R.layout.bottom_sheet_selfie_request, container)

    @Inject
    lateinit var viewModel: CarAnalytics

    private val binding by viewBinding(SelfieBinder)

    /**
     * The arguments are read lazily, on first access after the sheet is shown. requireArguments
     * throws if the fragment was created without arguments.
     */
    private val car by lazy { requireArguments().getString(CAR_KEY) }

    private val order by lazy { requireArguments().getString(ORDER_KEY) }
    private val status by lazy { requireArguments().getString(STEP_STATUS_KEY) }

    /**
     * On API 33+ the typed getParcelable is used. Older versions use the deprecated untyped call
     * with a safe cast, so a value of another type yields null.
     */
    private val selfieInfo by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(SELFIE_INFO, CarCardState::class.java)
        } else {
            @Suppress("DEPRECATION") requireArguments().getParcelable<Parcelable>(SELFIE_INFO) as? CarCardState
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Analytics calls run only when a car id is present; order and status may still be null.
        car?.let { viewModel.trackSelfieRequestPopupShown(it, order, status) }

        with(binding) {
            actionButton.setOnClickAction {

                car?.let { viewModel.trackSelfieButton(it, order, status) }

                // Delivered to a listener registered for SELFIE_REQUEST_KEY on the same
                // FragmentManager. It is set before dismiss so the result is queued while the
                // fragment is still attached.
                setFragmentResult(
                    SELFIE_REQUEST_KEY,
                    Bundle().apply {
                        putParcelable(SELFIE_INFO_KEY, selfieInfo)
                    }
                )

                dismiss()
            }
        }
    }

    /**
     * Binds the inflated root view to the generated binding class for viewBinding.
     */
    private object SelfieBinder : (View) -> BottomSheetSelfieRequestBinding {
        override fun invoke(view: View) = BottomSheetSelfieRequestBinding.bind(view)
    }
}
