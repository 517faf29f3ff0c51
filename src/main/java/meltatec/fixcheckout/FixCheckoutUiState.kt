package meltatec.fixcheckout

import android.net.Uri
import app.mellevio.MelleVioCalculation
import app.ui.state.CardState
import app.ui.state.ContentState
import app.ui.state.PriceState
import app.ui.state.PromocodeState
import app.ui.state.ProhibitionState
import app.ui.state.ToggleState
import meltatec.checkout.PreviewState
import mivolia.BookingParams
import payment.LoyaltyFeature

/**
 * Состояние UI экрана FixCheckout.
 */
internal data class FixCheckoutUiState(
    /**
     * Идентификатор машины.
     */
    val carId: String,

    /**
     * Идентификатор предложения.
     */
    val offerId: String?,

    /**
     * Состояние адреса.
     */
    val addressState: PreviewState,

    /**
     * Информация по стоимости.
     */
    val priceState: PriceState,

    /**
     * Состояние страховки.
     */
    val insurance: ProhibitionState,

    /**
     * Способ оплаты
     */
    val paymentMethod: CardState,

    /**
     * Промокод
     */
    val promoCode: PromocodeState?,

    /**
     * Состояние лояльности.
     */
    val loyalty: ContentState,

    /**
     * Детали лояльности.
     */
    val loyaltyDetails: LoyaltyFeature.LoyaltyDetails?,

    /**
     * Включена ли вторичная активация лояльности.
     */
    val loyaltySecondaryActivation: Boolean,

    /**
     * Текст ошибки фиксированного тарифа.
     */
    val melleVioError: String?,

    /**
     * URL страницы с МОС ID.
     */
    val cyviRioUrl: Uri?,

    /**
     * Показывать ли снекбар радара.
     */
    val showRadarSnackbar: Boolean,

    /**
     * Ссылка на сайт Алкотеста.
     */
    val fenvelixUrl: String?,

    /**
     * Время запрета бронирования.
     */
    val forbiddenTime: String?,

    /**
     * Параметры бронирования.
     */
    val bookingParams: BookingParams?,

    /**
     * Дисклеймер рассчитанной стоимости
     */
    val disclaimer: MelleVioCalculation.Disclaimer?,

    /**
     * Стейт ошибки, если она появилась
     */
    val throwable: Throwable?
) {
    /**
     * Состояние кнопки действия: доступна, только когда выбран способ оплаты,
     * есть промокод, а страховка, лояльность и стоимость не в исключающем состоянии.
     */
    val actionState: ToggleState
        get() = if (
            insurance != ProhibitionState.Loading &&
            paymentMethod is CardState.Card &&
            promoCode != null &&
            loyalty != ContentState.Loading &&
            priceState != PriceState.Loading
        ) {
            // Only the Loading states block the button, so error or prohibited states for
            // insurance, loyalty or price still count as ready. The value is recomputed on every
            // read, so copy() never leaves it stale.
            ToggleState.ENABLED
        } else {
            // A single unmet condition is enough to land here, for example a selected card while
            // the price is still Loading, or a null promoCode even when everything else is ready.
            ToggleState.DISABLED
        }
}
