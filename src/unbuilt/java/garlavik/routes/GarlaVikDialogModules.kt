package garlavik.routes

import app.ids.k1_2
import k8.b_2
import k8.c_2
import dalrodex.today.garlavik.presentation.infodialog.GarlaVikInfoDialogFragment
import dalrodex.today.garlavik.presentation.settings.GarlaVikSettingsDialogFragment

/**
 * Binds SyrovelInfoRoute to its dialog fragment, with an empty map.
 */
fun k1_2.installInfoDialog() {
    j(
        c_2(
            k().d(b_2::class.java),
            SyrovelInfoRoute::class,
            emptyMap(),
            GarlaVikInfoDialogFragment::class,
        ),
    )
}

/**
 * The same binding, for SyrovelSettingsRoute and its settings fragment.
 */
fun k1_2.installSettingsDialog() {
    j(
        c_2(
            k().d(b_2::class.java),
            SyrovelSettingsRoute::class,
            emptyMap(),
            GarlaVikSettingsDialogFragment::class,
        ),
    )
}
