package app.navigation.compose

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.compose.ComposableFragment
import app.ids.f2_2
import app.ids.g2_2
import app.ids.v1_2
import app.ids.v_2

/**
 * Navigator for "composable" destinations, which are hosted in a [ComposableFragment].
 */
@f2_2.b_2("composable")
class ComposableNavigator(
    private val fragmentNavigator: FragmentNavigator
) : f2_2<FragmentNavigator.Destination>() {
    /**
     * Takes the FragmentNavigator from the provider, so every destination is backed by that
     * navigator.
     */
    constructor(provider: g2_2) : this(provider.d(FragmentNavigator::class.java))

    /**
     * New destinations are fragment destinations tied to the wrapped FragmentNavigator.
     */
    override fun c(): FragmentNavigator.Destination {
        return ComposableDestination(fragmentNavigator)
    }

    class ComposableDestination(fragmentNavigator: f2_2<out FragmentNavigator.Destination>) : FragmentNavigator.Destination(fragmentNavigator) {
        override fun y(context: Context, attrs: AttributeSet) {
            super.y(context, attrs)
            // The inflated name is handed on as a string argument; the destination itself always shows a ComposableFragment.
            val composableName = G()
            val nameArgument = v_2.a_2()
                .d(v1_2.q)
                .b(composableName)
                .a()

            // This key must match the one ComposableFragment reads, or the fragment cannot find
            // which composable to show.
            b("androidx.navigation.fragment.compose.FULLY_QUALIFIED_NAME", nameArgument)
            H(ComposableFragment::class.java.name)
        }
    }
}
