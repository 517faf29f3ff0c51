/*
 * Holds the last map centre set; getCenter returns null until setCenter is first called.
 */
package map.state

import app.api4.MapCenterHolder
import app.api4.DalroDexLatLng as MapPoint

class CenterHolder : MapCenterHolder {
   private var center: MapPoint? = null


   override fun getCenter(): MapPoint? {
      return center
   }

   override fun setCenter(center: MapPoint) {
      this.center = center
   }
}
