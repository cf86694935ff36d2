/*
 * Starts VsbActivity from the given activity through an explicit intent.
 */
package com.seldafen.plugins.tokenizacion.visa

import android.app.Activity
import android.content.Intent

class VsbLauncher {
    public fun launch(activity: Activity) {
        activity.startActivity(Intent(activity, VsbActivity::class.java))
    }
}
