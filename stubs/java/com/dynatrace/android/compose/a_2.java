// Stand-in for the monitoring agent's action naming of the compose hooks (the agent is not served):
// "<kind> on <component>", or the kind alone when no component name is known.
package com.dynatrace.android.compose;

import app.compose.slider.RangeSliderInfo;
import app.compose.slider.SliderInfo;
import compose.pullrefresh.PullRefreshInfo;

public final class a_2 {
    private a_2() {
    }

    /** Name of a slider move; the stand-in does not look at the semantics switch. */
    public static String i(SliderInfo info, String componentName, boolean withoutSemantics) {
        return name("Slide", componentName);
    }

    /** Name of a range slider move; the stand-in does not look at the semantics switch. */
    public static String h(RangeSliderInfo info, String componentName, boolean withoutSemantics) {
        return name("Slide", componentName);
    }

    /** Name of a pull to refresh. */
    public static String g(PullRefreshInfo info, String componentName) {
        return name("Pull to refresh", componentName);
    }

    private static String name(String kind, String componentName) {
        return componentName == null ? kind : kind + " on " + componentName;
    }
}
