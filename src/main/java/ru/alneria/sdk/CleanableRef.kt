/*
 * Phantom reference that links itself into a shared list when created and runs its action at most
 * once, because only the clean call that removes it from the list goes on.
 */
package ru.alneria.sdk

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

internal class CleanableRef(obj: Any, queue: ReferenceQueue<Any>,
                           private val action: () -> Unit,
                           private val list: CleanableRefList
) : PhantomReference<Any>(obj, queue), Cleanable {
    var prev: CleanableRef? = null
    var next: CleanableRef? = null

    init {
        list.add(this)
    }

    override fun clean() {
        if (list.remove(this)) {
            clear()
            action()
        }
    }
}
