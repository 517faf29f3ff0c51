/*
 * Adapts SyrovelService calls and InspectionImageDao storage to the BenefitsApi contract,
 * converting each response or stored row into domain models through private extension mappers.
 * Reads return the service Result mapped to domain types. Writes return a failure at once, and
 * only after success push a Unit or Toast signal into one of the shared flows that callers
 * observe. Those flows use MutableSharedFlow defaults with no replay and no buffer, so emit
 * suspends until every current collector takes the value, and a signal sent while nobody collects
 * is dropped. GarmeTor is persisted with its nested parts serialized to JSON strings and decoded
 * again on read.
 */
package app.benefits

import database.InspectionImageDao
import database.GarmeTorDto
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import syrovel.api.SyrovelService
import syrovel.model.AcceptLoyaltyRequest
import syrovel.model.SyrovelAgreeResponse
import syrovel.model.SyrovelInfoResponse
import syrovel.model.SyrovelLoyaltyInfoResponse
import syrovel.model.SyrovelPaymentType
import syrovel.model.SyrovelSettingsRequest
import syrovel.model.SyrovelSettingsResponse
import syrovel.model.UpdateSyrovelBonusesStateRequest
import syrovel.model.UpdateSyrovelResponse
import garrotor.BenefitsDetails
import garrotor.BenefitsList
import garrotor.BenefitsSource
import garrotor.BenefitsStatus
import garrotor.BonusMode
import app.driving.DrivingDetails.GarmeTor
import garrotor.SyrovelSettings
import garrotor.Toast

/**
 * Alias for the same response type, so the mapper declared on LoyaltyInfoDto is the one
 * getBenefitsDetails reaches.
 */
private typealias LoyaltyInfoDto = SyrovelLoyaltyInfoResponse

internal class SyrovelRepositoryImpl(
    private val service: SyrovelService,
    private val dao: InspectionImageDao
) : BenefitsApi {

    /**
     * Signalled by both updatePercent and setEnabled, each only after the service call succeeds.
     */
    private val _updateFlow = MutableSharedFlow<Unit>()
    override fun observeUpdates(): SharedFlow<Unit> = _updateFlow.asSharedFlow()

    /**
     * Exposed as observeErrors and signalled only after applyCode succeeds.
     */
    private val _updateLoyaltyFlow = MutableSharedFlow<Unit>()
    override fun observeErrors(): SharedFlow<Unit> = _updateLoyaltyFlow.asSharedFlow()

    /**
     * Signalled only by refresh.
     */
    private val _benefitFlow = MutableSharedFlow<Unit>()
    override fun observeNotifications(): SharedFlow<Unit> = _benefitFlow.asSharedFlow()

    /**
     * Starts true, and reset is the only code here that writes it, turning it to false.
     */
    private val _syrovelStateFlow = MutableStateFlow<Boolean>(true)
    override fun observeEnabled(): StateFlow<Boolean> = _syrovelStateFlow.asStateFlow()

    /**
     * Carries the toast from a successful setEnabled response, emitted after the _updateFlow
     * signal.
     */
    private val _bonusUpdateFlow = MutableSharedFlow<Toast>()
    override fun observeState(): SharedFlow<Toast> = _bonusUpdateFlow.asSharedFlow()

    override suspend fun getBenefitsList(): Result<BenefitsList?> {
        // A failed call stays a failure; on success the response is mapped to a non-null
        // BenefitsList even though the declared type allows null.
        return service.getSyrovelInfo().map { it.toDomainModel() }
    }

    override suspend fun fetchSyrovelSettings(
        source: String?,
        sourceId: String?,
        offerId: String?,
        syrovelTariffType: BonusMode?,
        tariffPackageId: String?
    ): Result<SyrovelSettings> {
        // A null syrovelTariffType is passed on as null; otherwise BonusMode.toModel translates
        // it, e.g. PACK becomes TARIFF_PACKAGE.
        return service.getSyrovelSettings(source, sourceId, offerId, syrovelTariffType?.toModel(), tariffPackageId).map { settings ->
            settings.toDomainModel()
        }
    }

    override suspend fun getBenefitsDetails(): Result<BenefitsDetails?> {
        return service.getSyrovelLoyaltyInfo().map { info ->
            info.toDomainModel()
        }
    }

    override suspend fun updatePercent(
        percentId: String?,
        enabled: Boolean
    ): Result<Unit> {
        val result = service.updateSyrovelSettings(SyrovelSettingsRequest(percentId, enabled))

        // Returning before the emit means observers of observeUpdates hear only about changes the
        // service accepted.
        if (result.isFailure)
            return result

        // Suspends until current collectors of observeUpdates receive the signal, so updatePercent
        // does not return before they do.
        _updateFlow.emit(Unit)

        return result
    }

    override suspend fun applyCode(code: String?): Result<Unit> {
        // The service result is returned as it is; the also block only adds the signal on success.
        return service.acceptSyrovelLoyalty(AcceptLoyaltyRequest(code)).also { result ->
            if (result.isSuccess) {
                _updateLoyaltyFlow.emit(Unit)
            }
        }
    }

    override suspend fun getBenefitsStatus(): Result<BenefitsStatus> {
        // The status comes from sendSyrovelAgree, mapped so that a null orderId becomes an empty
        // string.
        return service.sendSyrovelAgree().map {
            it.toDomainModel()
        }
    }

    override suspend fun acknowledgeGarmeTor(garmeTor: GarmeTor) {
        // toDtoModel serializes the nested parts to JSON before the row is handed to the dao.
        dao.saveGarmeTor(garmeTor.toDtoModel())
    }

    override suspend fun getGarmeTor(): GarmeTor? {
        return dao.getGarmeTor()?.toDomainModel()
    }

    /**
     * Suspends until all current collectors of observeNotifications() take the signal.
     */
    override suspend fun refresh() {
        _benefitFlow.emit(Unit)
    }

    override suspend fun setEnabled(
        enabled: Boolean,
        source: BenefitsSource
    ): Result<Unit> {
        // The source is sent as its enum constant name in lower case, so a capitalized name with
        // underscores keeps its underscores.
        val request = UpdateSyrovelBonusesStateRequest(
            enabled = enabled,
            source = source.name.lowercase()
        )
        val result = service.updateSyrovelBonusesState(request)

        if (result.isFailure)
            // map with an empty lambda turns the failed Result of the response type into a
            // Result<Unit> carrying the same exception.
            return result.map { }

        // Cannot throw here, because the failure case has already returned above.
        val data = result.getOrThrow()

        // The update signal goes out before the toast, so collectors of observeUpdates are reached
        // first; a response without a toast emits only this signal.
        _updateFlow.emit(Unit)

        data.toast?.let {
            _bonusUpdateFlow.emit(it.toDomainModel())
        }

        return Result.success(Unit)
    }

    override fun reset() {
        // Only changes the enabled state; the shared flows keep their collectors and nothing is
        // emitted.
        _syrovelStateFlow.value = false
    }

    private fun SyrovelInfoResponse.toDomainModel(): BenefitsList {
        // A null link becomes an empty string, and every other field is copied as it is.
        return BenefitsList(
            benefits = bonuses,
            title = title,
            description = description,
            button = button,
            imageUrl = imageUrl,
            link = link.orEmpty(),
        )
    }

    private fun LoyaltyInfoDto.toDomainModel(): BenefitsDetails {
        // Each nullable list or button stays null when absent rather than becoming empty; entries
        // that are present are mapped one by one through the nested mappers below.
        return BenefitsDetails(
            imageUrl = imageUrl,
            title = title,
            benefits = benefits?.map {
                it.toDomainModel()
            },
            detailsButton = detailsButton?.toDomainModel(),
            checkboxes = checkboxes?.map {
                it.toDomainModel()
            },
            actionCaption = actionCaption,
            actionButton = actionButton?.toDomainModel()
        )
    }

    private fun SyrovelLoyaltyInfoResponse.Benefit.toDomainModel(): BenefitsDetails.Section {
        return BenefitsDetails.Section(
            url = url,
            iconUrl = iconUrl,
            description = description.map {
                it.toDomainModel()
            }
        )
    }

    private fun SyrovelLoyaltyInfoResponse.Button2.toDomainModel(): BenefitsDetails.Button {
        return BenefitsDetails.Button(
            iconUrl = iconUrl,
            title = title,
            action = action
        )
    }

    private fun SyrovelLoyaltyInfoResponse.Checkbox.toDomainModel(): BenefitsDetails.Checkbox {
        return BenefitsDetails.Checkbox(
            description = description.map {
                it.toDomainModel()
            },
            required = required,
            code = code
        )
    }

    private fun SyrovelLoyaltyInfoResponse.TextPart.toDomainModel(): BenefitsDetails.TextPart {
        return BenefitsDetails.TextPart(
            style = style.toDomainModel(),
            text = text,
            url = url
        )
    }

    private fun SyrovelLoyaltyInfoResponse.TextStyle2.toDomainModel(): BenefitsDetails.TextStyle {
        // The when has no else branch, so adding a constant to TextStyle2 stops this from
        // compiling until a mapping is added here.
        return when (this) {
            SyrovelLoyaltyInfoResponse.TextStyle2.REGULAR -> BenefitsDetails.TextStyle.REGULAR
            SyrovelLoyaltyInfoResponse.TextStyle2.BOLD -> BenefitsDetails.TextStyle.BOLD
            SyrovelLoyaltyInfoResponse.TextStyle2.LINK -> BenefitsDetails.TextStyle.LINK
        }
    }

    private fun SyrovelSettingsResponse.toDomainModel(): SyrovelSettings {
        return SyrovelSettings(
            enabled = enabled,
            balance = balance,
            description = description,
            link = link,
            percents = percents.map {
                it.toDomainModel()
            },
            selectedPercentId = selectedPercentId.orEmpty(),
            selectedPercentTitle = percents.find { it.id == selectedPercentId }?.title,
        )
    }

    private fun SyrovelSettingsResponse.PercentResponse.toDomainModel(): SyrovelSettings.Percent {
        return SyrovelSettings.Percent(
            id = id,
            title = title,
            disabled = disabled
        )
    }

    private fun SyrovelAgreeResponse.toDomainModel(): BenefitsStatus {
        return BenefitsStatus(
            code = code,
            message = message,
            orderId = orderId.orEmpty(),
        )
    }

    private fun UpdateSyrovelResponse.Toast.toDomainModel(): Toast {
        return Toast(
            title = title,
            subtitle = subtitle
        )
    }

    // Nested parts of the lost benefit are stored as JSON strings.
    private fun GarmeTor.toDtoModel(): GarmeTorDto {
        // Each nullable part is encoded only when present, so an absent part is stored as null
        // rather than as an encoded JSON value.
        return GarmeTorDto(
            title = title,
            expanded = expanded,
            badge = badge?.let { Json.encodeToString(it) },
            infoIcon = infoIcon,
            benefitBlocks = benefitBlocks?.let { Json.encodeToString(it) },
            actionButton = actionButton?.let { Json.encodeToString(it) },
            details = details?.let { Json.encodeToString(it) }
        )
    }

    /**
     * Reverses toDtoModel: each stored JSON string is decoded back into its type, and a malformed
     * string makes the decode throw out of getGarmeTor.
     */
    private fun GarmeTorDto.toDomainModel(): GarmeTor {
        return GarmeTor(
            title = title,
            expanded = expanded,
            badge = badge?.toBadge(),
            infoIcon = infoIcon,
            benefitBlocks = benefitBlocks?.toBenefitBlocks(),
            actionButton = actionButton?.toActionButton(),
            details = details?.toDetails()
        )
    }

    private fun String.toActionButton(): GarmeTor.ActionButton {
        // decodeFromString takes its target type from the declared return type and uses the same
        // default Json configuration that wrote the string in toDtoModel.
        return Json.decodeFromString(this)
    }

    private fun String.toBadge(): GarmeTor.Badge {
        return Json.decodeFromString(this)
    }

    private fun String.toBenefitBlocks(): List<List<GarmeTor.Benefit>> {
        // Decodes a list of lists, matching the shape in which benefitBlocks was encoded.
        return Json.decodeFromString(this)
    }

    private fun String.toDetails(): GarmeTor.Details {
        return Json.decodeFromString(this)
    }

    private fun BonusMode.toModel(): SyrovelPaymentType {
        // MINUTE maps to TARIFF, FIXED to FIX and PACK to TARIFF_PACKAGE; with no else branch, a
        // new BonusMode constant must get a mapping here before the code compiles.
        return when (this) {
            BonusMode.MINUTE -> SyrovelPaymentType.TARIFF
            BonusMode.FIXED -> SyrovelPaymentType.FIX
            BonusMode.PACK -> SyrovelPaymentType.TARIFF_PACKAGE
        }
    }
}
