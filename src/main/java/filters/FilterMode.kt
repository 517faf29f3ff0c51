package filters

import java.io.Serializable

/**
 * Which car list a filters screen chooses for: the map's cars (MAIN) or the radar's search
 * (RADAR). Each has its own saved choice; the screen gets it as a serializable argument (data
 * objects, so a copy read back from a bundle equals the original).
 */
sealed interface FilterMode : Serializable {
    data object MAIN : FilterMode
    data object RADAR : FilterMode
}
