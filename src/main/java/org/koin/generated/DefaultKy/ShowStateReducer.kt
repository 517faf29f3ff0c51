/*
 * Marks the incoming offer as shown in place, then dispatches that same object wrapped in
 * DataShow.
 */
package org.koin.generated.DefaultKy

class ShowStateReducer(private val store: ElkViewModel) : Function1<Any?, Unit> {
  public override operator fun invoke(event: Any?): Unit {
    val new: ELKOfferMedium = (event as ELKOfferMedium)
    new.visibility = ClickType.SHOW
    store.dispatchElkEvent(DataShow(new))
  }
}
