package carsharing.map

/**
 * The map's pin-image maker under the name that MapOverlayLayerImpl and MarkersListManager give it: it is the first
 * commit's `map.FavoriteLocationViewModel` (same constructor, `createPinImage`, `getCachedImage`, `loadImage`), which
 * fetches the pin's icon by url and draws it on a label with the pin's text, or gives the placeholder pin.
 */
typealias MarkerImageManager = map.FavoriteLocationViewModel
