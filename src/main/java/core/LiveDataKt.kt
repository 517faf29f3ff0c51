/*
 * Maps a LiveData, then drops any mapped value equal to the previous one.
 */
package core

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    return this.map(transform).distinctUntilChanged()
}
