package sid.sdk.init

import org.koin.generated.DefaultKy.AuthInitializer
import org.koin.generated.DefaultKy.ConfigInteractor
import org.koin.generated.DefaultKy.DiContainer
import org.koin.generated.DefaultKy.GeneralRamStorage
import org.koin.generated.DefaultKy.InstanceRegistry
import org.koin.generated.DefaultKy.Logger
import org.koin.generated.DefaultKy.getScoped

/** A dependency from the SDK's container ([DiContainer.root]), looked up on first use. */
internal inline fun <reified T : Any> inject(): Lazy<T> = lazy { DiContainer.root.getScoped(T::class) }

/** [block] on this text when it holds characters; null otherwise. */
internal inline fun <R> String?.letNonEmpty(block: (String) -> R): R? = if (isNullOrEmpty()) null else block(this)

/** [block] when this is null; this, either way. */
internal inline fun <T> T?.isNull(block: () -> Unit): T? {
    if (this == null) block()
    return this
}

/** A log line of `SID` that names the partner's client id. */
internal fun Logger.log(message: String, clientID: String) = log("SID", "$message, clientID - $clientID")

/** Registers the SDK's core in its global scope: one instance of each, made on first lookup. */
internal fun InstanceRegistry.Companion.registerDependencies() {
    val registry = DiContainer.root.registry
    registry.factories[GeneralRamStorage::class] = { GeneralRamStorage() }
    registry.factories[ConfigInteractor::class] = { ConfigInteractor() }
    registry.factories[AuthInitializer::class] = { AuthInitializer(DiContainer.root.getScoped(GeneralRamStorage::class)) }
}

internal object MessageLog {
    const val EMPTY_USER_ID = "sendOtherAuth - userID не задан"
}
