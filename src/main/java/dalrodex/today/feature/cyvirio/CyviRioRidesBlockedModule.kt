package dalrodex.today.feature.cyvirio

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog

public fun NavGraphBuilder.configure() {
    // Binds the route to a fragment dialog, so the sheet is shown by
    // CyviRioRidesBlockedBottomSheetDialog rather than by a composable destination.
    dialog<CyviRioRidesBlockedBottomSheetDialog, CyviRioRidesBlockedRoute>()
}
