/*
 * Builds a slider section from loaded data and offers, then stores it. dispatch maps the data,
 * turns offers into LabelSpec entries, runs the widgets through the filter and mapper chain, and
 * saves the section and its fill flag through sender. A failed mapping reports a widget error and
 * stops; null offers stop without a report.
 */
package org.koin.generated.DefaultKy

import java.util.concurrent.ConcurrentHashMap

internal class EventDispatcher(
    private val context: ContainerDependency,
    private val api: DependencyTwo,
    private val sender: WebAuthTag,
    private val store: DependencyFive,
    private val queue: ElkEventReporter
) {
    private val cache = ConcurrentHashMap<Any, Any>()

    companion object {
        suspend fun dispatch(
            dispatcher: EventDispatcher,
            section: ELKSliderSection,
            dataResponse: LoadSuccess,
            offersResponse: LoadSuccess,
            id: String
        ) {
            val data = ElkDataMapper.mapData(
                dataResponse.data as ElkDataResponse,
                section,
                id
            ) as? ELKSliderSection
            if (data == null) {
                dispatcher.queue.reportWidgetError(section)
                return
            }

            val offers = (offersResponse.data as Offers).offers ?: return

            val pairs = offers.mapNotNull { offer ->
                val commId = offer.commId
                val templateId = offer.templateId
                // Offers lacking either id are dropped, and a missing weight becomes 0.
                if (commId == null || templateId == null) null
                else LabelSpec(commId, templateId, offer.weight ?: 0.0f)
            }

            val labels = pairs.map { it.description }
            val lookup = pairs.associateBy { it.description }

            val widgets = data.widgets
                ?.asSequence()
                ?.filter(ValidWidgetFilter)
                ?.filter(WidgetIdFilter(labels, dispatcher))
                ?.map(LookupStateMapper(lookup))
                ?.mapNotNull(UriLogMapper())
                ?.toList()

            // A null or empty widget list is reported, yet the section is still saved below.
            if (widgets.isNullOrEmpty()) {
                dispatcher.queue.reportWidgetError(section)
            }

            val processed = ELKSliderSection.copyWithWidgets(data, widgets)
            // join waits for the section save, so the fill flag is written after it.
            dispatcher.sender.saveSection(id, processed).join()
            dispatcher.sender.saveFillState(id, !processed.isFill())
        }
    }
}
