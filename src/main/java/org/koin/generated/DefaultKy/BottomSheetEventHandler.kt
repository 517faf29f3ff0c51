/*
 * Turns each PDF load state into an emission on the owner, always launched as a new coroutine in
 * the owner's secondary scope. Errors and successes with no items both run FlagEmitCoroutine with
 * true, progress forwards its float, and a non-empty list is emitted as items. Owner and scope are
 * re-read through casts on every access, so the holder's owner must be an EmitOwner whose
 * dependencies are LazyDependencies.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetEventHandler(private val holder: TripleDependencyHolder) {
    private val owner: EmitOwner
        get() = this.holder.owner as EmitOwner

    /**
     * The cast runs on each launch, so a swapped dependencies object takes effect immediately, and
     * a wrong type throws.
     */
    private val scope: CoroutineScope
        get() = (this.owner.dependencies as LazyDependencies).secondary

    fun handle(event: PdfLoadState) {
        when (event) {
            is ErrorState -> {
                this.scope.launch {
                    FlagEmitCoroutine(this@BottomSheetEventHandler.owner, true)(this)
                }
            }

            is ProgressState -> {
                val progress = event.progress
                this.scope.launch {
                    this@BottomSheetEventHandler.owner.emitFloat(progress)
                }
            }

            is SuccessState -> {
                val successListItem = event.items
                // A null or empty list is reported like an error rather than emitted as an empty
                // list.
                if (successListItem == null || successListItem.isEmpty()) {
                    this.scope.launch {
                        FlagEmitCoroutine(this@BottomSheetEventHandler.owner, true)(this)
                    }
                    // Returning here keeps the items emission below from also running.
                    return
                }
                this.scope.launch {
                    this@BottomSheetEventHandler.owner.emitItems(successListItem)
                }
            }

            // The file responses are the loader's own steps; no view state follows from them.
            else -> Unit
        }
    }
}
