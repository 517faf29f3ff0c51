/*
 * Implements the repository by sending network calls to a service and keeping one URL string in a
 * Preferences DataStore. Service results come back as Result values: getRefuelData maps a success
 * into the domain model through private extension mappers, and Result.map passes a failure through
 * unchanged. Receipt uploads go the other way, turning the nested domain receipt into a request
 * object before sending it.
 */
package refuel.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.refuel.model.RefuelDataResponse
import app.refuel.model.RefuelReceiptRequest
import kotlinx.coroutines.flow.first
import refuel.RefuelData
import refuel.RefuelReceipt
import refuelapi.RefuelService
import kotlin.Result

class RefuelRepositoryImpl(
    private val service: RefuelService,
    private val dataStore: DataStore<Preferences>
) : RefuelRepository {

    /**
     * The save, read and delete methods all use this one key, so renaming it loses access to any
     * URL stored earlier.
     */
    private val urlKey = stringPreferencesKey("url")

    override suspend fun getRefuelData(): Result<RefuelData> {
        return service.getRefuelData().map { it.mapRefuelData() }
    }

    override suspend fun saveProilUrl(url: String) {
        dataStore.edit { prefs ->
            prefs.set(urlKey, url)
        }
    }

    override suspend fun getProilUrl(): String? {
        // first() takes the current snapshot and stops collecting, so the call returns once
        // instead of waiting for updates; it yields null when nothing was saved or the URL was
        // deleted.
        val prefs = dataStore.data.first()
        return prefs[urlKey]
    }

    override suspend fun deleteProilUrl() {
        dataStore.edit { prefs ->
            prefs.remove(urlKey)
        }
    }

    override suspend fun uploadReceipt(model: RefuelReceipt): Result<Unit> {
        return service.uploadReceipt(model.toRequest())
    }

    /**
     * screenMeta stays null when the response has none, and minFuelAmount is turned into text with
     * toString.
     */
    private fun RefuelDataResponse.mapRefuelData(): RefuelData {
        return RefuelData(
            screenMeta = screenMeta?.mapDetails(),
            status = status.mapStatus(),
            webViewUrl = webViewUrl,
            minFuelAmount = minFuelAmount.toString()
        )
    }

    private fun RefuelDataResponse.ScreenMeta.mapDetails() = RefuelData.ScreenMeta(
        imgUrl = imgUrl,
        name = name,
        description = description,
        buttonText = buttonText,
        buttonBackground = buttonBackground,
        buttonActionUrl = buttonActionUrl,
        deeplinks = deeplinks.map { it.mapItem() }
    )

    private fun RefuelDataResponse.ScreenMeta.Deeplink.mapItem() = RefuelData.ScreenMeta.Deeplink(
        link = link,
        text = text
    )

    /**
     * The when has no else branch, so a new response status value will not compile here until it
     * gets a mapping.
     */
    private fun RefuelDataResponse.Status.mapStatus() = when (this) {
        RefuelDataResponse.Status.PROIL -> RefuelData.RefuelStatus.PROIL
        RefuelDataResponse.Status.PROHIBITED -> RefuelData.RefuelStatus.PROHIBITED
        RefuelDataResponse.Status.CHECK -> RefuelData.RefuelStatus.CHECK
        RefuelDataResponse.Status.UNDEFINED -> RefuelData.RefuelStatus.UNDEFINED
    }

    private fun RefuelReceipt.toRequest() = RefuelReceiptRequest(
        metaInfo = metaInfo.toRequest(),
        photoUrl = photoUrl,
        qrCode = qrCode
    )

    private fun RefuelReceipt.User.toRequest() = RefuelReceiptRequest.MetaInfo(
        userId = userId,
        userName = userName,
        phone = phone,
        order = order.toRequest(),
        userCoordinates = userCoordinates.toRequest()
    )

    private fun RefuelReceipt.User.Order.toRequest() = RefuelReceiptRequest.MetaInfo.Order(
        orderId = orderId,
        carLicenseNumber = carLicenseNumber,
        carId = carId,
        carFuelType = carFuelType
    )

    private fun RefuelReceipt.User.Coordinates.toRequest() =
        RefuelReceiptRequest.MetaInfo.UserCoordinates(
            latitude = latitude,
            longitude = longitude
        )
}
