// Stand-in for the map SDK's internal render-view interface (not in the tree); MapSurfaceView and
// MapTextureView implement it and MapView reads it.
package ru.alneria.sdk.map;

import android.view.View;

interface MapViewImpl {
    void attachToMap(MapSurfaceProvider surfaceProvider, MapGestureRecognitionManager mapGestureRecognitionManager);

    void detachFromMap();

    View getView();
}
