// Stand-in for the native verification library's settings (not served).
package visidon.Lib;

import android.content.Context;

public class b_2 {
    public final Context a;
    public int b;
    public int c;
    public VerificationAPI.DetectionMode e;
    public VerificationAPI.i_2 f;
    public VerificationAPI.e_2 g;

    public b_2(Context context) {
        this.a = context;
    }
}
