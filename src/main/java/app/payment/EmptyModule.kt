package app.payment

/**
 * A module of the payment SDK's object graph; its factories are handed it but read nothing from it.
 */
class EmptyModule

/** The module of [ContextHolderProvider] (the SDK's context holder); it reads nothing from it. */
class ModuleContext

/** The module of [ConfigStateProvider] (the SDK's config state); it reads nothing from it. */
class ConfigModule

/**
 * The logger that the SDK's config module provides ([ConfigSourceProvider]) and that its interactor is
 * made with; no file calls a member of it.
 */
class Logger

/** The module of [HttpClientFactory] (the SDK's HTTP client); the factory holds it and reads nothing from it. */
class HttpModule
