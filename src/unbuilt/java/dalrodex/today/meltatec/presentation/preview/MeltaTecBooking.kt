/*
 * Reads the car, badge and an int from a preview fragment's arguments, logs a book-tap event, then
 * calls the booking callback according to the tariff kind, with minute tariffs possibly going
 * through a warning dialog first. The fragment needs arguments and a MainActivity host, or the
 * first lines throw.
 */
package dalrodex.today.meltatec.presentation.preview

import android.os.Build
import android.os.Parcelable
import app.badge.Badge
import app.badge.TariffKind
import app.carcard.BookingAnalytics
import model.Car
import dalrodex.today.MainActivity
import dalrodex.today.fragments.dialogs.CarBookWarningDialog

internal class MeltaTecBooking {

    fun bookCar(
        fragment: MeltaTecFragment,
        carCardAnalyticsTracker: BookingAnalytics,
        tariffId: String?,
        tariffPackageId: String?,
        tariffType: TariffKind,
        bookCarAction: (car: Car?, selectedPackageId: String?) -> Unit,
    ) {
        val activity = fragment.requireActivity() as MainActivity
        val arguments = fragment.requireArguments()
        // The typed lookup exists from API 33; older versions use the untyped call with a safe
        // cast, which gives null on a type mismatch.
        val car = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("CAR_PREVIEW_MODEL_KEY", Car::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("CAR_PREVIEW_MODEL_KEY") as? Car
        }
        val badge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("BADGE", Badge::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("BADGE") as? Badge
        }
        val tariffPrice = arguments.getInt("DURATION", 0)
        // Any exception from logging is swallowed, so booking still goes ahead.
        runCatching {
            carCardAnalyticsTracker.logBookButtonTapped(
                car = car,
                badge = badge,
                tariffType = tariffType,
                tariffPrice = tariffPrice,
                userTariffGroup = tariffId,
            )
        }
        when (tariffType) {
            // A null car throws here, and a null needsBookWarning counts as no warning.
            TariffKind.MINUTE -> if (car!!.needsBookWarning == true) {
                val dialog = CarBookWarningDialog.newInstance()
                dialog.setListener {
                    bookCarAction.invoke(car, null)
                }
                dialog.show(activity.supportFragmentManager, "DIALOG_TAG")
            } else {
                bookCarAction.invoke(car, null)
            }

            // Only package tariffs pass the package id; all other kinds do nothing.
            TariffKind.PACK -> bookCarAction.invoke(car, tariffPackageId)
            else -> Unit
        }
    }
}
