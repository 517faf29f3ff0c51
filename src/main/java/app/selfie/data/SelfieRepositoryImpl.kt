/*
 * Implements the selfie repository by sending multipart photo uploads and status requests through
 * the tariff API, and by keeping a deadline timestamp in a preferences DataStore. Status results
 * pass through private mappers that turn the DTO into the response model. startSelfieTimer writes
 * a deadline 24 hours ahead, needToUpdateSelfie compares it with the current time, and
 * stopSelfieTimer deletes it.
 */
package app.selfie.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.selfie.response.SelfieStatusResponse
import app.tariff.api.TariffApi
import app.tariff.response.SelfieStatusDto
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class SelfieRepositoryImpl(
    private val service: TariffApi,
    private val dataStore: DataStore<Preferences>
) : SelfieRepository {

    /**
     * Holds the deadline as epoch milliseconds; when the key is absent, no timer is running.
     */
    private val selfieTimerKey = longPreferencesKey("selfieWithPassport")

    override suspend fun checkSelfieStatus(orderId: String): Result<SelfieStatusResponse> =
        service.getSelfieStatus(orderId).map { it.mapSelfieStatus() }

    override suspend fun sendUserSelfieWithPassport(imageUrl: String): Result<Unit> =
        service.uploadSelfie(imageUrl.buildPhotoPart())

    /**
     * True once the stored deadline lies strictly before now; a timer started at noon stores noon
     * the next day and turns true just after it. With no key or no emitted data, the fallback is a
     * clock reading taken just before the right-hand one.
     */
    override suspend fun needToUpdateSelfie(): Boolean =
        (dataStore.data.firstOrNull()?.get(selfieTimerKey) ?: Date().time) < Date().time

    /**
     * 24 hours is 86,400,000 ms added to the current epoch time, and edit returns the updated
     * Preferences snapshot.
     */
    override suspend fun startSelfieTimer(): Preferences =
        dataStore.edit { it[selfieTimerKey] = Date().time + 24.toDuration(DurationUnit.HOURS).inWholeMilliseconds }

    /**
     * Removing the key sends needToUpdateSelfie back to its missing-key fallback.
     */
    override suspend fun stopSelfieTimer(): Preferences =
        dataStore.edit { it.remove(selfieTimerKey) }

    /**
     * Сформировать тело-запрос на отправку сэлфи
     */
    private fun String.buildPhotoPart(): MultipartBody.Part {
        // The string is treated as a local file path. The MIME type is built from the lowercased
        // extension, so photo.JPG gives image/jpg.
        val file = File(this)
        val mediaType = "image/${file.extension.lowercase()}".toMediaType()
        return MultipartBody.Part.createFormData(
            name = "photo",
            filename = file.name,
            body = file.asRequestBody(mediaType)
        )
    }

    /**
     * Выполнить мапинг из DTO сущности с переданными данными в модель данных
     */
    private fun SelfieStatusDto.mapSelfieStatus(): SelfieStatusResponse = SelfieStatusResponse(
        status = status.mapStatus(),
        orderId = orderId,
        deadline = deadline,
        reason = reason,
        photoPath = photoPath
    )

    /**
     * Выполнить мапинг из DTO статуса селфи в модель статуса
     */
    private fun SelfieStatusDto.Status.mapStatus(): SelfieStatusResponse.Status = when (this) {
        // An exhaustive when with no else branch, so a new DTO status will not compile until it
        // gets a mapping here.
        SelfieStatusDto.Status.IN_PROGRESS -> SelfieStatusResponse.Status.IN_PROGRESS
        SelfieStatusDto.Status.RESOLVED -> SelfieStatusResponse.Status.RESOLVED
        SelfieStatusDto.Status.REJECTED -> SelfieStatusResponse.Status.REJECTED
    }

}
