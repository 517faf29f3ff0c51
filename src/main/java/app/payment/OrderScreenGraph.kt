package app.payment

import android.content.Context
import javax.inject.Provider
import spay.sdk.SdkComponent

// The payment SDK's graph for its order screens, as OrderScreenDependencies builds it and no file holds it:
// its four modules, the app-level component it takes beside the SDK's own, and what it hands out. The
// SPaySdkApp stand-in builds neither component, so nothing makes this graph.

/** The SDK module of the order screens' graph (it provides nothing that a file names). */
class SdkModule

/** The network module of the order screens' graph (it provides nothing that a file names). */
class NetworkModule

/** The storage module of the order screens' graph; its token source is [TokenSourceProvider]'s. */
class StorageModule

/** The analytics module of the order screens' graph (it provides nothing that a file names). */
class AnalyticsModule

/** The module that provides OrderScreenDependencies ([ContextBoundProvider]). */
class OrderScreenModule

/** The SDK's app-level component that the order screens' graph takes its stored token from. */
interface AppComponent {
    val tokenStorage: TokenStorage
}

/** Where the SDK keeps the token that [TokenSource] fetches; null when none is kept. */
interface TokenStorage {
    suspend fun fetchToken(): TokenResult?
}

/** A token that [TokenStorage] keeps (no file reads a member of it). */
class TokenResult

/** The order screens' repository that the graph hands OrderScreenDependencies (no file calls a member of it). */
class OrderRepository

/**
 * The order screens' graph: a new order repository on each get, and the token source over the app-level
 * component's token storage.
 */
class SpayComponentHolder(
    sdkModule: SdkModule,
    networkModule: NetworkModule,
    storageModule: StorageModule,
    analyticsModule: AnalyticsModule,
    sdkComponent: SdkComponent,
    appComponent: AppComponent,
    context: Context,
) {
    val cardProvider: Provider<OrderRepository> = Provider { OrderRepository() }

    val tokenProvider: Provider<TokenSource> =
        Provider { TokenSourceProvider(storageModule, Provider { appComponent.tokenStorage }).get() as TokenSource }
}
