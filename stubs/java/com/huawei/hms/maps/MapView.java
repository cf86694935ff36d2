// Stand-in for HMS Map Kit's map view (com.huawei.hms.maps, not served): an empty view that hands
// its map to the callback once the view runs; nothing is drawn.
package com.huawei.hms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final HuaweiMap map = new HuaweiMap();

    public MapView(Context context) {
        super(context);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }
}
