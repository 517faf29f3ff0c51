package app.mellevio

/** Общий маркерный интерфейс ответов. */
interface ResponseMarker
