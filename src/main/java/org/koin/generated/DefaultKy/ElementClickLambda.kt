/*
 * Forwards an element click to the view model as AnyClickData, calling fragmentProvider on each
 * click to supply the activity.
 */
package org.koin.generated.DefaultKy

import androidx.fragment.app.FragmentActivity
import sid.sdk.ui.models.root.ELKData

public class ElementClickLambda(
    public val handler: ElkViewModel,
    public val fragmentProvider: Function0<FragmentActivity>,
) : Function2<ELKData, Click?, Unit> {
    override fun invoke(data: ELKData, click: Click?) {
        handler.dispatchElkEvent(AnyClickData(data, click, fragmentProvider()))
    }
}
