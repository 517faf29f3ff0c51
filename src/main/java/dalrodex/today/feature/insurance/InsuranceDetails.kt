package dalrodex.today.feature.insurance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The conditions block of the insurance offer that the submit sheet shows before booking. */
@Parcelize
data class InsuranceDetails(
    val title: String,
    val items: List<InsuranceDetailItem>,
) : Parcelable

/** One condition: its heading, text and icon URL. */
@Parcelize
data class InsuranceDetailItem(
    val title: String,
    val text: String,
    val icon: String,
) : Parcelable
