/*
 * Turns insurance service responses into the domain models used by car and insurance screens, and
 * announces a change after a successful insurance toggle. Each public call hits one InsuranceApi
 * endpoint and maps the wrapped response with a private mapper, leaving failures unmapped.
 * setInsuranceChecked is the only method that changes anything server-side; on success it emits
 * InsuranceChanged into the flow that observeEvents exposes, so observers can reload. The mappers
 * hold no state, and the event flow is the only state the instance keeps.
 */
package app.car.api

import app.insurance.network.InsuranceResponse
import domain.casco.Casco
import domain.casco.PaymentMethod
import domain.details.CarDetails
import domain.details.OptionDto
import domain.documents.InsuranceDocument
import domain.documents.Placeholder
import domain.documents.TextWithLinks
import domain.insurance.CarEvent
import domain.insurance.CarInfo
import domain.insurance.CarItem
import model.CarSummary
import model.InsuranceState
import insurance.CarInfoResponse
import insurance.InsuranceActionRequest
import insurance.InsuranceApi
import insurance.InsuranceListResponse
import insurance.UserInsurancesResponse
import insurance.casco.CascoProhibitionResponse
import insurance.casco.CascoResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import submitinsurance.CascoPlaceholderResponse
import submitinsurance.SubmitInsuranceDocsResponse
import submitinsurance.TextWithLinksResponse

class InsuranceRepositoryImpl(
    private val service: InsuranceApi
) : CarApi {
    /**
     * The flow is created with default settings, so it replays nothing: a subscriber only sees
     * events emitted after it starts collecting.
     */
    private val events = MutableSharedFlow<CarEvent>()
    override fun observeEvents() = events.asSharedFlow()
    /**
     * Any addon name other than exactly "kasko" or "superkasko", including unknown names, becomes
     * Kind.LIFE. A null free becomes false.
     */
    private fun mapInsuranceDetails(response: InsuranceResponse) = CarDetails(
        title = response.title,
        addons = response.items.map { item ->
            CarDetails.Addon(
                insuranceId = item.insuranceId,
                kind = when (item.name) {
                    "kasko" -> CarDetails.Addon.Kind.CASCO
                    "superkasko" -> CarDetails.Addon.Kind.SUPERCASCO
                    else -> CarDetails.Addon.Kind.LIFE
                },
                title = item.displayName,
                description = item.description.map(::mapSubItem),
                state = when(item.state) {
                    // This when has no else branch, so adding a state to the response enum stops
                    // this file from compiling until the new state is mapped here.
                    InsuranceResponse.InsuranceItemResponse.State.ON -> CarDetails.Addon.State.ON
                    InsuranceResponse.InsuranceItemResponse.State.OFF -> CarDetails.Addon.State.OFF
                    InsuranceResponse.InsuranceItemResponse.State.FREE -> CarDetails.Addon.State.FREE
                },
                switchEnabled = item.switchEnabled,
                free = item.free ?: false,
                icon = item.iconUrl
            )
        },
        officialText = response.subtext.map(::mapItem),
        sections = CarDetails.Sections(
            groups = response.hint.items.map { group ->
                CarDetails.Sections.Group(
                    title = group.title,
                    text = group.subtext.map(::mapSectionItem)
                )
            },
            text = response.hint.subtext.map(::mapSectionItem)
        )
    )

    /**
     * Unlike the details mapping, the else branch maps every state other than ON and FREE to OFF.
     * A null switchEnabled or free becomes false.
     */
    private fun mapCarInsurances(response: UserInsurancesResponse): List<CarItem> = response.items.map { item ->
        CarItem(
            title = item.displayName,
            insuranceId = item.insuranceId,
            status = when (item.state) {
                UserInsurancesResponse.Item.State.ON -> InsuranceState.ON
                UserInsurancesResponse.Item.State.FREE -> InsuranceState.FREE
                else -> InsuranceState.OFF
            },
            switchEnabled = item.switchEnabled ?: false,
            free = item.free ?: false,
            onClick = item.description
        )
    }


    private fun mapInsurances(response: InsuranceListResponse): List<CarSummary> = response.items.map { item ->
        CarSummary(
            id = item.insuranceId,
            title = item.displayName,
            status = when (item.state) {
                InsuranceListResponse.InsuranceItem.State.ON -> InsuranceState.ON
                InsuranceListResponse.InsuranceItem.State.FREE -> InsuranceState.FREE
                else -> InsuranceState.OFF
            },
            switchEnabled = item.switchEnabled ?: false,
            free = item.free ?: false,
            info = item.description,
            cost = when (item.cost) {
                // A null cost stays null. A present cost always yields a Cost object, even when
                // its title and text are both null.
                null -> null
                else -> CarSummary.Cost(
                    title = item.cost?.title,
                    value = item.cost?.text
                )
            }
        )
    }

    /**
     * casco is always mapped. A missing submitDocs leaves doc null.
     */
    private fun mapCarInfo(response: CarInfoResponse) = CarInfo(
        car = mapCar(response.casco),
        doc = response.submitDocs?.let { mapInsuranceDocument(it) }
    )

    /**
     * A missing prohibition leaves paymentMethod null. The response's pattern and detailedText
     * land in differently named domain fields here and in mapDocument.
     */
    private fun mapCar(response: CascoResponse) = Casco(
        enabled = response.enabled,
        title = response.text,
        icon = response.icon,
        subtitle = response.subtitle,
        largeIcon = response.largeIcon,
        description = response.detailedText,
        paymentMethod = response.prohibition?.let { mapCarDetails(it) },
    )

    private fun mapCarDetails(response: CascoProhibitionResponse) = PaymentMethod(
        title = response.title,
        description = response.description,
        actionText = response.buttonText,
        imageUrl = response.imageUrl
    )

    private fun mapDocument(response: CascoPlaceholderResponse) = Placeholder(
        offset = response.pattern,
        title = response.text,
        actionUrl = response.link
    )

    /**
     * A missing textWithLinksResponse gives a null doc rather than empty text.
     */
    private fun mapInsuranceDocument(response: SubmitInsuranceDocsResponse) = InsuranceDocument(
        title = response.title,
        payload = response.submitPayload,
        okButtonText = response.okButtonText,
        declineButtonText = response.cancelButtonText,
        doc = response.textWithLinksResponse?.let {mapDocumentGroup(it)}
    )

    /**
     * Null placeholders stay null instead of becoming an empty list.
     */
    private fun mapDocumentGroup(response: TextWithLinksResponse) = TextWithLinks(
        text = response.text,
        placeholders = response.placeholders?.map { mapDocument(it) }
    )
    /**
     * Only the exact, case-sensitive style "link" gives LINK. Any other value, null included,
     * gives REGULAR. mapSubItem and mapItem apply the same rule to their own response types.
     */
    private fun mapSectionItem(response: InsuranceResponse.HintResponse.Subtext) =
        OptionDto(
            style = if (response.style == "link") OptionDto.Style.LINK else OptionDto.Style.REGULAR,
            title = response.text,
            tag = response.url
        )

    private fun mapSubItem(response: InsuranceResponse.InsuranceItemResponse.Subtext) =
        OptionDto(
            style = if (response.style == "link") OptionDto.Style.LINK else OptionDto.Style.REGULAR,
            title = response.text,
            tag = response.url
        )

    private fun mapItem(response: InsuranceResponse.Subtext) =
        OptionDto(
            style = if (response.style == "link") OptionDto.Style.LINK else OptionDto.Style.REGULAR,
            title = response.text,
            tag = response.url
        )

    /**
     * Only a successful response is mapped; a failure passes through as it is.
     */
    override suspend fun getCar(carId: String) = service.getCarInfo(carId).map { mapCarInfo(it) }

    /**
     * A null carId is passed to the service unchanged.
     */
    override suspend fun getCarItems(carId: String?) = service.getUserInsurances(carId).map { mapCarInsurances(it) }

    /**
     * The service result is returned without mapping, and no event is emitted here, even though
     * the server may record the user's choice.
     */
    override suspend fun updateSession(sessionId: String, payload: String, isOk: Boolean) = service.submitCarDocs(sessionId, payload, isOk)

    override suspend fun getCarSummaries() = service.getInsuranceProducts().map { mapInsurances(it) }


    /**
     * The carId is sent as car_id, and its presence picks the source. For example, "123"
     * sends source "CAR", while null sends source "MENU".
     */
    override suspend fun getCarDetails(carId: String?) =
        service.getUserInsurancesV2(
            carId = carId,
            sourceScreenType = if (carId != null) "CAR" else "MENU"
        ).map { mapInsuranceDetails(it) }

    /**
     * Returns true only when the server reports success. A failed call raises an exception instead
     * of returning false.
     */
    override suspend fun setInsuranceChecked(insuranceId: String, checked: Boolean): Boolean {
        // getOrThrow rethrows a failed call, so callers need to handle the exception.
        val response = service.postInsuranceAction(
            insuranceId = insuranceId,
            body = InsuranceActionRequest(
                action = if (checked) "on" else "off"
            )
        ).getOrThrow()
        // A null success counts as failure, the same as false.
        val ok = response.success == true
        // emit suspends until every current subscriber has received the event. With no
        // subscribers, the event is dropped, and because nothing is replayed a later subscriber
        // never sees it.
        if (ok) events.emit(CarEvent.InsuranceChanged)
        return ok
    }
}
