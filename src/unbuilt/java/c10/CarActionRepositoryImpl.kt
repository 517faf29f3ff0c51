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
import android.bluetooth.BluetoothDevice
import caraction.network.ActionResponse
import caraction.network.BluetoothCommandResponse
import caraction.network.BluetoothCommandsResponse
import caraction.network.BluetoothResponse
import caraction.network.CarCommandDto
import caraction.network.CarCommandService
import caraction.network.CarInfoDto
import caraction.network.CommandRequestBody
import caraction.network.CommandResponse
import caraction.network.ConfirmDataResponse
import caraction.network.ErrorDetailsResponse
import caraction.network.FinalOrderDetailsResponse
import b10.CarActionRequestBody
import b10.CarCommandStateDto
import b10.CarCommandStatusDto
import b10.ErrorDetailsDto
import z00.CommandErrorDetail
import z00.CommandRequest
import z00.CommandResultStatus
import z00.CommandStatus

internal class CarActionRepositoryImpl(
    private val service: CarCommandService
) : CarActionRepository {

    /**
     * Each call returns the service Result mapped to domain types; failures pass through
     * untouched, and no mapping runs on them.
     */
    override suspend fun getCarCommandStatus(orderId: String, commandId: String): Result<CommandStatus> =
        service.getCommand(orderId, commandId).map { it.toCommandStatus() }

    override suspend fun refreshStatus(
        orderId: String,
        token: String,
        sessionId: String,
    ): Result<CommandResult> =
        service.getOrderAction(orderId, token, sessionId).map { it.toCommandResult() }

    override suspend fun getBluetoothCommands(orderId: String): Result<BluetoothCommands> =
        service.getBluetoothKey(orderId).map { it.toDomain() }

    /**
     * The response is reduced to its command id, which may be null even on success; callers that
     * poll getCarCommandStatus need a non-null id.
     */
    override suspend fun postCarCommand(orderId: String, body: CommandRequest): Result<String?> {
        return service.postCommands(
            orderId,
            body = body.toDTO(),
        ).map { it.commandId }
    }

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
            latitude = latitude,
            longitude = longitude,
            withConfirm = if (withConfirm) 1 else 0,
            version = version,
        ).map { it.toCommandResult() }
}

/**
 * The when is exhaustive with no else branch, so adding a CarCommand value fails to compile until
 * it is given a wire value here. Several names differ on the wire, for example PRODUCE_BEEP
 * becomes HORN and START_USER_USAGE becomes USER_USAGE.
 */
private fun CarCommand.toDto(): CarCommandDto = when (this) {
    CarCommand.OPEN -> CarCommandDto.OPEN
    CarCommand.CLOSE -> CarCommandDto.CLOSE
    CarCommand.BOOK -> CarCommandDto.BOOK
    CarCommand.CANCEL -> CarCommandDto.CANCEL
    CarCommand.TRANSFER -> CarCommandDto.TRANSFER
    CarCommand.CANCEL_TRANSFER -> CarCommandDto.CANCEL_TRANSFER
    CarCommand.CONFIRM_DOOR_OPENED -> CarCommandDto.DOOR_OPENED
    CarCommand.START_USER_USAGE -> CarCommandDto.USER_USAGE
    CarCommand.AUTOSTART_ON -> CarCommandDto.AUTOSTART_ON
    CarCommand.AUTOSTART_OFF -> CarCommandDto.AUTOSTART_OFF
    CarCommand.PRODUCE_BEEP -> CarCommandDto.HORN
    CarCommand.PRODUCE_FLASH -> CarCommandDto.FLASH
}

/**
 * Payload and options are passed through as they are; only the command is translated to its wire
 * name.
 */
private fun CommandRequest.toDTO() =
    CarActionRequestBody(
        command.toDto(),
        payload,
        options,
    )

private fun CarCommandStatusDto.toCommandStatus() =
    CommandStatus(
        id = id,
        state = state.toState(),
        errorDetails = errorDetails?.toErrorDetail(),
    )

/**
 * Each server state maps to exactly one result status; PENDING becomes WAITING, which callers
 * treat as still in progress.
 */
private fun CarCommandStateDto.toState(): CommandResultStatus = when (this) {
    CarCommandStateDto.REJECT -> CommandResultStatus.REJECTION
    CarCommandStateDto.RESOLVE -> CommandResultStatus.SUCCESS
    CarCommandStateDto.PENDING -> CommandResultStatus.WAITING
}

private fun ErrorDetailsDto.toErrorDetail() =
    CommandErrorDetail(
        title = text ?: "",
        code = code,
        link = details,
    )

/**
 * Every nested block is optional here, and a missing one stays null in CommandResult rather than
 * becoming an empty default; the same mapping serves both refreshStatus and postCarAction.
 */
private fun CommandResponse.toCommandResult(): CommandResult {
    return CommandResult(
        command = command,
        status = status,
        rentInfo = rentInfo?.toRentInfo(),
        resultToken = resultToken,
        bluetooth = bluetooth?.toBluetoothDevice(),
        errorDetails = errorDetails?.toErrorDetails(),
        confirmData = confirmData?.toCarTransferConfirmationData(),
        receipt = resultReceipt?.toFinalOrderReceipt(),
    )
}

/**
 * The arguments are positional, so their order must match the RentInfo constructor exactly;
 * swapping two fields of the same type would compile and silently mix values.
 */
private fun CarInfoDto.toRentInfo(): RentInfo =
    RentInfo(
        parkingPrice,
        bookingTime,
        bookingTimeLeft,
        totalPriceWithDiscount,
        waitingTime,
        waitingTimeLeft,
        overrun,
        overrunPrice,
        overrunPriceWithDiscount,
        tariffPackagePrice,
        tariffPackageDuration,
        tariffPackageTimeLeft,
        tariffPackageOverrunPriceWithDiscount,
        currencySymbol,
        currencyDivider,
        subscriptionTimeLeft,
    )

private fun BluetoothResponse.toBluetoothDevice(): BluetoothDevice =
    BluetoothDevice(
        key = key,
        name = bluetoothName,
    )

private fun FinalOrderDetailsResponse.toFinalOrderReceipt(): FinalOrderReceipt =
    FinalOrderReceipt(
        title = title,
        description = description,
        rows = rows?.map { row ->
            FinalOrderReceipt.InfoRow(
                left = row.left?.toInfoItem(),
                right = row.right?.toInfoItem(),
            )
        },
        activeRentInfo = FinalOrderReceipt.ActiveRentInfo(
            started = meta?.isActiveOrderStarted ?: false,
        ),
        serviceFeeInfo = bottomText?.toInfoItem(),
        garmeTor = garmeTor?.toGarmeTor(),
    )

private fun FinalOrderDetailsResponse.GarmeTor.toGarmeTor(): FinalOrderReceipt.GarmeTor =
    FinalOrderReceipt.GarmeTor(
        title = title,
        expanded = state == FinalOrderDetailsResponse.GarmeTor.GarmeTorState.EXPANDED,
        badge = badge?.toBadge(),
        infoIcon = infoIcon,
        benefitBlocks = expanded.toBenefitBlocks(),
        actionButton = actionButton?.toActionButton(),
        details = details?.toDetails(),
    )

private fun FinalOrderDetailsResponse.GarmeTor.GarmeTorExpanded.toBenefitBlocks(): List<List<FinalOrderReceipt.GarmeTor.Benefit>> =
    items.map { block ->
        block.map { benefit ->
            benefit.toBenefit()
        }
    }

private fun FinalOrderDetailsResponse.GarmeTor.GarmeTorExpanded.GarmeTorExpandedBenefit.toBenefit(): FinalOrderReceipt.GarmeTor.Benefit =
    FinalOrderReceipt.GarmeTor.Benefit(
        title = title,
        value = value,
        icon = icon,
    )

private fun FinalOrderDetailsResponse.GarmeTor.GarmeTorDetails.toDetails(): FinalOrderReceipt.GarmeTor.Details =
    FinalOrderReceipt.GarmeTor.Details(
        title = title,
        description = description?.map { part -> part.toTextPart() },
        detailsButton = detailsButton?.toDetailsButton(),
        actionButtonTitle = actionButton?.title,
    )

private fun FinalOrderDetailsResponse.GarmeTor.GarmeTorDetails.GarmeTorDetailsTextPart.toTextPart(): FinalOrderReceipt.GarmeTor.Details.TextPart =
    FinalOrderReceipt.GarmeTor.Details.TextPart(
        style = style.toTextStyle(),
        text = text,
        link = link,
    )

/**
 * The three text styles map one to one; a new server style will not compile until it is added
 * here.
 */
private fun FinalOrderDetailsResponse.GarmeTor.GarmeTorDetails.GarmeTorDetailsTextPart.GarmeTorDetailsTextStyle.toTextStyle(): FinalOrderReceipt.GarmeTor.Details.TextPart.TextStyle =
    when (this) {
        FinalOrderDetailsResponse.GarmeTor.GarmeTorDetails.GarmeTorDetailsTextPart.GarmeTorDetailsTextStyle.REGULAR -> FinalOrderReceipt.GarmeTor.Details.TextPart.TextStyle.REGULAR
        FinalOrderDetailsResponse.GarmeTor.GarmeTorDetails.GarmeTorDetailsTextPart.GarmeTorDetailsTextStyle.BOLD -> FinalOrderReceipt.GarmeTor.Details.TextPart.TextStyle.BOLD
        FinalOrderDetailsResponse.GarmeTor.GarmeTorDetails.GarmeTorDetailsTextPart.GarmeTorDetailsTextStyle.LINK -> FinalOrderReceipt.GarmeTor.Details.TextPart.TextStyle.LINK
    }

private fun FinalOrderDetailsResponse.GarmeTor.GarmeTorDetails.GarmeTorDetailsButton.toDetailsButton(): FinalOrderReceipt.GarmeTor.Details.DetailsButton =
    FinalOrderReceipt.GarmeTor.Details.DetailsButton(
        title = title,
        link = link,
    )

private fun FinalOrderDetailsResponse.GarmeTor.GarmeTorBadge.toBadge(): FinalOrderReceipt.GarmeTor.Badge =
    FinalOrderReceipt.GarmeTor.Badge(
        text = text,
        icon = icon,
    )

private fun FinalOrderDetailsResponse.GarmeTor.GarmeTorActionButton.toActionButton(): FinalOrderReceipt.GarmeTor.ActionButton =
    FinalOrderReceipt.GarmeTor.ActionButton(
        title = title,
        deeplink = link,
    )

private fun FinalOrderDetailsResponse.FinalOrderItem.toInfoItem(): FinalOrderReceipt.InfoItem =
    FinalOrderReceipt.InfoItem(
        text = text,
        image = icon,
        colorHex = color,
        fontSizeSp = font,
    )

private fun ErrorDetailsResponse.toErrorDetails(): ErrorDetails =
    ErrorDetails(
        code = code,
        message = text,
    )

/**
 * The server field names differ from the domain ones: subtitle becomes description, and the close
 * and confirm button texts become cancel and confirm.
 */
private fun ConfirmDataResponse.toCarTransferConfirmationData(): CarTransferConfirmationData =
    CarTransferConfirmationData(
        title = title,
        description = subtitle,
        image = iconUrl,
        cancel = closeButtonText,
        confirm = confirmButtonText,
        confirmationButtonColor = confirmButtonBackgroundColor,
    )

/**
 * The nested actions and their commands keep the server order, because each list is mapped element
 * by element.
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
