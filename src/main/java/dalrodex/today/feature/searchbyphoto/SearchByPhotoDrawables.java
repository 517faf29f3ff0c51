/*
 * Holds two int drawable ids, for retry and for no photos, as non-final statics.
 */
package dalrodex.today.feature.searchbyphoto;

public final class SearchByPhotoDrawables {
    public static int retry = 2131231869;
    public static int noPhotos = 2131231870;
}
