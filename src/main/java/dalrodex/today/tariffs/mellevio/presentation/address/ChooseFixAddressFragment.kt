/*
 * Bottom sheet for picking a start address for a fixed-price ride, working in one of two modes
 * chosen by a boolean argument. The first `newInstance` stores a full car model with badge and
 * tariff data. The second stores only a car id and forces the new-fix mode. Argument values are
 * read lazily on first use, and every click is also reported to `analytics` with the car id. A
 * chosen address goes to the view model in new-fix mode, or opens the car card fragment otherwise.
 * A favorite-locations item opens another activity instead, and every path ends by dismissing the
 * sheet.
 */
package dalrodex.today.tariffs.mellevio.presentation.address

import android.os.Build
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.helpers.DialogUtils
import app.ui.views.setGone
import app.ui.views.setOnClickAction
import app.ui.views.showDialog
import app.ui.views.withBottomSheetArguments
import bundles.bundleOfNotNulls
import app.car.booking.Car
import app.image2.DensityImageSuffix
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import favorites.AlriVioItem
import javax.inject.Inject
import reputation.ui2.Reputation
import tariff.fixaddress.analytics.FixTariffAnalytics
import tariff.fixaddress.model.FixCarModel
import tariff.fixaddress.ui.AddressModel
import tariff.fixaddress.ui.ChooseFixAddressViewModel
import tariff.fixaddress.ui.DefaultFixAddressState
import dalrodex.today.MainActivity
import dalrodex.today.R
import dalrodex.today.favoritelocations.presentation.EntryFlow
import dalrodex.today.favoritelocations.presentation.FavoriteLocationsActivity
import dalrodex.today.feature.tariff.fix.MelleVioBottomSheet
import dalrodex.today.tariffs.mellevio.presentation.card.MelleVioCardInfoFragment

/** Диалог для выбора адреса для старта поездки с фиксированной оплатой. */
@AndroidEntryPoint
class ChooseFixAddressFragment : Hilt_ChooseFixAddressFragment<DefaultFixAddressState>() {

    /**
     * Each lazy value calls `requireArguments()`, which throws if the fragment has no arguments,
     * so construct it only through a `newInstance` factory.
     */
    private val carModel by lazy { readCarModel(this) }
    private val badgeTitleLong by lazy { readBadgeTitleLong(this) }
    private val badgeDeeplink by lazy { readBadgeDeeplink(this) }
    private val isFromNewFix by lazy { readIsFromNewFix(this) }
    /**
     * Prefers an explicit `EXTRA_CAR_ID`; otherwise it falls back to the car model, so reading it
     * may also trigger the lazy `carModel` read.
     */
    private val carId by lazy { readCarId(this) }
    private val tariffId by lazy { readTariffId(this) }

    @Inject
    lateinit var analytics: FixTariffAnalytics

    /**
     * The view model is scoped to this fragment and is recreated with it.
     */
    override val viewModel: ChooseFixAddressViewModel by viewModels()

    override fun setupListeners() {
        super.setupListeners()
        with(binding) {
            clearIcon.setOnClickAction {
                analytics.onClearClick(carId)
                dismiss()
            }

            // The event is logged even when nothing opens. The follow-up sheet appears only when
            // the host is `MainActivity` and a car id exists; a null id leaves the lambda early.
            closeIcon.setOnClickAction {
                analytics.onCloseClick(carId)

                if (requireActivity() is MainActivity) {
                    val dialog = MelleVioBottomSheet.newInstance(carId ?: return@setOnClickAction)
                    dialog.showDialog(childFragmentManager)
                }
            }

            // Choosing "no address" passes null: new-fix mode hands null to the view model, and
            // otherwise the card opens without an address.
            emptyText.setOnClickAction {
                analytics.onEmptyTextClick(carId)
                applyAddressSelection(carModel, null)
            }

            // In this class a tap on the input field only produces an analytics event.
            inputField.setOnClickAction {
                analytics.onInputFieldClick(carId)
            }
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // The new fix flow, which newInstance(carId, address) always sets, has no car model, so the car is
        // chosen by id and the layout is rebuilt instead of showing title and icon.
        if (isFromNewFix) {

            // The car is selected by id here, before any address is chosen, so later
            // `selectAddress` calls apply to it.
            viewModel.onCarSelected(carId)

            // Скрываем заголовок экрана и показываем хинт
            binding.titleText.setGone()
            binding.hintText.text = getString(R.string.new_fix_choose_address_sheet_title)

            // Скрываем иконку и привязываем поле ввода к emptyText
            binding.searchIcon.setGone()
            (binding.inputField.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToStart = binding.emptyText.id
                marginEnd = (binding.emptyText.layoutParams as ConstraintLayout.LayoutParams).marginStart
            }
            (binding.emptyText.layoutParams as ConstraintLayout.LayoutParams).apply {
                // With its start constraint removed and wrap-content width, `emptyText` keeps only
                // its other constraints and sizes to its text.
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                startToStart = ConstraintLayout.LayoutParams.UNSET
            }
        } else {
            // Without a car model (old mode) the title and icon keep their layout defaults.
            carModel?.let { fixCarModel ->
                binding.titleText.text = fixCarModel.car.info.model

                // The image is loaded by name: for model A and density suffix S, Glide loads
                // "A_faceS".
                Glide.with(this)
                    .load("${fixCarModel.car.info.model}_face${DensityImageSuffix(requireContext()).suffix}")
                    .into(binding.searchIcon)
            }
        }
        // The shown event is logged in both modes, after the layout is set up.
        analytics.onShown(carId)
    }

    override fun onAddressClicked(item: AddressModel) {
        // This item type is never applied as an address. The car model is stored on the host
        // intent, `FavoriteLocationsActivity` starts with the `BANNER` flow, and the sheet closes;
        // state-loss dismissal avoids a throw if state is already saved.
        if (item is AlriVioItem) {
            putFixCarExtras()
            FavoriteLocationsActivity.start(requireContext(), EntryFlow.BANNER)
            dismissAllowingStateLoss()
            return
        }

        applyAddressSelection(carModel, item)
    }

    override fun onHideFavoriteLocationsBannerClick() {
        viewModel.onHideFavoriteLocationsBannerClick()
    }

    private fun applyAddressSelection(carModel: FixCarModel?, fixAddressItemModel: AddressModel?) {
        // In old mode a null car model opens nothing, yet the sheet is still dismissed below.
        if (isFromNewFix) {
            viewModel.selectAddress(fixAddressItemModel)
        } else carModel?.let {
            // The card opens in `R.id.fragment_container` of the parent manager and receives the
            // badge and tariff values this sheet was created with.
            DialogUtils.showDialogFragment(
                fragmentManager = parentFragmentManager,
                containerId = R.id.fragment_container,
                fragment = MelleVioCardInfoFragment.newInstance(
                    carModel = it,
                    address = fixAddressItemModel,
                    badgeTitleLong = badgeTitleLong,
                    badgeDeeplink = badgeDeeplink,
                    tariffId = tariffId
                )
            )
        }

        dismissAllowingStateLoss()
    }

    /**
     * The values are written into `MainActivity`'s intent so they outlive this sheet; any other
     * host, or a null intent, skips the whole step.
     */
    private fun putFixCarExtras() {
        val mainActivity = requireActivity() as? MainActivity ?: return
        val intent = mainActivity.intent ?: return

        intent.putExtra(FIX_TARIFF_CAR_BUNDLE_KEY, bundleOfNotNulls(
            FIX_CAR_MODEL_KEY to carModel
        ))

        intent.putExtra(FAVORITE_LOCATION_ADDRESS_SAVED_KEY, false)
    }

    companion object {

        private const val EXTRA_CAR_MODEL = "EXTRA_CAR_MODEL"
        private const val EXTRA_ADDRESS_NAME = "EXTRA_ADDRESS_NAME"
        private const val EXTRA_CAR_ID = "EXTRA_CAR_ID"
        private const val EXTRA_IS_FROM_NEW_FIX = "EXTRA_IS_FROM_NEW_FIX"
        private const val EXTRA_TARIFF_ID = "EXTRA_TARIFF_ID"
        private const val BADGE_TITLE_LONG = "BADGE_TITLE_LONG"
        private const val BADGE_DEEPLINK = "BADGE_DEEPLINK"
        private const val FIX_TARIFF_CAR_BUNDLE_KEY = "FIX_TARIFF_CAR_BUNDLE_KEY"
        private const val FIX_CAR_MODEL_KEY = "FIX_CAR_MODEL_KEY"
        private const val FAVORITE_LOCATION_ADDRESS_SAVED_KEY = "FAVORITE_LOCATION_ADDRESS_SAVED_KEY"

        /**
         * Car, description and reputation are packed into one `FixCarModel`. No car id is stored,
         * so `carId` comes from `car.info.carId`.
         */
        fun newInstance(
                car: Car,
                fixDescription: String,
                address: String? = null,
                riskReputation: Reputation?,
                badgeTitleLong: String?,
                badgeDeeplink: String?,
                isFromNewFix: Boolean = false,
                tariffId: String?
        ): ChooseFixAddressFragment =
            ChooseFixAddressFragment().withBottomSheetArguments(
                EXTRA_CAR_MODEL to FixCarModel(car, fixDescription, riskReputation),
                EXTRA_ADDRESS_NAME to address,
                BADGE_TITLE_LONG to badgeTitleLong,
                BADGE_DEEPLINK to badgeDeeplink,
                EXTRA_IS_FROM_NEW_FIX to isFromNewFix,
                EXTRA_TARIFF_ID to tariffId
            )

        /**
         * New-fix factory: without car model, badge or tariff, the card path cannot open and
         * selection always goes through the view model.
         */
        fun newInstance(
                carId: String,
                address: String?
        ): ChooseFixAddressFragment =
            ChooseFixAddressFragment().withBottomSheetArguments(
                EXTRA_CAR_ID to carId,
                EXTRA_ADDRESS_NAME to address,
                EXTRA_IS_FROM_NEW_FIX to true
            )

        private fun readTariffId(frg: ChooseFixAddressFragment): String? {
            return frg.requireArguments().getString(EXTRA_TARIFF_ID)
        }

        private fun readCarModel(frg: ChooseFixAddressFragment): FixCarModel? {
            val arguments = frg.requireArguments()

            // API 33 and newer use the typed overload; older releases use the deprecated one with
            // a safe cast. Both give null when the key is missing.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(EXTRA_CAR_MODEL, FixCarModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable(EXTRA_CAR_MODEL) as? FixCarModel
            }
        }

        private fun readBadgeTitleLong(frg: ChooseFixAddressFragment): String? {
            return frg.requireArguments().getString(BADGE_TITLE_LONG)
        }

        private fun readBadgeDeeplink(frg: ChooseFixAddressFragment): String? {
            return frg.requireArguments().getString(BADGE_DEEPLINK)
        }

        private fun readIsFromNewFix(frg: ChooseFixAddressFragment): Boolean {
            // An absent key reads as false, which selects the car-model mode.
            return frg.requireArguments().getBoolean(EXTRA_IS_FROM_NEW_FIX, false)
        }

        /**
         * Example: from the first factory, whose car has `info.carId` "c1", no explicit id exists,
         * so this returns "c1".
         */
        private fun readCarId(frg: ChooseFixAddressFragment): String? {
            return frg.requireArguments().getString(EXTRA_CAR_ID)
                ?: frg.carModel?.car?.info?.carId
        }
    }
}
