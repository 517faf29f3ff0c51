package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/** Where an ELK screen is shown: the partner's main screen, or another container. */
@Serializable
enum class ScreenType {
    MAIN_SCREEN,
    OTHER_CONTAINER,
}
