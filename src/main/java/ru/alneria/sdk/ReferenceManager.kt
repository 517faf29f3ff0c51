/*
 * Synchronized registry that hands out rising Long ids, the first being 1, for the objects it
 * stores.
 */
package ru.alneria.sdk

import java.util.HashMap

class ReferenceManager {
    private val objects = HashMap<Long, Any>()
    private var maxId: Long = 0

    @Synchronized
    fun addObject(value: Any): Long {
        maxId++
        objects[maxId] = value
        return maxId
    }

    @Synchronized
    fun getObject(id: Long): Any {
        // Throws NullPointerException for an id that is unknown or has been removed.
        return objects[id]!!
    }

    @Synchronized
    fun removeObject(id: Long) {
        objects.remove(id)
    }
}
