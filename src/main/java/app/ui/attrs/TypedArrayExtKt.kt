package app.ui.attrs

import android.content.res.TypedArray

/** Checks whether the [index] is defined in the set. */
private fun TypedArray.checkHasValue(index: Int) {
    // hasValue distinguishes an attribute absent from the set from one present but empty, so
    // missing attributes fail here with IllegalArgumentException.
    require(hasValue(index)) { "Attribute not defined in set." }
}

/** Same as [TypedArray.getString], but fails if the attribute is missing. */
fun TypedArray.getRequiredString(index: Int): String {
    // Checking first separates a missing attribute from one that cannot be read as a String.
    checkHasValue(index)
    return checkNotNull(getString(index)) { "Attribute value could not be coerced to String." }
}
