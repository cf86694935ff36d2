package com.selrelix.shortcuts.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.selrelix.shortcuts.badge.util.IntentConstants;

/**
 * Sets the number on the app's launcher icon by the launchers' common badge broadcast; 0 removes
 * it. Answers false when the app has no launcher activity.
 */
public final class ShortcutBadger {
    private ShortcutBadger() {
    }

    public static boolean applyCount(Context context, int badgeCount) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return false;
        }
        ComponentName component = launch.getComponent();
        Intent intent = new Intent(IntentConstants.DEFAULT_INTENT_ACTION);
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
        return true;
    }

    public static boolean removeCount(Context context) {
        return applyCount(context, 0);
    }
}
