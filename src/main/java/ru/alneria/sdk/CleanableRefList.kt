/*
 * Intrusive doubly linked list of CleanableRefs with synchronized head insertion and removal.
 */
package ru.alneria.sdk

internal class CleanableRefList {
    private var head : CleanableRef? = null

    @Synchronized
    fun add(ref: CleanableRef) {
        ref.next = this.head
        head?.prev = ref
        head = ref
    }

    @Synchronized
    fun remove(ref: CleanableRef): Boolean {
        val next = ref.next
        val prev = ref.prev

        // A node with no neighbours counts as linked only if it is the head; otherwise it was
        // already removed, so a second remove returns false.
        if (next != null || prev != null || ref == head) {
            ref.next = null
            ref.prev = null
            if (prev != null) {
                prev.next = next
            } else {
                head = next
            }
            next?.prev = prev
            return true
        }
        return false
    }
}
