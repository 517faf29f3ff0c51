package camera.extension

/**
 * Maps a config implementation type to basic or not.
 */
internal object ImplTypeChecker {

    // Only implementation type 1 counts as basic.
    @JvmStatic
    fun isBasicImplType(configImplType: Int): Boolean = configImplType == 1
}
