/*
 * Emits the link into linkWriter, then logs, so the log line appears only after the emit returns.
 */
package org.koin.generated.DefaultKy

suspend fun FlowOwner.setWebLink(link: ConsentResult) {
    linkWriter.emit(link)
    Logger.logFlag("ATRamStorage", "setWebLink emit")
}
