/*
 * Serves the rental domain's car actions by calling CarCommandService and turning each wire
 * response into a domain type wrapped in Result. Outgoing arguments pass through the private
 * toDto/toDTO converters before the call. Responses pass through Result.map, so a failed call
 * comes back unchanged and only a successful value is converted. The class keeps nothing but the
 * service, so calls share no state and need no fixed order.
 */
package c10

import app.rent.CarCommand
import app.rent.CarTransferConfirmationData
import app.rent.CommandResult
import app.rent.ErrorDetails
import app.rent.FinalOrderReceipt
import app.rent.RentInfo
import bluetooth.BluetoothAction
import bluetooth.BluetoothActions
import bluetooth.BluetoothCommand
import bluetooth.BluetoothCommands
import bluetooth.Bluetooth
import caraction.network.ActionResponse
import caraction.network.BluetoothCommandResponse
import caraction.network.BluetoothCommandsResponse
import caraction.network.BluetoothResponse
import caraction.network.CarCommandRequest
import caraction.network.CarCommandService
import caraction.network.RentInfoResponse
import caraction.network.CommandRequestBody
import caraction.network.CommandResponse
import caraction.network.ConfirmDataResponse
import caraction.network.ErrorDetailsResponse
import caraction.network.FinalOrderDetailsResponse
import caraction.command.CarActionRequestBody
import caraction.command.CarCommandStateDto
import caraction.command.CarCommandStatusDto
import caraction.command.ErrorDetailsDto
import command.CommandErrorDetail
import command.CommandRequest
import command.CommandResultType
import command.CommandStatus

/**
 * Holds only the service; every conversion is done by the private extension functions below the
 * class.
 */
internal class CarActionRepositoryImpl(
    private val service: CarCommandService
) : CarActionRepository {

    /**
     * Polls one command of an order; the state enum is translated by toState, and absent error
     * details stay null.
     */
    override suspend fun getCarCommandStatus(orderId: String, commandId: String): Result<CommandStatus> =
        service.getCommand(orderId, commandId).map { it.toCommandStatus() }

    /**
     * Token and sessionId go to the service unchanged, and the response uses the same
     * toCommandResult as postCarAction, so both methods return the same shape.
     */
    override suspend fun refreshStatus(
        orderId: String,
        token: String,
        sessionId: String,
    ): Result<CommandResult> =
        service.getOrderAction(orderId, token, sessionId).map { it.toCommandResult() }

    /**
     * The response's bluetoothName becomes the domain name, and its nested actions and commands
     * are converted in their original order.
     */
    override suspend fun getBluetoothCommands(orderId: String): Result<BluetoothCommands> =
        service.getBluetoothKey(orderId).map { it.toDomain() }

    /**
     * The success value is only the response's commandId, which may be null; the caller then gets
     * a successful Result holding null, not a failure.
     */
    override suspend fun postCarCommand(orderId: String, body: CommandRequest): Result<String?> {
        return service.postCommands(
            orderId,
            body = body.toDTO(),
        ).map { it.commandId }
    }

    /**
     * withConfirm is sent as an Int flag, true as 1 and false as 0; fromWeldaRel travels inside
     * the request body next to the command rather than as its own parameter.
     */
    override suspend fun postCarAction(
        orderId: String,
        body: CarCommand,
        latitude: Double,
        longitude: Double,
        version: Int,
        withConfirm: Boolean,
        fromWeldaRel: Boolean,
    ): Result<CommandResult> =
        service.postAction(
            orderId = orderId,
            body = CommandRequestBody(body.toDto(), fromWeldaRel),
            lat = latitude,
            lon = longitude,
            withConfirm = if (withConfirm) 1 else 0,
            version = version,
        ).map { it.toCommandResult() }
}

/**
 * The when is an expression with no else branch, so it must name each CarCommand constant; adding
 * a constant stops the build until it is mapped here. Several names differ on the wire, e.g.
 * PRODUCE_BEEP is sent as HORN and START_USER_USAGE as USER_USAGE.
 */
private fun CarCommand.toDto(): CarCommandRequest = when (this) {
    CarCommand.OPEN -> CarCommandRequest.OPEN
    CarCommand.CLOSE -> CarCommandRequest.CLOSE
    CarCommand.BOOK -> CarCommandRequest.BOOK
    CarCommand.CANCEL -> CarCommandRequest.CANCEL
    CarCommand.TRANSFER -> CarCommandRequest.TRANSFER
    CarCommand.CANCEL_TRANSFER -> CarCommandRequest.CANCEL_TRANSFER
    CarCommand.CONFIRM_DOOR_OPENED -> CarCommandRequest.DOOR_OPENED
    CarCommand.START_USER_USAGE -> CarCommandRequest.USER_USAGE
    CarCommand.AUTOSTART_ON -> CarCommandRequest.AUTOSTART_ON
    CarCommand.AUTOSTART_OFF -> CarCommandRequest.AUTOSTART_OFF
    CarCommand.PRODUCE_BEEP -> CarCommandRequest.HORN
    CarCommand.PRODUCE_FLASH -> CarCommandRequest.FLASH
}

/**
 * Reuses the CarCommand mapping for the command; the arguments are positional, so their order must
 * match CarActionRequestBody's constructor.
 */
private fun CommandRequest.toDTO() =
    CarActionRequestBody(
        command.toDto(),
        latitude,
        longitude,
    )

/**
 * errorDetails is optional, so a status without it keeps errorDetail null.
 */
private fun CarCommandStatusDto.toCommandStatus() =
    CommandStatus(
        id = id,
        type = state.toState(),
        errorDetail = errorDetails?.toErrorDetail(),
    )

/**
 * Maps server states to domain results: REJECT to REJECTION, RESOLVE to SUCCESS, PENDING to
 * WAITING.
 */
private fun CarCommandStateDto.toState(): CommandResultType = when (this) {
    CarCommandStateDto.REJECT -> CommandResultType.REJECTION
    CarCommandStateDto.RESOLVE -> CommandResultType.SUCCESS
    CarCommandStateDto.PENDING -> CommandResultType.WAITING
}

/**
 * The server's text field is renamed message; code and isSuccess are copied as they are.
 */
private fun ErrorDetailsDto.toErrorDetail() =
    CommandErrorDetail(
        message = text,
        code = code,
        isSuccess = isSuccess,
    )

/**
 * Each optional block is converted only when present; a null block stays null in CommandResult.
 */
private fun CommandResponse.toCommandResult(): CommandResult {
    return CommandResult(
        command = command,
        status = status,
        rentInfo = rentInfo?.toRentInfo(),
        resultToken = resultToken,
        bluetooth = bluetooth?.toBluetoothDevice(),
        errorDetails = errorDetails?.toErrorDetails(),
        carTransferConfirmationData = confirmData?.toCarTransferConfirmationData(),
        finalOrderReceipt = resultReceipt?.toFinalOrderReceipt(),
    )
}

/**
 * All sixteen values are passed by position, so they must follow RentInfo's parameter order; if
 * two neighbouring fields share a type, swapping them would still compile but would mix up the
 * values.
 */
private fun RentInfoResponse.toRentInfo(): RentInfo =
    RentInfo(
        parkingPrice,
        bookingTime,
        bookingTimeLeft,
        totalCostWithDiscount,
        waitingTime,
        waitingTimeLeft,
        overrun,
        overrunPrice,
        overrunCostWithDiscount,
        tariffPackagePrice,
        tariffPackageDuration,
        tariffPackageTimeLeft,
        tariffPackageOverrunCostWithDiscount,
        currencySymbol,
        currencyDivider,
        subscriptionTimeLeft,
    )

private fun BluetoothResponse.toBluetoothDevice(): Bluetooth =
    Bluetooth(
        key = key,
        name = bluetoothName,
    )

/**
 * A null rows list gives a null rentResultsInfoRow, and a row missing a side gets null for that
 * side. A missing meta or flag counts as false. bottomText is shown as serviceFeeInfo.
 */
private fun FinalOrderDetailsResponse.toFinalOrderReceipt(): FinalOrderReceipt =
    FinalOrderReceipt(
        title = title,
        description = description,
        rentResultsInfoRow = rows?.map { row ->
            FinalOrderReceipt.InfoRow(
                title = row.left?.toInfoItem(),
                value = row.right?.toInfoItem(),
            )
        },
        activeRentInfo = FinalOrderReceipt.ActiveRentInfo(
            isActiveRentStarted = meta?.isActiveOrderStarted ?: false,
        ),
        serviceFeeInfo = bottomText?.toInfoItem(),
        garmeTor = garmeTor?.toGarmeTor(),
    )

/**
 * expanded is true only when state equals EXPANDED; any other state gives false. The response's
 * expanded section is read without a null check to build benefitBlocks.
 */
private fun FinalOrderDetailsResponse.GarmeTor.toGarmeTor(): FinalOrderReceipt.GarmeTor =
    FinalOrderReceipt.GarmeTor(
        title = title,
        expanded = state == FinalOrderDetailsResponse.GarmeTor.State.EXPANDED,
        badge = badge?.toBadge(),
        infoIcon = infoIcon,
        benefitBlocks = expanded.toBenefitBlocks(),
        actionButton = actionButton?.toActionButton(),
        details = details?.toDetails(),
    )

/**
 * Keeps the two-level grouping: items [[a, b], [c]] become two blocks holding two benefits and one
 * benefit.
 */
private fun FinalOrderDetailsResponse.GarmeTor.Expanded.toBenefitBlocks(): List<List<FinalOrderReceipt.GarmeTor.Benefit>> =
    items.map { block ->
        block.map { benefit ->
            benefit.toBenefit()
        }
    }

private fun FinalOrderDetailsResponse.GarmeTor.Expanded.Benefit.toBenefit(): FinalOrderReceipt.GarmeTor.Benefit =
    FinalOrderReceipt.GarmeTor.Benefit(
        description = description,
        value = value,
        icon = icon,
    )

/**
 * A null description stays null; from the action button only the title is kept, and its link is
 * dropped.
 */
private fun FinalOrderDetailsResponse.GarmeTor.Details.toDetails(): FinalOrderReceipt.GarmeTor.Details =
    FinalOrderReceipt.GarmeTor.Details(
        title = title,
        description = description?.map { part -> part.toTextPart() },
        detailsButton = detailsButton?.toDetailsButton(),
        actionButtonTitle = actionButton?.title,
    )

private fun FinalOrderDetailsResponse.GarmeTor.Details.TextPart.toTextPart(): FinalOrderReceipt.GarmeTor.Details.TextPart =
    FinalOrderReceipt.GarmeTor.Details.TextPart(
        style = style.toTextStyle(),
        text = text,
        link = link,
    )

/**
 * Each server style maps to the domain style of the same name.
 */
private fun FinalOrderDetailsResponse.GarmeTor.Details.TextPart.TextStyle.toTextStyle(): FinalOrderReceipt.GarmeTor.Details.TextPart.TextStyle2 =
    when (this) {
        FinalOrderDetailsResponse.GarmeTor.Details.TextPart.TextStyle.REGULAR -> FinalOrderReceipt.GarmeTor.Details.TextPart.TextStyle2.REGULAR
        FinalOrderDetailsResponse.GarmeTor.Details.TextPart.TextStyle.BOLD -> FinalOrderReceipt.GarmeTor.Details.TextPart.TextStyle2.BOLD
        FinalOrderDetailsResponse.GarmeTor.Details.TextPart.TextStyle.LINK -> FinalOrderReceipt.GarmeTor.Details.TextPart.TextStyle2.LINK
    }

private fun FinalOrderDetailsResponse.GarmeTor.Details.DetailsButton.toDetailsButton(): FinalOrderReceipt.GarmeTor.Details.DetailsButton =
    FinalOrderReceipt.GarmeTor.Details.DetailsButton(
        title = title,
        link = link,
    )

private fun FinalOrderDetailsResponse.GarmeTor.Badge.toBadge(): FinalOrderReceipt.GarmeTor.Badge =
    FinalOrderReceipt.GarmeTor.Badge(
        text = text,
        icon = icon,
    )

private fun FinalOrderDetailsResponse.GarmeTor.ActionButton.toActionButton(): FinalOrderReceipt.GarmeTor.ActionButton =
    FinalOrderReceipt.GarmeTor.ActionButton(
        title = title,
        link = link,
    )

/**
 * Shared by receipt rows and the bottom service fee text.
 */
private fun FinalOrderDetailsResponse.Item.toInfoItem(): FinalOrderReceipt.InfoItem =
    FinalOrderReceipt.InfoItem(
        text = text,
        icon = icon,
        color = color,
        font = font,
    )

private fun ErrorDetailsResponse.toErrorDetails(): ErrorDetails =
    ErrorDetails(
        code = code,
        text = text,
    )

/**
 * The server fields keep their names in the domain model.
 */
private fun ConfirmDataResponse.toCarTransferConfirmationData(): CarTransferConfirmationData =
    CarTransferConfirmationData(
        title = title,
        subtitle = subtitle,
        iconUrl = iconUrl,
        closeButtonText = closeButtonText,
        confirmButtonText = confirmButtonText,
        confirmButtonBackgroundColor = confirmButtonBackgroundColor,
    )

/**
 * The action list is wrapped in BluetoothActions with its order unchanged.
 */
private fun BluetoothCommandsResponse.toDomain(): BluetoothCommands =
    BluetoothCommands(
        type = type,
        key = key,
        name = bluetoothName,
        actions = BluetoothActions(
            actions.map { action -> action.toDomain() }
        )
    )

private fun ActionResponse.toDomain(): BluetoothAction =
    BluetoothAction(
        type = type,
        commands = commands.map { command -> command.toDomain() }
    )

private fun BluetoothCommandResponse.toDomain(): BluetoothCommand =
    BluetoothCommand(
        type = type,
        command = command,
    )
