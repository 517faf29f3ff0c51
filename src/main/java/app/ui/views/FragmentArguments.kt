package app.ui.views

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** Sets the fragment's arguments from key-value pairs and returns the fragment. */
fun <T : Fragment> T.withArguments(vararg args: Pair<String, Any?>): T =
    apply { arguments = bundleOf(*args) }

/** Sets a bottom sheet's (dialog fragment's) arguments from key-value pairs and returns it. */
fun <T : DialogFragment> T.withBottomSheetArguments(vararg args: Pair<String, Any?>): T =
    apply { arguments = bundleOf(*args) }
