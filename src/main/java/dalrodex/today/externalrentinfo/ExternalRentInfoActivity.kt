/*
 * Shows a car passed in the intent under "CAR_PREVIEW_MODEL_KEY": its description, spaced plate
 * number, count and image. It also shows that car's tariff prices, which ExternalRentInfoViewModel
 * loads. The static fields are bound once in onCreate. Prices are requested again on every
 * onResume, and each ViewState the view model emits either shows the shimmer or fills in the
 * prices and enables the buttons. Book opens CarOperationActivity with the BOOK command. A
 * RESULT_OK coming back is forwarded to this screen's caller, and this screen then closes.
 */
package dalrodex.today.externalrentinfo

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import databinding.ActivityExternalRentInfoBinding
import app.ui.views.ActivityViewBindingProperty
import app.ui.views.setGone
import app.image2.DensityImageSuffix
import tariff.fixaddress.ui.ImageLoader
import model.Car
import app.rent.CarCommand
import java.util.Locale
import dalrodex.today.R
import dalrodex.today.activities.map.other.CarOperationActivity

internal class ExternalRentInfoActivity : HiltExternalRentInfoActivity() {

    private val binding: ActivityExternalRentInfoBinding by ActivityViewBindingProperty(
        this,
        ActivityExternalRentInfoBinding::inflate
    )

    private val viewModel: ExternalRentInfoViewModel by viewModels()

    /**
     * The intent extra is parsed only on first access, and that value is reused by every later
     * read.
     */
    private val meltaTec = lazy { extractMeltaTecModel() }

    /**
     * Throws NullPointerException when the extra is missing or is not a Car, so onCreate and
     * onResume both require the intent to carry it.
     */
    private val meltaTecModel: Car
        get() = meltaTec.value!!

    private fun extractMeltaTecModel(): Car? {
        val extras = intent
        // From API 33 the typed overload is used. Older versions use the untyped one with a safe
        // cast, so an extra of another type gives null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelableExtra(
                "CAR_PREVIEW_MODEL_KEY", Car::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelableExtra<Parcelable>(
                "CAR_PREVIEW_MODEL_KEY"
            ) as? Car
        }
    }

    private var resultPending = false

    private val backEnabled = true

    fun isBackEnabled(): Boolean = backEnabled

    fun hasPendingResult(): Boolean = resultPending

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result data as RESULT_OK and closes this screen too when the returned
        // resultCode is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * setContentView comes first so the insets listener and the bindings act on the attached root.
     * Observing comes last, so the first render finds the static views already filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupWindowInsets()
        bindViews(binding)
        observeViewState()
    }

    /**
     * Runs on every resume, so prices are fetched again after returning from another screen, such
     * as booking.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadTariff(meltaTecModel.id)
    }

    // Inserts spaces between the letter and digit groups of a plate number.
    private fun String.formatCarNumber(): String {
        // Uppercasing lets the classes match only capital Latin and Cyrillic (U+0410..U+042F)
        // letters. Example: "a123bc77" becomes "A123BC77". The first pass gives "A 123BC 77", the
        // second gives "A 123 BC 77", and the third finds nothing left to split.
        val upper = uppercase(Locale.ROOT)
        val first = Regex("([A-Z\u0410-\u042f])(\\d+)").replace(upper, "\$1 \$2")
        val second = Regex("(\\d+)([A-Z\u0410-\u042f]+)").replace(first, "\$1 \$2")
        return Regex("([A-Z\u0410-\u042f]+)(\\d+)").replace(second, "\$1 \$2")
    }

    private fun setupWindowInsets() {
    // The cast assumes the root is laid out inside a FrameLayout. System bar insets become left,
    // bottom and right margins, while the top is left untouched.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
        val layoutParams = view
            .layoutParams as FrameLayout.LayoutParams

        val sysInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )

        layoutParams.leftMargin = sysInsets.left
        layoutParams.bottomMargin = sysInsets.bottom
        layoutParams.rightMargin = sysInsets.right

        view.layoutParams = layoutParams

        // Consuming the insets keeps child views from applying them a second time.
        WindowInsetsCompat.CONSUMED
    }
}

    private fun observeViewState() {
        viewModel.state.observe(this) { state ->
            renderState(state)
        }
    }

    private fun renderState(state: ExternalRentInfoViewModel.ViewState) {
        // The initial ViewState has isLoading true, so the first render shows the shimmer. After a
        // failed load the state still turns non-loading, and the empty default prices are bound.
        if (state.isLoading) {
            binding.shimmer.visibility = View.VISIBLE
            binding.shimmer.startShimmer()
        } else {
            binding.shimmer.setGone()

            bindPrices(binding.pricesText, state.usagePrice, state.parkingPrice)

            // The buttons are enabled here and nothing here disables them again.
            binding.bookButton.setEnabled(true)
            binding.closeButton.setEnabled(true)
        }
    }

    private fun bindViews(binding: ActivityExternalRentInfoBinding) {
        bindDescription(binding.descriptionText)
        val carNumber = meltaTecModel.info.number.formatCarNumber()
        binding.carNumberText.setText(carNumber)
        bindCarCount(binding.carCountText)
        loadCarImage(binding.image)
        setupClickListeners(binding)
    }

    private fun loadCarImage(imageView: ImageView) {
        // The URL is the car's imageUrl with "_face" and a screen-density suffix appended. The
        // loaded drawable is set on the view when it arrives.
        ImageLoader.loadImage(
            context = this,
            url = "${meltaTecModel.info.imageUrl}_face" +
                DensityImageSuffix(imageView.context).suffix,
            onDone = imageView::setImageDrawable,
        )
    }

    private fun bindCarCount(textView: TextView) {
        textView.setText(getString(R.string.car_count_format, meltaTecModel.info.count))
    }

    private fun setupClickListeners(binding: ActivityExternalRentInfoBinding) {
        with(binding) {
            bookButton.setOnClickListener { view -> onBookClick(view) }
            closeButton.setOnClickListener { view -> onCloseClick(view) }
        }
    }

    private fun onBookClick(view: View) {
        openBooking()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun bindDescription(textView: TextView) {
        textView.setText(
            getString(
                R.string.car_description_format,
                meltaTecModel.info.description,
            )
        )
    }

    private fun openBooking() {
        // Starts the booking screen for this car's id, passing null as the last argument.
        CarOperationActivity.startForCommand(this, meltaTecModel.id, CarCommand.BOOK, null)
    }

    private fun bindPrices(textView: TextView, usagePrice: String, parkingPrice: String) {
        // Builds three lines; the parking price fills both the second line and the note on the
        // third.
        textView.setText(
            getString(
                R.string.tariff_usage_price_format, usagePrice
            ) + "\n" + getString(
                R.string.tariff_parking_price_format, parkingPrice
            ) + "\n" + getString(
                R.string.tariff_parking_note_format, parkingPrice
            )
        )
    }

}
