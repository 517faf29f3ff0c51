package org.koin.generated.DefaultKy

import java.io.File

/**
 * The PDF loader's two dependencies (`DualDependencyResolverAlt`): [client], the SDK's network client
 * that fetches the document, and [rasterizer], which renders its pages. [file] is the document on disk
 * once loaded (`TempFileCollector` renders it and then deletes it); [createFile] makes a new temp file.
 * Written: the first commit has only its users.
 */
class DependencyPairAlt(val client: FourthDependency, val rasterizer: PdfPageRasterizer) {
    var file: File? = null

    fun createFile(): File = TempPdfFileFactory()
}
