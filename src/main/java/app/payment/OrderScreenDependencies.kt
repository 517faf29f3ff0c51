/*
 * Builds one process-wide SpayComponentHolder, under a lock on this class, from the SDK's two
 * components and the given context. Each instance then pulls its order repository and token source
 * from that holder. Only the first construction that finds both SDK components present fills the
 * companion's component, and later constructions reuse it. isEligible depends on the token source
 * obtained during init.
 */
package app.payment

import android.content.Context
import dagger.internal.Preconditions
import spay.sdk.SPaySdkApp
import spay.sdk.SdkComponent

// Builds the shared [component] once and takes the screen's dependencies from it
internal class OrderScreenDependencies(context: Context) {

    @JvmField
    val orderRepository: OrderRepository
    @JvmField
    val eligibilityChecker: TokenSource

    init {
        // The class-level lock keeps two constructions running at once from each building a
        // holder, and the null check inside it makes later constructions skip the build.
        synchronized(OrderScreenDependencies::class.java) {
            if (component == null) {
                // If either SDK component is missing, the block exits early and component stays
                // null for this and later constructions.
                val sdkComponent = SPaySdkApp.instance.sdkComponent
                    ?: return@synchronized
                val appComponent = SPaySdkApp.instance.appComponent
                    ?: return@synchronized
                // checkNotNull throws NullPointerException on a null argument, and
                // checkBuilderRequirement throws IllegalStateException, so a null component or
                // context fails here before the holder is built.
                val checkedSdkComponent = Preconditions.checkNotNull(sdkComponent)
                val checkedAppComponent: AppComponent = Preconditions.checkNotNull(appComponent)
                val checkedContext = Preconditions.checkNotNull(context)
                Preconditions.checkBuilderRequirement(checkedSdkComponent, SdkComponent::class.java)
                Preconditions.checkBuilderRequirement(checkedAppComponent, AppComponent::class.java)
                Preconditions.checkBuilderRequirement(checkedContext, Context::class.java)
                component = SpayComponentHolder(
                    SdkModule(),
                    NetworkModule(),
                    StorageModule(),
                    AnalyticsModule(),
                    checkedSdkComponent,
                    checkedAppComponent,
                    checkedContext,
                )
            }
        }

        val appComponent = component
        // When the SDK components were absent the holder is still null and !! throws
        // NullPointerException, so a constructed instance always has both fields set.
        orderRepository = appComponent!!.cardProvider.get()
        eligibilityChecker = appComponent.tokenProvider.get()
    }

    suspend fun isEligible(): Boolean {
        // Eligibility is true when fetch returns any non-null value, so a null from the token
        // source means not eligible.
        return eligibilityChecker.fetch() != null
    }

    companion object {

        /**
         * Null until the first successful construction; it is written only under the class lock
         * and is volatile so other threads see the written holder.
         */
        @JvmField
        @Volatile
        var component : SpayComponentHolder? = null

    }

}
