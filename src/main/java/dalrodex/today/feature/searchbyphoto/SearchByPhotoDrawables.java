package dalrodex.today.feature.searchbyphoto;

public final class SearchByPhotoDrawables {
    /**
     * Mutable int ids, consecutive in value; read by code elsewhere.
     */
    public static int drawableId01 = 2131231869;
    public static int drawableId02 = 2131231870;
}
