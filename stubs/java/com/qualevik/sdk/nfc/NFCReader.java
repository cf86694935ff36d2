// Stand-in for the passport chip reader SDK (not served). It drives the device's NFC adapter (support,
// enabled state, foreground dispatch) but has no chip protocol (BAC/PACE, secure messaging): a read
// reports the connection step and then fails.
package com.qualevik.sdk.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.qualevik.sdk.nfc.reader.passport.PassportParameters;

public class NFCReader {
    private final Activity activity;
    private final String licenseFileName;
    private final NfcAdapter adapter;

    public NFCReader(Activity activity, String licenseFileName, boolean debug) {
        this.activity = activity;
        this.licenseFileName = licenseFileName;
        this.adapter = NfcAdapter.getDefaultAdapter(activity);
    }

    public boolean isSupported() {
        return adapter != null;
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public void enable() {
        if (adapter == null) {
            return;
        }
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        adapter.enableForegroundDispatch(activity, pending, null, new String[][]{{IsoDep.class.getName()}});
    }

    public void disable() {
        if (adapter != null) {
            adapter.disableForegroundDispatch(activity);
        }
    }

    @SuppressWarnings("deprecation")
    public void read(Intent intent, PassportParameters parameters, TagReaderCallback callback) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null || IsoDep.get(tag) == null) {
            callback.tagReaderFailed((short) 1, "No ISO-DEP document chip in the intent");
            return;
        }
        callback.tagReaderInformation(new TagReaderInfo((short) 284, 0));
        callback.tagReaderFailed((short) 2, "Document chip protocol not available (" + licenseFileName + ")");
    }
}
