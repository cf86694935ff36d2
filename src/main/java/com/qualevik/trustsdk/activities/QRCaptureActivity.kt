/*
 * Empty subclass of the barcode library's CaptureActivity, used as the scanner screen.
 */
package com.qualevik.trustsdk.activities

import com.journeyapps.barcodescanner.CaptureActivity

public class QRCaptureActivity : CaptureActivity()
