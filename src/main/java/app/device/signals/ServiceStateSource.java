/*
 * Supplies a list of cell records and the current telephony service state.
 */
package app.device.signals;

import android.telephony.ServiceState;

import androidx.annotation.NonNull;

import java.util.List;

public interface ServiceStateSource {
  @NonNull
  List<DeviceRecord> getCellSnapshots();

  ServiceState getServiceState();
}
