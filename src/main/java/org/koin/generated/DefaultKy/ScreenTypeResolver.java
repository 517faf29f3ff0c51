/*
 * Chooses a ScreenType from a scheme: null gives MAIN_SCREEN, and any non-null value gives
 * OTHER_CONTAINER.
 */
package org.koin.generated.DefaultKy;

public abstract class ScreenTypeResolver {
    public static final ScreenType resolve(String scheme) {
        if (scheme == null) {
            return ScreenType.MAIN_SCREEN;
        }
        return ScreenType.OTHER_CONTAINER;
    }
}
