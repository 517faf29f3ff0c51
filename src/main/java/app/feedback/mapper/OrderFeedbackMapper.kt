/*
 * Turns configured feedback and order-details models into UI and transfer models. mapFeedback
 * picks the tag-state entry whose rent state equals the given order state, then keeps only those
 * configured tags whose ids that entry lists. mapOrder converts each row's left and right styled
 * texts, resolving their colors through the injected resolver. toTagModels reduces tags to id and
 * text. Null inputs give null or empty results.
 */
package app.feedback.mapper

import app.designsystem.ColorResolver
import app.config2.AppConfig2.Feedback
import app.config2.AppConfig2.Feedback.Tag
import app.config2.AppConfig2.Feedback.TagState
import app.feedback.domain.FeedbackTagDto
import app.feedback.domain.OrderState
import app.feedback.model.FeedbackDto
import app.feedback.model.FeedbackTag
import app.feedback.model.OrderDetalization
import app.feedback.model.OrderItemPair
import app.feedback.model.OrderItemUi
import app.order.OrderDetails
import app.order.StyledText

class OrderFeedbackMapper(private val designSystemWrapper: ColorResolver) {

    private fun mapRentStatus(state: TagState.RentState): OrderState = when (state) {
        TagState.RentState.ACTIVE_RENT -> OrderState.ACTIVE_RENT
        TagState.RentState.CANCEL_RENT -> OrderState.CANCEL_RENT
        TagState.RentState.FINISH_RENT -> OrderState.FINISH_RENT
    }

    /**
     * Empty when there is no matching state entry or no tags; output order follows the tags list,
     * not the filter, so tags a, b, c with a filter of c, a give a then c.
     */
    private fun filterTags(
        tags: List<Tag>?,
        tagsStateList: TagState?
    ): List<FeedbackTag> = tagsStateList?.tags
        ?.let { tagsFilter ->
            tags?.filter { it.id in tagsFilter }?.map { mapTag(it) }
        }
        .orEmpty()

    private fun mapTag(tag: Tag) = FeedbackTag(
        id = tag.id.orEmpty(),
        text = tag.text.orEmpty(),
        icon = tag.icon.orEmpty(),
        photo = tag.photo,
        reactionTitle = tag.reactionTitle,
        reactionText = tag.reactionText,
    )

    private fun mapItem(item: StyledText?): OrderItemUi? =
        item?.let {
            OrderItemUi(
                text = it.getText().orEmpty(),
                iconUrl = it.getIconUrl(),
                color = designSystemWrapper.resolveColor(it.getColor()),
                fontStyle = it.getFontStyle()
            )
        }

    fun mapFeedback(
        feedbackPostEntity: Feedback?,
        orderState: OrderState
    ): FeedbackDto? = feedbackPostEntity?.let { feedback ->
        val carInspectionFlowPhotoCount = feedback.carInspectionFlowPhotoCount
        val tags = feedback.tags
        // The first entry wins if several share a rent state; entries with a null state never
        // match.
        val tagsStateList = feedback.tagsState.find { tagsState ->
            tagsState.state?.let { mapRentStatus(it) } == orderState
        }
        val uiTags = filterTags(tags, tagsStateList)
        FeedbackDto(carInspectionFlowPhotoCount, uiTags)
    }

    fun mapOrder(order: OrderDetails?): OrderDetalization? = order?.run {
        OrderDetalization(
            title = getTitle(),
            description = getDescription(),
            ridingTimeEnded = getMeta()?.getActiveOrderStarted() ?: false,
            rows = getRows().map { OrderItemPair(mapItem(it.getLeft()), mapItem(it.getRight())) }
        )
    }

    fun toTagModels(tags: List<FeedbackTag>?): List<FeedbackTagDto> =
        tags?.map {
            FeedbackTagDto(
                id = it.id,
                text = it.text
            )
        }.orEmpty()

}
