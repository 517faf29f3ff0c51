/*
 * Shows a refueling details screen built from five fragment arguments: the car, the refuel status
 * data, the bonus and minimum amounts, and the order id. When the view is created, bindState fills
 * the texts, hides rows whose data is missing, and reports the appearance to the injected tracker.
 * The back button tracks a scan tap and replaces the activity's fragment with receipt review. The
 * logo either pops the back stack or finishes the activity, depending on the refuel status. Money
 * values are converted from cents by the private formatter.
 */
package dalrodex.today.refuel.presentation.info

import android.icu.text.NumberFormat
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.car.booking.Car
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DetailScreenBinding
import app.designsystem.Styles
import javax.inject.Inject
import money.Money
import refuel.RefuelData
import obsaDex.RefuelSelfInfoTracker
import app.ui.views.replaceFragment
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.viewBinding
import app.ui.views.withArguments
import java.math.BigDecimal
import dalrodex.today.AppResourceIds
import dalrodex.today.LayoutIds
import dalrodex.today.refuel.presentation.receipt.RefuelReceiptReviewFragment

/**
 * Фрагмент с информацией о расходе пользователя.
 */
@AndroidEntryPoint(Fragment::class)
internal class RefuelUserExpenseFragment :
    Hilt_RefuelUserExpenseFragment(LayoutIds.fragment_refuel_user_expense) {

    private val binding by viewBinding(DetailScreenBinding::bind)

    /**
     * Every Parcelable argument below follows the same pattern. API 33 and later use the typed
     * getParcelable, and earlier versions use the untyped call with a safe cast, so a missing key
     * or wrong type gives null. Being lazy, each one is read once, after the fragment has its
     * arguments.
     */
    @Suppress("DEPRECATION")
    private val carArgument = lazy {
        val arguments = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(EXTRA_CAR, Car::class.java)
        } else {
            arguments.getParcelable<Parcelable>(EXTRA_CAR) as? Car
        }
    }

    @Suppress("DEPRECATION")
    private val refuelStatusArgument = lazy {
        val arguments = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(EXTRA_PROIL_STATUS, RefuelData::class.java)
        } else {
            arguments.getParcelable<Parcelable>(EXTRA_PROIL_STATUS) as? RefuelData
        }
    }

    @Suppress("DEPRECATION")
    private val refuelBonusAmountArgument = lazy {
        val arguments = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(REFUEL_BONUS_AMOUNT, Money::class.java)
        } else {
            arguments.getParcelable<Parcelable>(REFUEL_BONUS_AMOUNT) as? Money
        }
    }

    @Suppress("DEPRECATION")
    private val minRefuelArgument = lazy {
        val arguments = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(MIN_REFUEL_AMOUNT, Money::class.java)
        } else {
            arguments.getParcelable<Parcelable>(MIN_REFUEL_AMOUNT) as? Money
        }
    }
    private val orderIdArgument = lazy { requireArguments().getString(EXTRA_ORDER_ID) }

    private val car by carArgument
    private val refuelStatus by refuelStatusArgument
    private val refuelBonusAmount by refuelBonusAmountArgument
    private val minRefuelAmount by minRefuelArgument
    private val orderId by orderIdArgument

    @Inject
    lateinit var expenseStore: RefuelSelfInfoTracker

    /**
     * Passes the delegated properties into bindState, which resolves every lazy argument at this
     * point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindState(refuelStatus, refuelBonusAmount, minRefuelAmount)
    }

    private fun bindState(
        refuelStatus: RefuelData?,
        refuelBonusAmount: Money?,
        minRefuelAmount: Money?,
    ) {
        bindButtons()
        bindAmountText(refuelBonusAmount, minRefuelAmount)
        bindStatusTexts(refuelStatus)
        showBonusAmount(refuelBonusAmount)
        // Tracking runs last, after the views are bound, and runs again each time the view is
        // recreated.
        expenseStore.trackSelfInfoAppeared(car = car, orderId = orderId)
    }

    private fun bindButtons() = with(binding) {
        backButton.setOnClickAction(::onConfirm)
        logoImage.setOnClickAction { onStatusAction(refuelStatus = refuelStatus) }
    }

    private fun bindAmountText(refuelBonusAmount: Money?, minRefuelAmount: Money?) = with(binding) {
        val titleText = getString(
            AppResourceIds.fuel_payment_screen_2,
            minRefuelAmount?.formatAmount(),
            refuelBonusAmount?.formatAmount(),
        )
        val spannable = SpannableString(titleText)
        val textStyle = TextAppearanceSpan(activity, Styles.first_word_accent)
        // The accent spans up to the first space, so the resource must contain one: indexOf
        // returns -1 otherwise and setSpan throws. For a title "Fill up today", the span covers
        // 0..4, which is "Fill".
        spannable.setSpan(
            textStyle,
            0,
            titleText.indexOf(" "),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        dateText.text = spannable
    }

    private fun bindStatusTexts(refuelStatus: RefuelData?) = with(binding) {
        // Each row is shown only when its whole chain of nullable data resolves. The tank side is
        // mapped to a label by toSideLabel, while the fuel type and screenMeta are inserted into
        // their own format strings.
        setTextOrHide(detailTwoText, car?.fuelInfo?.fuelTankSide?.toSideLabel())
        setTextOrHide(detailFiveText, car?.fuelInfo?.fuelType?.let { fuelType ->
            getString(AppResourceIds.fuel_payment_screen_7, fuelType)
        })
        setTextOrHide(nameText, refuelStatus?.screenMeta?.let { screenMeta ->
            getString(AppResourceIds.fuel_payment_screen_8, screenMeta)
        })
    }

    private fun setTextOrHide(textView: TextView, value: String?) {
        // setText returns Unit, so the elvis branch runs only for a null value. A present value is
        // set without touching visibility, so a view hidden here is never shown again by this
        // method.
        value?.let(textView::setText) ?: textView.setGone()
    }

    private fun showBonusAmount(refuelBonusAmount: Money?) = with(binding) {
        priceText.text = getString(
            AppResourceIds.fuel_payment_screen_4,
            refuelBonusAmount?.formatAmount(),
        )
    }

    private fun onConfirm() {
        // Tracks first, then swaps the activity's content for the receipt review fragment.
        expenseStore.trackQrCodeScanTap(car = car, orderId = orderId)
        openReceiptReview()
    }

    private fun openReceiptReview() {
        requireActivity().replaceFragment(RefuelReceiptReviewFragment.newInstance())
    }

    private fun onStatusAction(refuelStatus: RefuelData?) {
        // Only the PROIL status returns to the previous back stack entry; any other status, or a
        // null one, closes the whole activity.
        if (refuelStatus?.status == RefuelData.RefuelStatus.PROIL) {
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    private fun Money.formatAmount(): String {
        val formatter = NumberFormat.getInstance().apply {
            // Decimals are shown only when there are leftover cents: 50000 cents gives 500, while
            // 12345 gives 123.45. Grouping and decimal marks follow the default locale. Dividing
            // by a BigDecimal of 100 is exact, so no rounding occurs.
            minimumFractionDigits = if (cents % 100 == 0) 0 else 2
        }
        return formatter.format(BigDecimal(cents).divide(BigDecimal(100)))
    }

    private fun String.toSideLabel(): String {
        // Matches "right" case-insensitively; any other value, including an unknown one, gets the
        // other label.
        return when {
            "right".equals(this, ignoreCase = true) -> getString(AppResourceIds.fuel_payment_screen_6)
            else -> getString(AppResourceIds.fuel_payment_screen_5)
        }
    }

    companion object {

        /**
         * These are the argument keys, and newInstance and the lazy readers must use the same
         * constants.
         */
        private const val EXTRA_CAR = "EXTRA_CAR"
        private const val EXTRA_PROIL_STATUS = "EXTRA_PROIL_STATUS"
        private const val REFUEL_BONUS_AMOUNT = "REFUEL_BONUS_AMOUNT"
        private const val MIN_REFUEL_AMOUNT = "MIN_REFUEL_AMOUNT"
        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"

        /**
         * Создает новый экземпляр фрагмента с выбранными параметрами.
         */
        fun newInstance(
            car: Car?,
            refuelStatus: RefuelData?,
            orderId: String?,
            refuelBonusAmount: Money?,
            minRefuelAmount: Money?,
        ): RefuelUserExpenseFragment {
            return RefuelUserExpenseFragment().withArguments(
                EXTRA_CAR to car,
                EXTRA_PROIL_STATUS to refuelStatus,
                EXTRA_ORDER_ID to orderId,
                REFUEL_BONUS_AMOUNT to refuelBonusAmount,
                MIN_REFUEL_AMOUNT to minRefuelAmount,
            )
        }
    }
}
