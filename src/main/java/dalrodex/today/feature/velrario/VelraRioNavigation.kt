package dalrodex.today.feature.velrario

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder

fun NavGraphBuilder.registerRoute() {
    // Registers the bottom sheet as a dialog destination for VelraRioRoute. The empty map
    // means no custom nav types, so every route field must use a built-in argument type.
    destination(
        DialogFragmentNavigatorDestinationBuilder(
            provider.getNavigator(DialogFragmentNavigator::class.java),
            VelraRioRoute::class,
            emptyMap(),
            VelraRioBottomSheet::class,
        )
    )
}
