package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/** One field of a state stream, sent on only when it changes. */
fun <X, Y> LiveData<X>.select(selector: (X) -> Y): LiveData<Y> = map(selector).distinctUntilChanged()
