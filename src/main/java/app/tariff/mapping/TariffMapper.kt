package app.tariff.mapping

import app.analytics2.AnalyticsTariff
import java.util.Locale

class TariffMapper {

    /**
     * Null stays null; the type is lowercased with the root locale.
     */
    fun mapTariff(tariffId: String?, tariffType: String?): AnalyticsTariff {
        return AnalyticsTariff(
            tariffId = tariffId,
            tariffType = tariffType?.lowercase(Locale.ROOT),
        )
    }
}
