/*
 * Helpers for fragment transactions, navigation bar styling, fragment results and arguments.
 * Transactions target R.id.fragmentContainer unless a container id is passed in. Some commit
 * normally and others allow state loss. Styling flows from setNavigationBarTheme into
 * applyNavigationBarStyle, which sets the bar color and the icon contrast together.
 */
package app.ui.views

import android.content.Context
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import app.designsystem.ColorRes

import dalrodex.today.R
import dalrodex.today.core.views.BaseMviBottomSheetDialog
import dalrodex.today.core.views.BaseMviFragment

/**
 * Adds the fragment on top of whatever the container already holds and records the transaction on
 * the back stack, so Back removes it again.
 */
fun FragmentActivity.replaceFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .add(R.id.fragmentContainer, fragment)
        .addToBackStack(null)
        .commit()
}

/**
 * Hiding keeps the current fragment and its view alive while the new one shows. Popping this entry
 * reverses both the hide and the add.
 */
fun FragmentActivity.replaceWithBackStack(currentFragment: Fragment, newFragment: Fragment) =
    supportFragmentManager.beginTransaction()
        .hide(currentFragment)
        .add(R.id.fragmentContainer, newFragment)
        .addToBackStack(null)
        .commit()

fun Fragment.setNavigationBarTheme(isDark: Boolean) =
    requireActivity().window?.let { window ->
        applyNavigationBarStyle(window, isDark, requireContext())
    }

fun applyNavigationBarStyle(window: Window, isDark: Boolean, context: Context) {
    window.navigationBarColor = ContextCompat.getColor(
        context,
        if (isDark) ColorRes.navigationBarDark else ColorRes.navigationBarLight
    )

    // The light-icons flag is the inverse of isDark, so a dark bar gets light icons and a light
    // bar gets dark icons.
    WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightNavigationBars = isDark.not()
}

fun Fragment.setLightNavigationBar() = setNavigationBarTheme(true)

fun FragmentManager.listenForResult(
    resultKey: String,
    lifecycleOwner: LifecycleOwner,
    onExist: () -> Unit
) {
    // onExist runs only when the result bundle contains an entry under the same key as the
    // request. The listener is tied to lifecycleOwner and stops when that owner is destroyed.
    setFragmentResultListener(resultKey, lifecycleOwner) { _, bundle ->
        if (bundle.containsKey(resultKey)) {
            onExist()
        }
    }
}

fun Fragment.navigateBack() {
    // When this manager's back stack is empty, Back is passed to the activity. Otherwise only the
    // top transaction is popped.
    if (parentFragmentManager.backStackEntryCount == 0) {
        requireActivity().onBackPressed()
    } else {
        parentFragmentManager.popBackStack()
    }
}

fun Fragment.detachFragment() {
    parentFragmentManager.beginTransaction().remove(this).commit()
}

fun Fragment.removeFragment() {
    // Unlike detachFragment, which commits normally and throws once the state is saved, this
    // commit allows state loss. The removal can therefore be lost if the activity is restored.
    parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
}

/**
 * Replaces everything in the container without adding a back stack entry, so Back does not return
 * to the previous fragment.
 */
fun FragmentActivity.addFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .replace(R.id.fragmentContainer, fragment)
        .commit()
}

fun FragmentActivity.addFragmentToContainer(fragment: Fragment, container: Int) =
    supportFragmentManager.beginTransaction()
        .replace(container, fragment)
        .commitAllowingStateLoss()

/**
 * Overwrites any existing arguments with a Bundle built from the pairs. bundleOf throws for value
 * types a Bundle cannot hold.
 */
fun <T : Fragment> T.withArguments(vararg block: Pair<String, Any?>): T {
    arguments = bundleOf(*block)
    return this
}

fun <T : BaseMviBottomSheetDialog> T.withBottomSheetArguments(vararg block: Pair<String, Any?>): T {
    arguments = bundleOf(*block)
    return this
}

fun BaseMviFragment.withMviArguments(vararg block: Pair<String, Any?>): BaseMviFragment {
    arguments = bundleOf(*block)
    return this
}
