package dalrodex.today.data.insurance.model.casco

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why CASCO can't be taken for a car yet (the server's CascoProhibitionResponse): the texts and
 * image that the "will work later" sheet shows.
 */
@Parcelize
data class CascoProhibition(
    val title: String?,
    val subtitle: String?,
    val buttonText: String?,
    val imagePath: String?
) : Parcelable
