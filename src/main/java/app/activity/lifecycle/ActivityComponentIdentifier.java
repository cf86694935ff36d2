/*
 * Turns an Android Activity into a ComponentIdentity made of its component class name and its
 * identity hash code.
 */
package app.activity.lifecycle;

import android.app.Activity;
import android.content.ComponentName;

public class ActivityComponentIdentifier implements ActivityIdentifier<Activity> {

    @Override
    public ComponentIdentity identify(Activity activity) {
        ComponentName componentName = activity.getComponentName();
        // The identity hash code separates two live instances of the same activity class, which
        // share one class name.
        return new ComponentIdentity(componentName.getClassName(),
                System.identityHashCode(activity));
    }
}
