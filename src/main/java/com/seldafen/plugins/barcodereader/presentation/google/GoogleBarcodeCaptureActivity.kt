package com.seldafen.plugins.barcodereader.presentation.google

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import barcode.BarcodeScanRepository
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.seldafen.plugins.barcodereader.R
import com.seldafen.plugins.barcodereader.presentation.BarcodeViewProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The capture screen on devices with Play services: reads a code from the camera (ZXing), or from
 * a gallery picture when the properties allow it, and answers like the Huawei screen: result code
 * 0 with the code in "barcodeResult", or 13 with "14001" (closed) or "14005" (no permission).
 */
class GoogleBarcodeCaptureActivity : AppCompatActivity() {

    private lateinit var barcodeView: DecoratedBarcodeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.google_barcode_capture)
        val properties = intent.getParcelableExtra<Parcelable>("BarcodeViewProperties") as BarcodeViewProperties

        barcodeView = findViewById(R.id.barcodeScannerView)!!
        findViewById<TextView>(R.id.tvTitle)!!.text = properties.message
        findViewById<TextView>(R.id.tvDescription)!!.text = properties.description
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener { finishWithError("14001") }
        val gallery = findViewById<ImageView>(R.id.ivBtnGalleryAction)!!
        gallery.visibility = if (properties.torchEnabled) View.VISIBLE else View.GONE
        gallery.setOnClickListener {
            val pick = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
            startActivityForResult(Intent.createChooser(pick, ""), GALLERY_REQUEST_CODE)
        }

        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PERMISSION_REQUEST_CODE) return
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finishWithError("14005")
            return
        }
        barcodeView.decodeSingle(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                finishWithCode(result.text)
            }
        })
        barcodeView.resume()
    }

    override fun onResume() {
        super.onResume()
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != GALLERY_REQUEST_CODE || resultCode != RESULT_OK || uri == null) return
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                finishWithCode(BarcodeScanRepository().decodeBarcode(bitmap))
            } catch (e: Exception) {
                Toast.makeText(this@GoogleBarcodeCaptureActivity, getString(R.string.qr_not_recognized), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun finishWithCode(code: String) {
        setResult(0, Intent().putExtra("barcodeResult", code))
        finish()
    }

    private fun finishWithError(code: String) {
        setResult(13, Intent().putExtra("barcodeResult", code))
        finish()
    }

    companion object {
        private const val PERMISSION_REQUEST_CODE = 2
        private const val GALLERY_REQUEST_CODE = 124
    }
}
