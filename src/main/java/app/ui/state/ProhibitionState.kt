/*
 * Prohibition section states: loading, or content with title, icon and an optional Casco
 * prohibition.
 */
package app.ui.state

import dalrodex.today.data.insurance.model.casco.CascoProhibition

internal sealed class ProhibitionState {

  data object Loading : ProhibitionState()

  data class Content(val title: String, val iconUrl: String, val prohibition: CascoProhibition?) :
    ProhibitionState()
}
