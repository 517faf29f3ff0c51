/*
 * Content callback for an ELKContainerView. Each call renders ELKContainerView.content with the
 * captured view and state holders.
 */
package org.koin.generated.DefaultKy

import sid.sdk.elk.presentation.container.ELKContainerView

internal class ContainerContentLambda(
    private val view: ELKContainerView,
    private val currentWebUrl: m3.c2_2<String?>,
    private val currentInfoUrl: m3.c2_2<String?>,
    private val isFileDownload: m3.c2_2<Boolean>,
    private val downloadFileExtension: m3.c2_2<String?>,
    private val changed: Int
) : (m3.l_2, Int) -> Unit {

    override fun invoke(composer: m3.l_2, changed: Int) {
        // Uses the captured changed with bit 1 forced on and ignores the changed argument. For
        // example, 0 becomes 1 and 6 becomes 7.
        ELKContainerView.content(view, currentWebUrl, currentInfoUrl, isFileDownload, downloadFileExtension, composer, m3.g3_2.a(this.changed or 1))
    }
}
