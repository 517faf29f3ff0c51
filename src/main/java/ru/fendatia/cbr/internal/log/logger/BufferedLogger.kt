/*
 * Extends Logger with flush and clear, which BatchLogger implements to send or drop held entries.
 */
package ru.fendatia.cbr.internal.log.logger

import ru.fendatia.log.logger.Logger

interface BufferedLogger: Logger
{
    fun flush()
    fun clear()
}
