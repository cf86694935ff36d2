// Stand-in for the native verification library's frame result (not served): face box and liveness score.
package visidon.Lib;

import android.graphics.Rect;

public class a_2 {
    public Rect e;
    public int q;
}
