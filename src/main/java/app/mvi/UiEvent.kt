package app.mvi

// Контракты MVI
interface UiEvent
