package usecase

import app.analytics2.AnalyticsTariff

/** The analytics' tariff of the last order: its id and its mode as the tariff's type. */
class GetAnalyticsTariffUseCase {
    operator fun invoke(tariffId: String, tariffModeName: String): AnalyticsTariff =
        AnalyticsTariff(tariffId = tariffId, tariffType = tariffModeName)
}
