/*
 * Backs the map screen. It keeps LiveData and StateFlow holders for screen state, active order,
 * one-shot errors and car info, city locations, pins, zones, notifications and selfie status, and
 * hands them to observers under public aliases. The observe methods and trackBookingFlow forward
 * user actions straight to the analytics objects given to the constructor. trackMapOpen runs in
 * viewModelScope, reads the current state and session key, reports the map opening and then
 * refreshes the session. MapAction is the closed set of actions this screen works with; each case
 * has hand-written value equality, hashing and text.
 */
package app.map.viewmodel

import android.annotation.SuppressLint
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activeorder.ActiveOrderAreas
import app.analytics3.BannerAnalytics
import app.analytics3.CardBindAnalytics
import app.analytics3.MapScreenAnalytics
import app.banner.BannerUiModel
import app.car.booking.CyviRioData
import app.car.booking.RentMode
import app.car.booking.UserSelfie
import app.geo.GeoJson
import app.loyalty.BonusBalance
import app.loyalty.UserData
import app.map.models.CityMarker
import app.map.models.PinData
import app.map.models.ZoneData
import app.notification.Notification2
import app.qualifiers.AppScope
import app.stories.Story2
import app.viewmodel.BaseViewModel
import auth.session.AuthParamKey
import banner.BannerInfo
import core.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.api.response.ServerCarInfo

/**
 * Lint's MissingPermission check is turned off for the whole class, so no call in it that needs a
 * runtime permission is flagged; whether location permission is granted is not checked anywhere in
 * this class.
 */
@SuppressLint("MissingPermission")
class MapViewModel(
    private val event2: MapScreenAnalytics,
    private val addressProvider: BannerAnalytics,
    private val cardBindAnalytics: CardBindAnalytics,
) : BaseViewModel<MapViewModel.MapState, MapViewModel.MapAction>() {

    /**
     * Nullable backing holder, exposed as state3. Until something posts a value, observers see
     * nothing, and a posted null is a value they will receive.
     */
    private val _state = MutableLiveData<MapState?>()

    private val _activeOrder = MutableLiveData<ActiveOrderAreas?>()
    /**
     * SingleLiveEvent is used for errors so that a failure is delivered as a one-shot event.
     */
    private val _throwable = SingleLiveEvent<Throwable>()
    private val _serverCarInfo = SingleLiveEvent<ServerCarInfo>()
    /**
     * Starts at null, so a collector of notifications gets null at once until a Story2 is emitted.
     */
    private val _onGuardChanged = MutableStateFlow<Story2?>(null)

    private val _loyaltyEnabled = MutableLiveData<Boolean>()
    private val _carLocations = MutableLiveData<GeoJson?>()
    /**
     * Starts at false; this StateFlow is what loyaltyEnabled exposes, so that flag reads false
     * until it is set.
     */
    private val _nearbyCarsInfo = MutableStateFlow(false)

    private val _nearbyCars = MutableLiveData<List<ZoneData>>()
    private val _pins = MutableLiveData<Set<PinData>>()

    private val _selfieStatus = MutableLiveData<UserSelfie.SelfieStatus?>()


    /**
     * Same object as _carLocations, and its inferred type is MutableLiveData, so holders of the
     * alias can post values and every observer of either name sees them.
     */
    val cityData = _carLocations

    /**
     * Maps the outcome of card binding in the booking flow to one of two events. Both carry
     * FlowScreenType.BOOKING.value, so the two differ only in which method is called.
     */
    fun trackBookingFlow(finished: Boolean) {
        if (finished) {
            // A finished flow is reported as a success.
            cardBindAnalytics.cardBindSuccess(FlowScreenType.BOOKING.value)
        } else {
            // Any unfinished flow, including one the user left, is reported as declined.
            cardBindAnalytics.cardBindDeclined(FlowScreenType.BOOKING.value)
        }
    }

    /**
     * Exposes _pins directly; a Set holds each PinData at most once, by its own equals.
     */
    val pins = _pins

    /**
     * Each observe method only returns the Job from one MapScreenAnalytics call; cancelling that
     * Job is left to the caller.
     */
    fun observeMapLoaded(): Job {
        return event2.onCalvaRoTapped()
    }

    fun observeMapZone(): Job {
        // isLocationStatusAvailable() is evaluated at the moment of the tap, so the event records
        // the location status at that time, not when the screen opened.
        return event2.onFilterMenuTapped(isLocationStatusAvailable())
    }

    // Reports the map opening in normal rent mode only; a known session key is refreshed afterwards.
    fun trackMapOpen() = viewModelScope.launch {
        // A missing state counts as not normal. With state.value null, bookingStatus is null, null
        // != NORMAL holds, and nothing is reported.
        if (state.value?.bookingStatus !=  RentMode.NORMAL) return@launch

        val authRepository = locationProvider
        // The key is read once and reused below, so the reported value and the refresh decision
        // rest on the same read.
        val sessionKey = authRepository.getSessionKey()

        val carCardAnalytics = carCardAnalytics
        // With no session key, AuthParamKey.AUTHORIZED.value is sent in its place, so the event is
        // always reported once the mode check passes.
        carCardAnalytics.mapOpened(sessionKey ?: AuthParamKey.AUTHORIZED.value)
        // The refresh runs only for a non-null key and only after mapOpened, so the event carries
        // the key as it was before the refresh.
        sessionKey?.let {
            authRepository.refreshSession()
        }
    }

    /**
     * Despite the name, this exposes _nearbyCarsInfo, a StateFlow that starts at false, not the
     * _loyaltyEnabled LiveData.
     */
    val loyaltyEnabled = _nearbyCarsInfo

    fun observeMapSelected(): Job = event2.onRadarInProgressMenuTapped()
    /**
     * Nullable; posting null is a distinct update that observers receive.
     */
    val selfieStatus = _selfieStatus

    fun observeMapPins(): Job {
        return event2.onRadarMenuTapped()
    }

    /**
     * A SingleLiveEvent of ServerCarInfo, so each result is meant for one delivery, not for replay
     * like plain LiveData.
     */
    val mapResults = _serverCarInfo




    fun observeMapErrors(): Job = event2.onSearchCarMenuTapped()

    val state3 = _state


    fun observeMapRadar(): Job {
        // Like observeMapZone, this samples the location status at the moment of the tap.
        return event2.onShowMyLocationTapped(isLocationStatusAvailable())
    }

    /**
     * The StateFlow behind this alias starts at null and holds Story2 values, not Notification2
     * lists; those travel in UpdateNotifications.
     */
    val notifications = _onGuardChanged

    fun observeMapActive(): Job = event2.onSidebarMenuTapped()

    /**
     * Exposes _nearbyCars, the List<ZoneData> holder; an empty list is a valid posted value,
     * distinct from no value.
     */
    val zones = _nearbyCars

    /**
     * Closed set of actions implementing AppScope. Every case checks javaClass in equals, so
     * instances of different cases are never equal, even when their fields match.
     */
    sealed class MapAction(
    ) : AppScope {

        /**
         * Equality compares the marker lists element by element and in order, so the same markers
         * in another order make a different action.
         */
        class GetCityData(
            val cityMarkers: List<CityMarker>
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as GetCityData

                if (cityMarkers != other.cityMarkers) return false

                return true
            }

            override fun hashCode(): Int {
                return cityMarkers.hashCode()
            }

            override fun toString(): String {
                return "GetCityData(cityMarkers=$cityMarkers)"
            }
        }

        /**
         * The URL may be null; two actions with null URLs are equal, and both hash to 0.
         */
        class GetProfileUrl(
            val url: String?
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as GetProfileUrl

                if (url != other.url) return false

                return true
            }

            override fun hashCode(): Int {
                return url?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "GetProilUrl(url=$url)"
            }
        }

        /**
         * userData is private yet still takes part in equals, hashCode and toString, so two
         * actions with the same balance but different user data are not equal.
         */
        class OpenDebtActivity(
            private val userData: UserData,
            val balance: String
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as OpenDebtActivity

                if (userData != other.userData) return false
                if (balance != other.balance) return false

                return true
            }

            override fun hashCode(): Int {
                // Combines the two hashes the usual way: with userData hashing to 2 and balance to
                // 5, the result is 31*2+5 = 67.
                var result = userData.hashCode()
                result = 31 * result + balance.hashCode()
                return result
            }

            override fun toString(): String {
                return "OpenDebtActivity(userData=$userData, balance=$balance)"
            }
        }

        /**
         * Holds a nullable status; a null status equals another null status.
         */
        class SelfieStatus(
            val status: UserSelfie.SelfieStatus?
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as SelfieStatus

                return status == other.status
            }

            override fun hashCode(): Int {
                return status?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "SelfieStatus(status=$status)"
            }
        }

        /**
         * A singleton with no fields, so equality is identity and every EmptyAction is the same
         * instance.
         */
        object EmptyAction : MapAction()

        /**
         * Equality and hash follow the single Boolean, so there are only two distinct values.
         */
        class SelfieTimeExpired(
            val isExpired: Boolean
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as SelfieTimeExpired

                return isExpired == other.isExpired
            }

            override fun hashCode(): Int {
                return isExpired.hashCode()
            }

            override fun toString(): String {
                return "SelfieTimeExpired(expired=$isExpired)"
            }
        }

        /**
         * Same pattern for the choose-car-location mode flag; true and false are the only two
         * distinct actions.
         */
        class SetChooseCarLocationMode(
            val isChooseCarLocationMode: Boolean
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as SetChooseCarLocationMode

                return isChooseCarLocationMode == other.isChooseCarLocationMode
            }

            override fun hashCode(): Int {
                return isChooseCarLocationMode.hashCode()
            }

            override fun toString(): String {
                return "SetChooseCarLocationMode(chooseCarLocationMode=$isChooseCarLocationMode)"
            }
        }

        /**
         * The active order is required here, unlike the nullable _activeOrder holder above.
         */
        class ShowActiveOrder(
            val activeOrderData: ActiveOrderAreas
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as ShowActiveOrder

                return activeOrderData == other.activeOrderData
            }

            override fun hashCode(): Int {
                return activeOrderData.hashCode()
            }

            override fun toString(): String {
                return "ShowActiveOrder(activeOrderData=$activeOrderData)"
            }
        }

        /**
         * The banner data may be null; its hash then falls back to 0.
         */
        class ShowCyviRioBanner(
            val cyviRio: CyviRioData?
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as ShowCyviRioBanner

                return cyviRio == other.cyviRio
            }

            override fun hashCode(): Int {
                return cyviRio?.hashCode() ?: 0
            }

            override fun toString(): String {
                return "ShowCyviRioBanner(cyviRio=$cyviRio)"
            }
        }

        class UpdateBanner(
            val banner: BannerUiModel?
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as UpdateBanner

                if (banner != other.banner) return false

                return true
            }

            override fun hashCode(): Int {
                // banner is nullable. Kotlin's hashCode on a nullable receiver returns 0 for null,
                // so a null banner hashes without error.
                return banner.hashCode()
            }

            override fun toString(): String {
                return "UpdateBanner(banner=$banner)"
            }
        }

        class UpdateBannerInfo(
            val bannerInfo: BannerInfo?
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as UpdateBannerInfo

                return bannerInfo == other.bannerInfo
            }

            override fun hashCode(): Int {
                // Same null handling as UpdateBanner: a null bannerInfo hashes to 0.
                return bannerInfo.hashCode()
            }

            override fun toString(): String {
                return "UpdateBannerInfo(banner=$bannerInfo)"
            }
        }

        class UpdateBonusBalance(
            val bonusBalance: BonusBalance?
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as UpdateBonusBalance

                return bonusBalance == other.bonusBalance
            }

            override fun hashCode(): Int {
                // A null bonusBalance hashes to 0 through the same nullable hashCode extension.
                return bonusBalance.hashCode()
            }

            override fun toString(): String {
                return "UpdateBonusBalance(bonusBalance=$bonusBalance)"
            }
        }

        /**
         * Equality follows the one flag, so two actions with the same filter state are
         * interchangeable.
         */
        class UpdateFilterActive(
            val isFilterActive: Boolean
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as UpdateFilterActive

                return isFilterActive == other.isFilterActive
            }

            override fun hashCode(): Int {
                return isFilterActive.hashCode()
            }

            override fun toString(): String {
                return "UpdateFilterActive(isFilterActive=$isFilterActive)"
            }
        }

        /**
         * Equality relies on Location's own equals, and a null location hashes to 0.
         */
        class UpdateLocation(
            val location: Location?
        ) : MapAction() {


            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as UpdateLocation

                if (location != other.location) return false

                return true
            }

            override fun hashCode(): Int {
                return location.hashCode()
            }

            override fun toString(): String {
                return "UpdateLocation(location=$location)"
            }
        }

        /**
         * Carries only the Boolean; equal flags mean equal actions.
         */
        class UpdateNewLoyalty(
            val isNewLoyalty: Boolean
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as UpdateNewLoyalty

                return isNewLoyalty == other.isNewLoyalty
            }

            override fun hashCode(): Int {
                return isNewLoyalty.hashCode()
            }

            override fun toString(): String {
                return "UpdateNewLoyalty(newLoyalty=$isNewLoyalty)"
            }
        }

        /**
         * List equality is element by element, in order, so reordered notifications give an
         * unequal action.
         */
        class UpdateNotifications(
            val notifications: List<Notification2>
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as UpdateNotifications

                if (notifications != other.notifications) return false

                return true
            }

            override fun hashCode(): Int {
                return notifications.hashCode()
            }

            override fun toString(): String {
                return "UpdateNotifications(notifications=$notifications)"
            }
        }

        /**
         * Set equality ignores order: {a, b} equals {b, a}, and their hashes match because a set's
         * hash is the sum of its elements' hashes.
         */
        class UpdatePins(
            val pinsData: Set<PinData>
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as UpdatePins

                if (pinsData != other.pinsData) return false

                return true
            }

            override fun hashCode(): Int {
                return pinsData.hashCode()
            }

            override fun toString(): String {
                return "UpdatePins(pinsData=$pinsData)"
            }
        }

        /**
         * The radar flag alone defines equality and hash.
         */
        class UpdateRadarEnabled(
            val isEnabled: Boolean
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as UpdateRadarEnabled

                return isEnabled == other.isEnabled
            }

            override fun hashCode(): Int {
                return isEnabled.hashCode()
            }

            override fun toString(): String {
                return "UpdateRadarEnabled(enabled=$isEnabled)"
            }
        }

        /**
         * Both fields count. The same zone list with city "X" in one action and null in the other
         * gives two unequal actions.
         */
        class UpdateZones(
            val zoneData: List<ZoneData>,
            val currentOrderCity: String?
        ) : MapAction() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as UpdateZones

                if (zoneData != other.zoneData) return false
                if (currentOrderCity != other.currentOrderCity) return false

                return true
            }

            override fun hashCode(): Int {
                var result = zoneData.hashCode()
                // A null city adds 0, so the hash is then 31 times the list hash.
                result = 31 * result + (currentOrderCity?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "UpdateZones(zoneData=$zoneData, currentOrderCity=$currentOrderCity)"
            }
        }
    }

}
