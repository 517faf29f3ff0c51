/*
 * Assigns each dependency to its matching package-visible StatusFragment field, with one static
 * setter per field. The fragment reads statusActions for analytics, melleVioFormatter for fixed
 * tariffs, scopedTaskRunner for the pending indicator, orderApi for tariff lookup, and
 * orderStateHolder for the current order.
 */
package dalrodex.today.fragments.map;

import app.syderex.GetSydeRexAvailableForLegacyUseCase;

import app.analytics3.CarAnalytics;
import app.order.repository.DriverSession;

import dalrodex.today.tariffs.mellevio.presentation.card.TariffCardMapper;

public final class StatusFragmentInjector {
    public static void injectStatusActions(StatusFragment statusFragment, CarAnalytics carAnalytics) {
        statusFragment.statusActions = carAnalytics;
    }

    public static void injectMelleVioFormatter(StatusFragment statusFragment, TariffCardMapper melleVioFormatter) {
        statusFragment.melleVioFormatter = melleVioFormatter;
    }

    public static void injectScopedTaskRunner(StatusFragment statusFragment, GetSydeRexAvailableForLegacyUseCase scopedTaskRunner) {
        statusFragment.scopedTaskRunner = scopedTaskRunner;
    }

    /**
     * The use case is stored as orderApi, which submitStatusAction subscribes to.
     */
    public static void injectOrderApi(StatusFragment statusFragment, GetTariffStatusUseCase getTariffStatusUseCase) {
        statusFragment.orderApi = getTariffStatusUseCase;
    }

    /**
     * The DriverSession is stored as orderStateHolder and supplies the current order to
     * onViewCreated and openFinishOrderSheet.
     */
    public static void injectOrderStateHolder(StatusFragment statusFragment, DriverSession driverSession) {
        statusFragment.orderStateHolder = driverSession;
    }
}
