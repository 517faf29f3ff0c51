package filters

/**
 * Which car list a filters screen chooses for: the map's cars (MAIN) or the radar's search
 * (RADAR). Each has its own saved choice; the screen gets it as a serializable argument.
 */
enum class FilterMode {
    MAIN,
    RADAR,
}
