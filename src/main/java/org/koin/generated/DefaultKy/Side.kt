package org.koin.generated.DefaultKy

/**
 * The face of the medium offer card that shows: its front, its reverse (the back side) or the face
 * shown once it is hidden. `SetFrontAndNotify` turns the card to [FRONT], `HideAndNotify` to [HIDE]; the first commit's other
 * readers name it `CardSide` (`OfferMediumKt.ShowContent`) and `LayerOrder` (`LayerOrderCoroutine`,
 * which reports the three faces as "front", "reverse" and "hide", in this order).
 */
enum class Side {
    FRONT,
    REVERSE,
    HIDE,
}
