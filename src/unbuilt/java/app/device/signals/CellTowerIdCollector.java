/*
 * Reports the cell ID of the first record returned by CellSignalBase, as a decimal string.
 */
package app.device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

class CellTowerIdCollector extends CellSignalBase<String> {
   CellTowerIdCollector(@NonNull Context context, @NonNull CollectorSettings collectorSettings, @NonNull CellInfoListProvider cellInfoListProvider, @NonNull BindingService bindingService) {
      super(context, ProbeTypes.ProbeType.CellTowerId, collectorSettings, cellInfoListProvider, bindingService);
   }

   @Override
   @NonNull
   protected String collect() throws CollectException {
      List<CellData> list = this.getCellRecords();
      // An empty list is a probe failure, not an empty result. When several cells are listed, only
      // the first is used.
      if (list.isEmpty()) {
         throw new ProbeFailureException("Could not get the cell ID of the network");
      } else {
         return String.valueOf(list.get(0).getCellId());
      }
   }
}
