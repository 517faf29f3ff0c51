package org.koin.generated.DefaultKy

class ClearWebLinkDataEmitter(val owner: EventChannel) : suspend (eo.o0_2) -> Unit {
    /**
     * Emitting null clears the stored web link data for subscribers before the log line.
     */
    override suspend fun invoke(scope: eo.o0_2) { owner.writer.emit(null); Logger.log("ATRamStorage", "clearWebLinkData emit") }
}
