package ru.fendatia.cbr.internal.core.domain.base

/**
 * Абстрактный юзекейс, представляющий собой стандартную операцию, которую можно выполнить.
 */
internal abstract class UseCase<Type, Params>
