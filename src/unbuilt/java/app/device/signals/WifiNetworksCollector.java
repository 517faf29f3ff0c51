/*
 * Merges the enabled Wi-Fi sub-probes (BSSID, signal strength, channel and SSID) into one map
 * keyed by each probe type's enum name. collect() yields an empty map, and getData() fills it by
 * calling each chosen sub-collector in that fixed order.
 */
package app.device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class WifiNetworksCollector extends BaseProbe<ProbeResult.ProbeResultMap> {
   /**
    * Filled once in the constructor, keeping only the sub-probes whose type is in the field set.
    */
   private final List<BaseProbe<?>> collectors = new ArrayList<>();

   WifiNetworksCollector(@NonNull Set<ProbeTypes.ProbeType> fields, @NonNull BssidCollector bssidCollector, @NonNull SignalStrengthCollector signalStrengthCollector, @NonNull ChannelCollector channelCollector, @NonNull SsidCollector ssidCollector) {
      super(ProbeTypes.ProbeType.WiFiNetworksData);
      if (fields.contains(ProbeTypes.ProbeType.BSSID)) {
         this.collectors.add(bssidCollector);
      }

      if (fields.contains(ProbeTypes.ProbeType.SignalStrength)) {
         this.collectors.add(signalStrengthCollector);
      }

      if (fields.contains(ProbeTypes.ProbeType.Channel)) {
         this.collectors.add(channelCollector);
      }

      if (fields.contains(ProbeTypes.ProbeType.SSID)) {
         this.collectors.add(ssidCollector);
      }

   }

   @Override
   @NonNull
   protected ProbeResult.ProbeResultMap collect() {
      return new ProbeResult.ProbeResultMap();
   }

   @Override
   public ProbeResult.ProbeResultMap getData() throws CollectException {
      ProbeResult.ProbeResultMap result = super.getData();
      // A null base result returns at once, so no sub-probe runs.
      if (result == null) {
         return null;
      } else {
         Iterator<BaseProbe<?>> iterator = this.collectors.iterator();

         while(iterator.hasNext()) {
            BaseProbe<?> collector = iterator.next();
            ProbeTypes.ProbeType type = collector.getProbeType();
            String key = type.name();

            try {
               Serializable data = collector.getData();
               // A null value removes the key rather than storing null.
               if (data != null) {
                  result.put(key, data);
               } else {
                  result.remove(key);
               }
            } catch (CollectException ex) {
               // A failure of a required type is stored as an error value under its key, while a
               // failure of an optional type drops the key. Either way, the remaining sub-probes
               // still run.
               if (type.isRequired()) {
                  result.put(key, ex.toErrorValue(type));
               } else {
                  result.remove(key);
               }
            }
         }

         return result;
      }
   }
}
