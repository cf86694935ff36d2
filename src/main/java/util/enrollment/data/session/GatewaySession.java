package util.enrollment.data.session;

import java.util.HashMap;
import java.util.Map;

import provider.RandomProvider;

/**
 * The mobile gateway client's session: it keeps each value handed to {@code MobileGatewayClient}
 * under its group and key, with the provider that answers for it.
 */
public final class GatewaySession {

    private final Map<String, Object[]> entries = new HashMap<>();

    public void process(String group, String key, String value, RandomProvider provider) {
        entries.put(group + '/' + key, new Object[]{value, provider});
    }
}
