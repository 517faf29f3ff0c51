/*
 * Sensor listener that detects shakes from accelerometer readings. While a listener holder is set,
 * each shake notifies the holder's client and shows a short toast. lastShakeTime is the state that
 * spaces these reports apart.
 */
package app.payment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.Toast;

public final class ShakeDetector implements SensorEventListener {
    public SdkClientHolder listener;
    public long lastShakeTime;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Readings are ignored until listener has been assigned.
        if (this.listener != null) {
            float[] values = sensorEvent.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // Acceleration in units of standard gravity
            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;
            // Magnitude of the g-force vector. For example, readings (0, 0, 9.81) give about 1 g,
            // below the 2.7 threshold.
            if (((float) Math.sqrt((double) ((gZ * gZ) + ((gY * gY) + (gX * gX))))) > 2.7f) {
                long currentTimeMillis = System.currentTimeMillis();
                // Allows at most one shake per 500 ms: a spike at t=1200 after a shake at t=1000
                // is dropped, because 1000+500 > 1200.
                if (this.lastShakeTime + 500 <= currentTimeMillis) {
                    this.lastShakeTime = currentTimeMillis;
                    SdkClientHolder sdkClientHolder = this.listener;
                    sdkClientHolder.client.onShake();
                    Toast.makeText(sdkClientHolder.client.requireContext(), "Shake", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
