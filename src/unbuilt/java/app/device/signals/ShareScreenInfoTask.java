package app.device.signals;

import androidx.annotation.NonNull;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;

class ShareScreenInfoTask extends BaseProbe<ProbeResult.ProbeResultMap> {
    static final String KEY_FIRST = StringTable.decode(new byte[] {});
    static final String KEY_SECOND = StringTable.decode(new byte[] {});
    final ScreenLockStatus source;

    ShareScreenInfoTask(final ScreenLockStatus input) {
        super(ProbeTypes.ProbeType.ShareScreenInfo);
        this.source = input;
    }

    @NonNull
    @Override
    protected ProbeResult.ProbeResultMap collect() throws CollectionException, NullValueException, ProbeFailureException, CheckException {
        final ProbeResult.ProbeResultMap output = new ProbeResult.ProbeResultMap();
        if (source.isAvailable()) {

            for (int i = 0; i < source.getEntries().size(); i++) {
                final ProbeResult.ProbeResultMap output2 = new ProbeResult.ProbeResultMap();
                if (i < 6) {
                    output2.put(KEY_FIRST, source.getEntries().get(i).first);
                    output2.put(KEY_SECOND, source.getEntries().get(i).second);
                    output.put(String.valueOf(i), output2);
                } else {
                    // Past six entries, only the last entry is added and collection stops.
                    final int position = source.getEntries().size() - 1;
                    output2.put(KEY_FIRST, source.getEntries().get(position).first);
                    output2.put(KEY_SECOND, source.getEntries().get(position).second);
                    output.put(String.valueOf(i), output2);
                    break;
                }
            }
        }
        return output;
    }

    @Override
    public ProbeResult.ProbeResultMap execute() throws FingerprintGeneralException, ProbeException {
        return collect();
    }
}
