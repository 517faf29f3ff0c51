/*
 * Builds a page element from a RootELKResponse, saves it under a key made from the app and page
 * names, sets a per-key flag on the registry and stores partner colours when present. markPending
 * only sets that flag to true.
 */
package org.koin.generated.DefaultKy

import java.util.concurrent.ConcurrentHashMap

class ScopeLoader(
    val dependencyTwo: DependencyTwo,
    val containerDependency: ContainerDependency,
    val registry: WebAuthTag
) {
    val loadedPages = ConcurrentHashMap<String, Boolean>()

    suspend fun loadPage(
        appName: String,
        pageName: String,
        response: RootELKResponse,
        containerParams: ScreenType
    ) {
        val element = response.createElement(appName, pageName, containerParams)
        // Plain concatenation, so "shop" and "Main" give "shopMain".
        val key = appName + pageName

        SaveRootUiCoroutine(registry as ColorModeHolder, key, element)

        // The flag is true exactly when element.isFill is false.
        registry.setFlag(key, !element.isFill)

        element.partnerProperty?.let { partnerProperty ->
            val colors = ColorPreferencesMapper.toPreferences(registry.storage, partnerProperty)
            registry.save(colors)
        }
    }

    suspend fun markPending(appName: String, pageName: String) {
        val key = appName + pageName
        (registry as ColorModeHolder).setFlag(key, true)
    }
}
