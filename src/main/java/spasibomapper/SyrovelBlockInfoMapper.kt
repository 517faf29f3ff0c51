package spasibomapper

import app.loyalty2.Loyalty
import syrovel.block.SyrovelBlockInfo

/**
 * The loyalty screen's bonus details as the block info sheet shows them: the image, texts and the
 * button with its action are carried over; the source is LOYALTY.
 */
fun Loyalty.SyrovelLoyalty.Details.toBlockInfo(): SyrovelBlockInfo = SyrovelBlockInfo(
    imageUrl = imageUrl,
    imageRes = null,
    title = title,
    titleRes = null,
    subtitle = subtitle,
    subtitleRes = null,
    actionButton = SyrovelBlockInfo.SyrovelButton(
        title = actionButton.title,
        titleRes = null,
        action = when (actionButton.action) {
            Loyalty.SyrovelLoyalty.Details.Button.ButtonAction.CLOSE ->
                SyrovelBlockInfo.SyrovelButton.SyrovelButtonAction.CLOSE
            Loyalty.SyrovelLoyalty.Details.Button.ButtonAction.DISABLE_PROMOCODE ->
                SyrovelBlockInfo.SyrovelButton.SyrovelButtonAction.DISABLE_PROMOCODE
        },
    ),
    source = SyrovelBlockInfo.SyrovelSource.LOYALTY,
)
