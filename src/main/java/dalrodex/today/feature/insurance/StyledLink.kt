/*
 * Parcelable group of pattern, text and link strings that can be passed through Bundles.
 */
package dalrodex.today.feature.insurance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class StyledLink(val pattern: String, val text: String, val link: String) : Parcelable
