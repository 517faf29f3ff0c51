/*
 * Holds a car id together with the coordinates used to request its tariff offer.
 */
package app.carcard;

import app.api4.DalroDexLatLng;

public class CarPosition {
    private final String carId;
    private final Double latitude, longitude;

    public CarPosition(String carId, DalroDexLatLng coords) {
        this.carId = carId;
        // A null coords leaves both latitude and longitude null, so readers must allow for a
        // missing position.
        if (coords != null) {
            this.latitude = coords.getLat();
            this.longitude = coords.getLng();
        } else {
            this.latitude = null;
            this.longitude = null;
        }
    }

    public String getCarId() {
        return carId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
