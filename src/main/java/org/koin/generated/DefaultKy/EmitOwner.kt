package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The PDF screen's flows that `BottomSheetEventHandler` and the emit helpers write: written, the first
 * commit has only its users. [writer] tells an error, [floatWriter] the progress, [itemWriter] the pages.
 */
class EmitOwner(val dependencies: Any) {
    val writer = MutableSharedFlow<Boolean>()
    val floatWriter = MutableSharedFlow<Float>()
    val itemWriter = MutableSharedFlow<List<Any>>()
}
