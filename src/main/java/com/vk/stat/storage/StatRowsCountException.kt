/*
 * A subtype of IllegalStateException that only carries a message.
 */
package com.vk.stat.storage

class StatRowsCountException(message: String) : IllegalStateException(message)
