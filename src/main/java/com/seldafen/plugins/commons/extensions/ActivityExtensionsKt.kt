/*
 * Activity helpers for drawing a drawable resource into a bitmap, checking network connectivity,
 * running a block on the main thread, opening a URI and showing a toast. Each helper works alone,
 * and none of them keeps state between calls.
 */
package com.seldafen.plugins.commons.extensions

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.toast.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun AppCompatActivity.drawableToBitmap(context: Context, drawableId: Int): Bitmap? {
    // Returns null when the resource id resolves to no drawable.
    val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null

    if(isTintEnabled()){
        DrawableCompat.wrap(drawable).mutate()
    }

    // The bitmap takes the drawable's intrinsic size. For example, a 24x24 drawable gives a 24x24
    // ARGB_8888 bitmap, and setBounds then spreads the drawable over the whole canvas. A drawable
    // with no intrinsic size reports -1, which createBitmap rejects with an exception.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)

    return bitmap
}

fun AppCompatActivity.isTintEnabled(): Boolean {
    return false
}

fun AppCompatActivity.isNetworkConnected(context: Context): Boolean {
    val conManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val netInfo = conManager.activeNetworkInfo
    // activeNetworkInfo is null when there is no active network, which yields false.
    return netInfo != null && netInfo.isConnected
}

fun AppCompatActivity.launchOnMain(block: () -> Unit) {
    // The new scope has no parent job, so the block is not cancelled along with the activity.
    CoroutineScope(Dispatchers.Main).launch {
        block.invoke()
    }
}

fun AppCompatActivity.openUrl(url: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, url)
    startActivity(intent)
}

fun AppCompatActivity.copyText(text: String) {
    try {
        val toastHelper: ToastHelper = ToastHelper.getInstance()
        toastHelper.showDangerToast(applicationContext, text)
    } catch (e: Exception) {
        Toast.makeText(
            applicationContext,
            "Lo sentimos, inténtalo de nuevo, error interno", Toast.LENGTH_SHORT
        )
            .show()
    }
}
