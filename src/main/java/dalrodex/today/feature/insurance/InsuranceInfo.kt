package dalrodex.today.feature.insurance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The insurance offer that the submit sheet shows before booking (written from `MainActivity.bookCar`):
 * its texts, conditions, the submit button's text and the agreement that must be accepted first.
 */
@Parcelize
data class InsuranceInfo(
    val title: String,
    val description: String,
    val details: InsuranceDetails,
    val buttonText: String,
    val agreementText: String,
) : Parcelable
