package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/** A bundle of the pairs whose value is not null. */
fun bundleOfNotNulls(vararg pairs: Pair<String, Any?>): Bundle =
    bundleOf(*pairs.filter { it.second != null }.toTypedArray())
