/*
 * Shows an information screen for an electric car with two texts. The first word of the body text
 * gets an accent style, and the second text contains a tappable support phone number that opens
 * the dialer. Two controls finish the hosting activity. The car and order id come from the
 * arguments set by newInstance and are read lazily. The appearance, the phone tap and the continue
 * tap are each reported to the injected tracker with that car and order id.
 */
package dalrodex.today.refuel.presentation.info

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.car.booking.Car
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ScrollDetailBinding
import app.designsystem.ColorRes
import app.designsystem.Styles
import javax.inject.Inject
import obsaDex.ChargeInfoTracker
import supportphone.GetSupportPhoneUseCase
import app.ui.views.dialPhone
import app.ui.views.setOnClickAction
import app.ui.views.viewBinding
import app.ui.views.withArguments
import dalrodex.today.AppResourceIds
import dalrodex.today.LayoutIds

/**
 * Фрагмент с информацией для электромобиля: ссылка на телефон поддержки и кнопка продолжения.
 */
@AndroidEntryPoint(Fragment::class)
internal class RefuelElectricCarInfoFragment :
    Hilt_RefuelElectricCarInfoFragment(LayoutIds.fragment_refuel_electric_car_info) {

    private val binding by viewBinding(ScrollDetailBinding::bind)

    /**
     * Uses the typed getParcelable on API 33 and later, and the deprecated untyped call with a
     * safe cast before that, so a missing key or a value of another type yields null. Because it
     * is lazy, the arguments are read only on first use, after the fragment already has them.
     */
    @Suppress("DEPRECATION")
    private val carArgument = lazy {
        val arguments = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(CAR_KEY, Car::class.java)
        } else {
            arguments.getParcelable<Parcelable>(CAR_KEY) as? Car
        }
    }
    private val orderIdArgument = lazy { requireArguments().getString(ORDER_ID_KEY) }

    private val car by carArgument
    private val orderId by orderIdArgument

    @Inject lateinit var supportPhoneUseCase: GetSupportPhoneUseCase
    @Inject lateinit var tracker: ChargeInfoTracker

    /**
     * This runs on every view creation, so the appearance event is sent again whenever the view is
     * rebuilt, for example after returning from the back stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        setupLinkText()
        setupTitleText()
        tracker.trackChargeInfoAppeared(car = car, orderId = orderId)
    }

    private fun bindClickListeners() = with(binding) {
        // The hero image closes without tracking, while the close button first reports the
        // continue tap and then closes.
        heroImage.setOnClickAction(::closeActivity)
        closeButton.setOnClickAction(::confirmAndClose)
    }

    private fun setupLinkText() = with(binding) {
        // A null phone becomes an empty string, which indexOf finds at 0, so both spans cover zero
        // characters and nothing is tappable.
        val phoneNumber = supportPhoneUseCase.invoke() ?: ""
        val fullText = getString(AppResourceIds.fuel_payment_screen_3, phoneNumber)
        // The formatted text must contain the number verbatim; otherwise phoneStart is -1 and
        // setSpan throws.
        val phoneStart = fullText.indexOf(phoneNumber)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                tracker.trackChargeInfoTap(car = car, orderId = orderId)
                // The tap is tracked before dialing, and runCatching swallows any failure from
                // dialPhone, so the tap cannot crash the screen.
                runCatching {
                    requireActivity().dialPhone(phoneNumber)
                }
            }
        }
        val spannable = SpannableString(fullText).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), ColorRes.phone_link)),
                phoneStart,
                phoneStart + phoneNumber.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            setSpan(
                clickableSpan,
                phoneStart,
                phoneStart + phoneNumber.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        dateText.text = spannable
        // LinkMovementMethod routes touches on the text view to the ClickableSpan; without it the
        // span never receives onClick.
        dateText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupTitleText() = with(binding) {
        val titleText = getString(AppResourceIds.fuel_payment_screen_1)
        // The accent covers everything before the first space, so the string needs a space:
        // indexOf returns -1 otherwise and setSpan rejects it.
        bodyText.text = SpannableString(titleText).apply {
            val textStyle = TextAppearanceSpan(activity, Styles.first_word_accent)
            setSpan(
                textStyle,
                0,
                titleText.indexOf(" "),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    private fun closeActivity() {
        requireActivity().finish()
    }

    private fun confirmAndClose() {
        tracker.trackChargeInfoContinueTap(car = car, orderId = orderId)
        closeActivity()
    }

    companion object {

        private const val CAR_KEY = "CAR_KEY"
        private const val ORDER_ID_KEY = "ORDER_ID_KEY"

        /**
         * Создает новый экземпляр фрагмента с выбранными параметрами.
         */
        fun newInstance(car: Car?, orderId: String?): RefuelElectricCarInfoFragment {
            return RefuelElectricCarInfoFragment().withArguments(
                CAR_KEY to car,
                ORDER_ID_KEY to orderId,
            )
        }
    }
}
