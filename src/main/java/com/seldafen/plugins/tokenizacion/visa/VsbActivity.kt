/*
 * Plays a sensory branding animation from the activity_vsb layout with a white backdrop, checkmark
 * and fixed language code, closing the screen once the callback fires; a map caches views found by
 * id.
 */
package com.seldafen.plugins.tokenizacion.visa

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.seldafen.MobileApp.R
import com.pelvinex.CheckmarkMode
import com.pelvinex.SensoryBrandingView
import java.util.LinkedHashMap

class VsbActivity : Activity() {
    @JvmField
    val viewCache: MutableMap<Int?, View?> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vsb)
        val vsb = findViewById<SensoryBrandingView?>(R.id.vsb)

        // -0x1 is the ARGB int 0xFFFFFFFF, opaque white; the !! throws if the layout has no vsb
        // view.
        vsb!!.setBackdropColor(-0x1)
        vsb.setCheckmarkMode(CheckmarkMode.CHECKMARK)
        vsb.setLanguageCode(LANGUAGE_CODE)

        vsb.animate(object : Function1<Error?, Unit> {
            override fun invoke(error: Error?) {
                finish() // finish activity immediately for success or error
            }
        })
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(viewId: Int): View? {
        var view = viewCache.get(viewId)
        // Only found views are stored, so a missing id is searched again on every call.
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache.put(viewId, view)
            }
        }
        return view
    }

    companion object {
        private const val LANGUAGE_CODE = "es_la"
    }
}
