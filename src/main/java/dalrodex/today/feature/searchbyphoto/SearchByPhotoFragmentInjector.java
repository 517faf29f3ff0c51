/*
 * Hilt_SearchByPhotoFragment casts its component to this type and calls inject once.
 */
package dalrodex.today.feature.searchbyphoto;

public interface SearchByPhotoFragmentInjector {
  void inject(SearchByPhotoFragment fragment);
}
