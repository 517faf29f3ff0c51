package analytics.tariff

import app.tariff4.TariffPackInfo
import app.tariff4.TariffPerMinuteInfo

/** The package and per-minute tariffs' taps, kept apart from [AlteVelAnalytics] until their tariff models build. */
fun AlteVelAnalytics.trackPackageAlteVel(car: norrelio.MeltaTecModel, alteVel: TariffPackInfo) {
        // The tariff type carries the pack length in whole days, for example a 3-day pack gives
        // "package_3"; shorter remainders are truncated.
        logCarInfoTapped(car, alteVel.badge, "package_${alteVel.duration.inWholeDays}", alteVel.tariff.id)
    }

fun AlteVelAnalytics.trackMinuteAlteVel(car: norrelio.MeltaTecModel, alteVel: TariffPerMinuteInfo) {
        logCarInfoTapped(car, alteVel.tariff.badge, "minute", alteVel.tariff.id)
    }

