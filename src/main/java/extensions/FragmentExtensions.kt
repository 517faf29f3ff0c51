package extensions

import androidx.fragment.app.Fragment

/** Takes this screen off its fragment manager, as its close button does. */
fun Fragment.closeScreen() {
    parentFragmentManager.beginTransaction().remove(this).commit()
}
