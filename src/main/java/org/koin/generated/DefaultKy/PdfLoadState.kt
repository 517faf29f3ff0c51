package org.koin.generated.DefaultKy

/**
 * What loading a PDF document gives (`TempFileCollector`, `BottomSheetEventHandler`): written, the
 * first commit has only its users. `ErrorFileResponse`/`SuccessFileResponse` are its file responses.
 */
sealed class PdfLoadState

/** The document arrived with [code]; [items] are its rendered pages, none before rendering. */
class SuccessState(val code: Int, val items: List<Any>?) : PdfLoadState()

/** Loading or rendering failed with [message]; [code] is the response's status. */
class ErrorState(val message: String, val code: Int) : PdfLoadState()

/** The share of the document loaded so far. */
class ProgressState(val progress: Float) : PdfLoadState()
