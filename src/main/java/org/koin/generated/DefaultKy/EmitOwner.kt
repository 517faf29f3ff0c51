package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The PDF screen's flows that `BottomSheetEventHandler` and the emit helpers write and `StateViewModel`
 * combines into its state (the first commit's `DefaultSettingsStore`, which the container hands in as
 * [SecondDependency]): written, the first commit has only its users. [writer] tells an error,
 * [floatWriter] the progress, [itemWriter] the pages; they start with none, so the state starts loading.
 */
class EmitOwner(val dependencies: Any) : SecondDependency {
    val writer = MutableStateFlow(false)
    val floatWriter = MutableStateFlow(0f)
    val itemWriter = MutableStateFlow<List<Any>>(emptyList())
}
