/*
 * Hilt_SearchByPhotoDetailsFragment casts its component to this type and injects through it once.
 */
package dalrodex.today.feature.searchbyphoto.details;

public interface SearchByPhotoDetailsFragmentInjector {
  void inject(SearchByPhotoDetailsFragment fragment);
}
