/*
 * Runs cleanup actions on one daemon thread that blocks on the reference queue and cleans each
 * reference once its object becomes phantom-reachable.
 */
package ru.alneria.sdk

import java.lang.ref.ReferenceQueue

class Cleaner {
    private val list = CleanableRefList()
    private val queue = ReferenceQueue<Any>()
    private val thread = Thread { run() }.apply {
        isDaemon = true
        name = "2GIS Cleaner"
        start()
    }

    private fun run() {
        while (true) {
            val ref = queue.remove()
            if (ref != null) {
                (ref as Cleanable).clean()
            }
        }
    }

    /**
     * The returned handle can also be cleaned by hand; the action still runs only once.
     */
    fun register(obj: Any, action: () -> Unit) : Cleanable {
        return CleanableRef(obj, queue, action, list)
    }
}
