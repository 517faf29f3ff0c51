/*
 * Singleton factory that creates a new, separate temporary .pdf file each time it is invoked.
 */
package org.koin.generated.DefaultKy

import java.io.File

internal object TempPdfFileFactory : () -> File {
    override fun invoke() = File.createTempFile("sid_pdf_temp_file", ".pdf")
}
