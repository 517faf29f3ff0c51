package app.mellevio

/** Ответ-маркер без данных. */
object EmptyResponse : ResponseMarker
