/*
 * Click callback that ignores its ELKData argument and sends the host an AnyClickData holding the
 * stored model, the click and the activity.
 */
package org.koin.generated.DefaultKy

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import sid.sdk.ui.models.root.ELKData

internal class ElkDataActionLambda(
    val host: ElkViewModel,
    val callback: ElkDataModel,
    val fragment: FragmentActivity,
) : Lambda<Unit>(2), Function2<ELKData, Click, Unit> {
    override operator fun invoke(p1: ELKData, p2: Click) {
        host.dispatchElkEvent(AnyClickData(callback, p2, fragment))
    }
}
