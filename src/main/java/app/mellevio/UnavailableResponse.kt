package app.mellevio

/** Ответ-маркер недоступного результата. */
object UnavailableResponse : ResponseMarker
