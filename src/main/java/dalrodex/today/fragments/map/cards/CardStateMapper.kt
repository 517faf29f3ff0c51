/*
 * Converts a booking-side UserSelfie into the card's Parcelable CarCardState. The internal
 * extension calls a private builder, which copies isNeed and maps the nullable status one constant
 * at a time, keeping null as null.
 */
package dalrodex.today.fragments.map.cards

import app.car.booking.UserSelfie
import app.car.booking.UserSelfie.SelfieStatus

internal fun UserSelfie.toCardState(): CarCardState {
    return this.buildCardState()
}

private fun SelfieStatus.toCheckStatus(): CarCardState.CheckStatus {
    // The when has no else branch, so adding a SelfieStatus constant stops this from compiling
    // until that constant gets a mapping here.
    return when (this) {
        SelfieStatus.OTHER_DEVICE ->
            CarCardState.CheckStatus.OTHER_DEVICE

        SelfieStatus.NEED_SELFIE ->
            CarCardState.CheckStatus.NEED_SELFIE

        SelfieStatus.NEED_DROP_SELFIE ->
            CarCardState.CheckStatus.NEED_DROP_SELFIE

        SelfieStatus.CHECK_STARTED ->
            CarCardState.CheckStatus.CHECK_STARTED
    }
}

private fun UserSelfie.buildCardState(): CarCardState {
    return CarCardState(
        isNeed = this.isNeed,
        status = this.status?.toCheckStatus()
    )
}
