/*
 * Shows a full-screen confirmation after a car is booked, built from a car, receipt, order,
 * optional popup and a flag that newInstance puts into the fragment arguments. onViewCreated
 * unpacks those arguments and fills the header and image through showPopup. Only when no popup is
 * given does it also write the booking-time text through showTimeLeft. Tapping the title sends an
 * analytics event, posts a fragment result whose key depends on whether the car has a transponder,
 * and dismisses the dialog. The binding is inflated in onCreateView, which must happen before any
 * of these methods touch views.
 */
package dalrodex.today.fragments.dialogs

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RubTextRowBinding
import javax.inject.Inject
import app.analytics3.CarBookedAnalytics
import app.car.booking.Car
import app.car.booking.StartBookingCar.Popup
import app.car.booking.CarOrder
import app.car.booking.Receipt
import app.image2.DensityImageSuffix
import app.helpers.FileUtils
import app.helpers.StatusTextFormatter
import app.ui.views.setOnClickAction
import app.ui.views.showDialog
import androidx.core.os.bundleOf
import dalrodex.today.R

/**
 * A dialog which is shown at successful booking
 */
@AndroidEntryPoint
class CarBookSuccessDialog : Hilt_CarBookSuccessDialog() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: RubTextRowBinding

    /**
     * Filled in by Hilt injection; used both when the screen appears and when the title is tapped.
     */
    @Inject
    lateinit var analytics: CarBookedAnalytics

    private fun setupOnDismiss(car: Car, order: CarOrder) {
        binding.title.setOnClickAction {
            onDismissConfirmed(car, order)
        }
    }

    private fun onDismissConfirmed(car: Car, order: CarOrder) {
        analytics.carBookedOkTapped(car, order.orderId, order.orderStep.toString())
        // The result carries an empty bundle, so listeners tell the two outcomes apart only by
        // this key, chosen from car.info.hasTransponder.
        val resultKey = when {
            car.info.hasTransponder -> "CarBookSuccessDialog.ON_DISMISS_WITH_TRANSPONDER"
            else -> "CarBookSuccessDialog.ON_DISMISS_WITHOUT_TRANSPONDER"
        }

        setFragmentResult(resultKey, bundleOf())
        dismiss()
    }

    /**
     * The first marker's index becomes the end of the bold span after the marker is stripped. For
     * example, "Ready R1!go" gives index 6, the text "Ready go" and bold over "Ready ".
     */
    private fun buildBoldPrefix(text: String): SpannableStringBuilder {
        val striked = text.indexOf("R1!")
        val withoutStriked = text.replace("R1!", "")
        val boldStyle = StyleSpan(Typeface.BOLD)
        return SpannableStringBuilder(withoutStriked).apply {
            setSpan(boldStyle, 0, striked, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    /**
     * Integer division gives whole minutes: 150 becomes 2 and 59 becomes 0, and zero selects the
     * bold-prefix wording in either branch. hasParkingPrice decides whether a price is shown.
     */
    private fun showTimeLeft(check: Receipt, hasParkingPrice: Boolean, order: CarOrder) {
        val timeSpent = check.bookingTime / 60
        if (hasParkingPrice) {
            showMinutesWithPrice(timeSpent, order, check)
        } else {
            showMinutes(timeSpent)
        }
    }

    private fun showPopup(
        car: Car,
        popup: Popup?,
        order: CarOrder
    ) {
        binding.caption.text = car.info.model

        FileUtils.loadImage(
            binding.icon,
            "${car.info.model}_face${DensityImageSuffix(requireContext()).suffix}",
        )

        if (car.transfer.inTransfer) {
            binding.footer.isVisible = false
        } else {
            binding.footer.isVisible = true
        }

        // Only a non-null popup overrides subtitle, value and rubText and shows the row. Each "$"
        // in its description is replaced by the discounted tariff's parking price, else the plain
        // tariff's, else 0.
        popup?.let {
            val tariff = order.tariffWithDiscount ?: order.tariff
            val pricePerMinute = StatusTextFormatter.formatPrice(tariff?.parking?.priceKopecks ?: 0, 100)

            binding.subtitle.text = popup.title
            binding.value.text = it.alertMessage
            binding.rubText.text = it.description.replace("$", pricePerMinute)
            binding.row.isVisible = true
        }
    }

    /**
     * A positive count is inserted into the part2 string; zero shows the part1 string with its
     * text before the marker in bold.
     */
    private fun showMinutes(mins: Int) {
        if (mins > 0) {
            binding.rubText.text = getString(
                R.string.car_unlocked_dialog_car_text_part2,
                mins.toString()
            )
        } else {
            binding.rubText.text =
                buildBoldPrefix(getString(R.string.car_unlocked_dialog_car_text_part1))
        }
    }

    /**
     * Positive minutes show the count with the tariff's parking price. Zero instead shows the
     * receipt's parkingPrice, bolded up to the marker.
     */
    private fun showMinutesWithPrice(mins: Int, order: CarOrder, check: Receipt) {
        if (mins > 0) {
            val tariff = order.tariffWithDiscount ?: order.tariff
            binding.rubText.text = getString(
                R.string.car_unlocked_dialog_car_text_tariff_part2,
                mins.toString(),
                StatusTextFormatter.formatPrice(tariff?.parking?.priceKopecks ?: 0, 100)
            )
        } else {
            binding.rubText.text = buildBoldPrefix(
                getString(
                    R.string.car_unlocked_dialog_car_text_tariff_part1,
                    StatusTextFormatter.formatPrice(check.parkingPrice, 100)
                )
            )
        }
    }

    override fun isFullScreen() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: (ViewGroup?),
        savedInstanceState: (Bundle?)
    ): View {
        binding = RubTextRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: (Bundle?)
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the dialog closes at once.
        arguments?.let { args ->
            val car: Car?
            val check: Receipt?
            val order: CarOrder?
            val popup: Popup?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                car = args.getParcelable("CAR", Car::class.java)
                check = args.getParcelable("CHECK", Receipt::class.java)
                order = args.getParcelable("ORDER", CarOrder::class.java)
                popup = args.getParcelable("POPUP", Popup::class.java)
            } else {
                car = args.getParcelable("CAR") as? Car
                check = args.getParcelable("CHECK") as? Receipt
                order = args.getParcelable("ORDER") as? CarOrder
                popup = args.getParcelable("POPUP") as? Popup
            }

            // This key carries the isPerMinuteTariff flag from newInstance and reads as false when
            // absent.
            val hasParkingPrice = args.getBoolean("TARIFF_PACK_ID")
            // car and order must be present, or the !! assertions throw; check is needed only when
            // popup is null.
            showPopup(car!!, popup, order!!)

            // showPopup already wrote rubText when a popup exists, so the time text is written
            // only without one.
            if (popup == null) {
                showTimeLeft(check!!, hasParkingPrice, order)
            }
            setupOnDismiss(car, order)
            analytics.carBookedScreenAppeared(car, order.orderId, order.orderStep.toString())
        } ?: dismiss()
    }

    companion object {
        fun newInstance(
            fragmentManager: FragmentManager,
            car: Car,
            check: Receipt,
            order: CarOrder,
            popup: Popup?,
            isPerMinuteTariff: Boolean,
        ): DialogFragment = CarBookSuccessDialog().apply {
            // The arguments are set before showDialog so that onViewCreated can read them back
            // under the same keys.
            arguments = Bundle().apply {
                putParcelable("CAR", car)
                putParcelable("CHECK", check)
                putParcelable("ORDER", order)
                putParcelable("POPUP", popup)
                putBoolean("TARIFF_PACK_ID", isPerMinuteTariff)
            }
            showDialog(fragmentManager)
        }
    }
}
