package ru.fendatia.cbr.internal.core.common

import java.io.IOException
import ru.fendatia.cbr.core.data.model.CBRException
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository.DynamicDataState

/** The text that a screen shows for an error: a network failure has its own string. */
internal object ErrorMessages {
    fun messageFor(exception: Exception, strings: DynamicDataState?): String? =
        if (exception is CBRException.Network || exception is IOException) {
            strings?.get("sns_alert_lackOfNetworkDescription") ?: exception.message
        } else {
            exception.message ?: strings?.get("sns_oops_network_title")
        }

    fun toMessage(error: Throwable, strings: DynamicDataState?): String? =
        messageFor(error as? Exception ?: Exception(error), strings)
}
