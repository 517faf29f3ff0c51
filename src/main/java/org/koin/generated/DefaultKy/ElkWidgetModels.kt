package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

/*
 * ELK widget types that the first commit names and holds in no file (written for parts 2-3's
 * widget models and their users; only the members those files call).
 */

/**
 * The four analytics labels a widget carries besides its model, set after it is built and sent
 * with its events; `ELKInfoCard` names them, `ELKUserInfoMini` overrides them in the same order.
 */
interface WidgetEventData {
    var tooltip: String?
    var subtitle: String?
    var footer: String?
    var sortKey: String?
}

/** The info card model as `ELKEventDispatcher` builds it ("INFO_CARD": the same sixteen fields). */
typealias InfoCardModel = ELKInfoCard
/** The widget list's names for the info cards ("InfoCard", "InfoCardLong"), e.g. in `ElkViewModel`'s widget check. */
typealias InfoCardData = ELKInfoCard
typealias InfoCardLongData = ELKInfoCardLong

/** Screen event: the user dismissed [elkData]; the view model tracks its data collect once (`handleScreenEvent`). */
data class DismissAction(val elkData: ELKData) : ScreenEvent

/** Screen event: [elkData] was closed (`ClearSessionAction`); `handleScreenEvent` sends a root's click event, then hides or resets. */
data class ElkDataEvent(val elkData: ELKData) : ScreenEvent

/** Screen event: hide the offer [elkData] after [delayMs] ms (`OfferMedium`'s close); `handleScreenEvent` delays only `ELKOfferMedium`. */
data class HideDelayData(val elkData: ELKData, val delayMs: Long) : ScreenEvent

/** A `UserInfoMini` widget's look, from its "subtype" (`ElkActionMapper.toMediaModel`); [DefaultElkMediaModel] when none. */
open class ElkMediaModel(val subtype: String?)

object DefaultElkMediaModel : ElkMediaModel(null)

/** The `UserInfoMini` looks "type_1" and "type_2" (`WidgetTypes.resolveTypeLegacy`). */
object UserInfoType1 : ElkMediaModel("type_1")

object UserInfoType2 : ElkMediaModel("type_2")

/** The long info card's subtypes "type_1", "type_2" and an unknown one (`WidgetTypes.resolveType`; "type_3"/"type_4" are [Type3ErrorType]/[InfoCardLongType4]). */
object ElkType1 : ElkTypeBase("type_1")

object ElkType2 : ElkTypeBase("type_2")

object ElkTypeUnknown : ElkTypeBase("unknown")

/** What `ELKUserInfoMini.getColor` runs when a colour does not parse (`toComposeColorOrNull`'s onError): nothing. */
object ElkColorSchemes {
    val defaultScheme: () -> Unit = {}
}
