/*
 * Reports the current daylight-saving offset of the default time zone in minutes as a string, for
 * example "60" for a one-hour saving while DST is in effect and "0" outside it.
 */
package app.device.signals;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

class TimeZoneDstProbe extends BaseProbe<String> {
    TimeZoneDstProbe() {
        super(ProbeTypes.ProbeType.TimeZoneDSTOffset);
    }

    @NonNull
    @Override
    protected String fetchValues() throws CollectionException, NullValueException, ProbeFailureException {
        TimeZone tz = TimeZone.getDefault();
        boolean inDst = tz.inDaylightTime(new Date());
        return String.valueOf(inDst ? TimeUnit.MILLISECONDS.toMinutes(tz.getDSTSavings()) : 0L);
    }
}
