/*
 * Routes ELK events: "adHide" events trigger onHide only; every other event, null included, is
 * forwarded when onEvent exists.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

class ElkEventFilter(
    val onHide: () -> Unit,
    val onEvent: ((ELKData, ElkEvent?) -> Unit)?,
    val elkSource: ELKData
) : Function2<Elk, ElkEvent?, Unit> {
    override fun invoke(p1: Elk, p2: ElkEvent?) {
        if (p2?.type == "adHide") {
            onHide()
        } else {
            onEvent?.invoke(
                elkSource.copy(type = "reverse", elk = p1.data),
                p2
            )
        }
    }
}
