package app.mvi

/**
 * Базовые маркерные интерфейсы для MVI архитектуры.
 */
interface UiState
