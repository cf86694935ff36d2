// Stand-in for androidx.viewbinding (Android Gradle plug-in's view binding runtime; served only from
// Google's repository, not here): the type every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
