/*
 * Checks that reporting a custom widget sends one event, named with the custom widget label, whose
 * parameters include the widget's type. The sender is built from stub state, partner and storage
 * objects. The event is then read straight from the sender's pending batch, so nothing has to be
 * delivered.
 */
package org.koin.generated.DefaultKy

import events.EventParameter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

@RunWith(RobolectricTestRunner::class)
class ElkEventReporterTest {

    @Test
    fun aCustomWidgetEventIsSentUnderItsLabelWithItsFieldsAsParameters() {
        // Stub app state with a client id and no auth, an empty environment and empty flows.
        val state = object : AppStateRepository {
            override val clientId: String? = "client"
            override fun authApp(): String? = null
            override fun environment() = ""
            override fun primaryFlow() = emptyFlow<String>()
            override fun secondaryFlow() = emptyFlow<String>()
        }
        // Built directly so that its client's batcher can be inspected after the report.
        val sender = EventSender2(RuntimeEnvironment.getApplication(), state, ConfigHolder(Any()), LazyDependencies())
        val partner = object : ContainerService { override val partnerName: String? = "partner" }
        val storage = object : WebAuthTag { override val rootUIComponentMap = MutableStateFlow(HashMap<String, ELKData>()) }

        ElkEventReporter(EventSender(sender), state, partner, storage).reportCustomElement(
            ELKCustomElement<Unit>(type = "banner", converter = {}, filterCondition = { true }, shimmer = {}, content = { _, _, _, _ -> })
        )

        // single() fails the test if the report queued no event or more than one.
        val sent = sender.client!!.session.clientSender.batcher.pendingEvents.single() as ClickstreamProvider
        assertEquals("SID_ELK_Custom widget", sent.eventName)
        // Only the type parameter is checked, so other parameters may also be present.
        assertTrue(sent.properties.contains(EventParameter("widgetType", "banner")))
    }
}
