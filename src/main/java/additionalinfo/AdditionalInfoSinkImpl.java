package additionalinfo;

import com.google.gson.reflect.TypeToken;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * {@link AdditionalInfoSink} kept as a JSON list in the SDK's encrypted persistence; a null map is
 * not stored.
 */
public class AdditionalInfoSinkImpl implements AdditionalInfoSink {
    static final String KEY = "additional_info";

    private final PersistenceEncrypted persistence;

    public AdditionalInfoSinkImpl(PersistenceEncrypted persistence) {
        this.persistence = persistence;
    }

    @Override
    public void store(Map info) {
        if (info == null) {
            return;
        }
        List stored = getAdditionalInfo();
        stored.add(info);
        persistence.put(KEY, GsonUtil.toJson(stored));
    }

    @Override
    public List getAdditionalInfo() {
        String json = persistence.get(KEY, (String) null);
        if (json == null) {
            return new ArrayList();
        }
        List<Map<String, Object>> stored = GsonUtil.fromJson(json, new TypeToken<List<Map<String, Object>>>() { }.getType());
        persistence.put(KEY, GsonUtil.toJson(new ArrayList()));
        return stored == null ? new ArrayList() : new ArrayList(stored);
    }
}
