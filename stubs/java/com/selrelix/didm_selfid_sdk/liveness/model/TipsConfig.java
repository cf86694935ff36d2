// Stand-in for the face liveness SDK (com.selrelix.didm_selfid_sdk; not in the tree and not served):
// whether capture tips are shown, which resource, for how long.
package com.selrelix.didm_selfid_sdk.liveness.model;

public class TipsConfig {
    private final boolean enabled;
    private int resourceId;
    private long time;

    public TipsConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public TipsConfig setResourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public TipsConfig setTime(long time) {
        this.time = time;
        return this;
    }
}
