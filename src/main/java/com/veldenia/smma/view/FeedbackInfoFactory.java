package com.veldenia.smma.view;

import java.util.HashMap;
import java.util.Map;

/**
 * The icons for the recognizer's noise and light status values: 0 good, 1 fair, 2 bad,
 * 3 not known yet.
 */
public class FeedbackInfoFactory {

    private static Map<Integer, FeedbackInfo> statusIcons() {
        Map<Integer, FeedbackInfo> map = new HashMap<>();
        map.put(0, new FeedbackInfo(android.R.drawable.presence_online));
        map.put(1, new FeedbackInfo(android.R.drawable.presence_away));
        map.put(2, new FeedbackInfo(android.R.drawable.presence_busy));
        map.put(3, new FeedbackInfo(android.R.drawable.presence_invisible));
        return map;
    }

    public Map<Integer, FeedbackInfo> makeNoiseFeedbackInfo() {
        return statusIcons();
    }

    public Map<Integer, FeedbackInfo> makeLightFeedbackInfo() {
        return statusIcons();
    }
}
