package util.check;

import android.content.Context;

import java.io.InputStream;

import util.errors3.CallbackSet;
import util.errors3.ConfigException;

/**
 * Loads the check configuration (the stream given, else the reader's own) and collects, for each
 * callback key set in the id (1 << 16 to 1 << 20), the entries that match on this device. Written
 * from its caller, errors3.ResourceDecoder, which hands its result on as a CallbackSet.
 */
public final class StreamLoader {

    public Object load(Context context, int id, InputStream stream) throws ConfigException {
        ConfigSection section = new XmlConfigReader().parseStream(stream);
        ConfigSection.ConfigEntry entry = section.getEntry(ConfigSection.PayloadKeys.PAYLOAD);
        CallbackSet.Builder builder = new CallbackSet.Builder().setType(id & 0xffff);
        for (int key = 0x10000; key <= 0x100000; key <<= 1) {
            if ((id & key) != 0) {
                builder.setCallback(key, new ResourceCollector().collectEntries(context, id | 0x20000, entry));
            }
        }
        return builder.build();
    }
}
