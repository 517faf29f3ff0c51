package app.ui.views

import payment.LoyaltyFeature
import syrovel.block.SyrovelBlockInfo

/**
 * Maps loyalty details to a car-preview Syrovel block. The nulls fill optional SyrovelBlockInfo
 * slots that this source never uses.
 */
fun LoyaltyFeature.LoyaltyDetails.toMeltaTec(): SyrovelBlockInfo {
    return SyrovelBlockInfo(
        imageUrl,
        null,
        title,
        null,
        subtitle,
        null,
        SyrovelBlockInfo.SyrovelButton(
            button.title,
            null,
            when (button.action) {
                LoyaltyFeature.LoyaltyDetails.Button.ButtonAction.CLOSE -> SyrovelBlockInfo.SyrovelButton.SyrovelButtonAction.CLOSE
                LoyaltyFeature.LoyaltyDetails.Button.ButtonAction.DISABLE_PROMOCODE -> SyrovelBlockInfo.SyrovelButton.SyrovelButtonAction.DISABLE_PROMOCODE
            }
        ),
        SyrovelBlockInfo.SyrovelSource.CAR_PREVIEW
    )
}
