package tariff.route

import app.ids.k1_2
import dalrodex.today.feature.tariff.fix.MelleVioBottomSheet
import dalrodex.today.feature.tariff.pack.PackageTariffBottomSheet
import dalrodex.today.feature.tariff.perminute.PerMinuteTariffBottomSheet

// Each function adds a bottom sheet destination bound to its typed route.
fun k1_2.registerMelleVioRoute() {
    // The route class, not a string, selects the destination, so each route class needs its own
    // serial name.
    j(
        k8.c_2(
            k().d(k8.b_2::class.java),
            MelleVioInfoDialogRoute::class,
            emptyMap(),
            MelleVioBottomSheet::class
        )
    )
}

fun k1_2.registerMinuteTariffRoute() {
    j(
        k8.c_2(
            k().d(k8.b_2::class.java),
            MinuteAlteVelDialogRoute::class,
            emptyMap(),
            PerMinuteTariffBottomSheet::class
        )
    )
}

/**
 * Unlike the other two routes, this one also carries tariffId alongside carId.
 */
fun k1_2.registerPackageTariffRoute() {
    j(
        k8.c_2(
            k().d(k8.b_2::class.java),
            PackageAlteVelDialogRoute::class,
            emptyMap(),
            PackageTariffBottomSheet::class
        )
    )
}
