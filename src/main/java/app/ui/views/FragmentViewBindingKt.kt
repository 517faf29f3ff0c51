package app.ui.views

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import javax.inject.Singleton as DiScope

/**
 * Use as a delegate: val binding by viewBinding(X::bind).
 */
@DiScope
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingProperty(this, viewBindingFactory)
