package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/**
 * Where an ELK screen is shown: the partner's main screen, a native screen, an ELK or error screen, or
 * another container (the first commit's `ElkParentContext`: `ELKRootSerializer` decodes `rootType` as it).
 */
@Serializable
enum class ScreenType {
    MAIN_SCREEN,
    NATIVE,
    ELK_SCREEN,
    ERROR_SCREEN,
    OTHER_CONTAINER,
}
