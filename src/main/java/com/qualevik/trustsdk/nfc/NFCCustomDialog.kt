/*
 * Shows a title-less NFC scan dialog with a looping video while reading, then a success or error
 * image and message. onCreate binds the views, fills the texts from localizationStrings with
 * bundled strings as fallback, and starts the video. localizationStrings must therefore be
 * assigned before the dialog is created, and setScanState must not run before onCreate. Pressing
 * cancel notifies nfcActionListener, then dismisses the dialog.
 */
package com.qualevik.trustsdk.nfc

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.content.res.AppCompatResources

import com.qualevik.trustsdk.R
import com.qualevik.trustsdk.utils.localization.LocalizationKeys

internal class NFCCustomDialog(context: Context) : Dialog(context), View.OnClickListener {

    /**
     * Starts as IN_PROGRESS, matching the animation and cancel button shown when the dialog is
     * created.
     */
    private var scanState: NFCScanState = NFCScanState.IN_PROGRESS

    /**
     * Must be set before cancel can be pressed, because onClick calls it unconditionally.
     */
    lateinit var nfcActionListener: INFCDialogActionListener

    /**
     * Bound in onCreate; since these are lateinit, reading them earlier throws.
     */
    lateinit var btnScanCancel: Button
    lateinit var tvNFCScanMessage: TextView
    lateinit var vvNFCAnimation: VideoView
    lateinit var ivStatusImage: ImageView

    /**
     * Caller-supplied texts; a missing key falls back to the bundled string resource.
     */
    lateinit var localizationStrings: HashMap<LocalizationKeys, String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requested before setContentView, because window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.nfc_custom_dialog)

        this.btnScanCancel = this.findViewById(R.id.btn_nfc_scan_cancel)
        this.tvNFCScanMessage = this.findViewById(R.id.tv_nfc_scan_message)
        this.vvNFCAnimation = this.findViewById(R.id.vv_nfc_scan_animation)
        this.ivStatusImage = findViewById(R.id.iv_status_image)

        btnScanCancel.setOnClickListener(this)

        val tvNFCTitle = this.findViewById<TextView>(R.id.tv_nfc_title)

        tvNFCTitle.text =
            localizationStrings[LocalizationKeys.NFC_READY_TO_SCAN]
                ?: context.getString(R.string.nfc_ready_to_scan)
        tvNFCScanMessage.text =
            localizationStrings[LocalizationKeys.NFC_READING_WAIT]
                ?: context.getString(R.string.nfc_reading_wait_msg_def)
        btnScanCancel.text =
            localizationStrings[LocalizationKeys.NFC_CANCEL_DIALOG]
                ?: context.getString(R.string.cancel_dialog_label)

        startAnimation()
    }

    fun startAnimation() {
        // Looked up by name at run time; getIdentifier returns 0 if no raw resource has that name.
        val resourceID = context.resources.getIdentifier("nfc_dialog_animation", "raw", context.packageName)
        val uri = Uri.parse("android.resource://" + context.packageName + "/" + resourceID)

        vvNFCAnimation.setVideoURI(uri)
        // Draws the video surface above the dialog window so it stays visible.
        vvNFCAnimation.setZOrderOnTop(true)
        vvNFCAnimation.start()
        // Looping is enabled once the player is prepared, so the animation keeps repeating.
        vvNFCAnimation.setOnPreparedListener { player ->
            player?.isLooping = true
        }
    }

    fun setScanState(scanState: NFCScanState) {
        // Repeated calls with the current state change nothing; for example, SUCCESS twice updates
        // the views once.
        if(scanState == this.scanState) return

        this.scanState = scanState

        // FAIL and SUCCESS hide the video with INVISIBLE, which keeps its layout space. They then
        // show and focus the status image and fall through to the line that hides cancel.
        when(this.scanState) {
            NFCScanState.FAIL -> {
                this.vvNFCAnimation.visibility = View.INVISIBLE
                this.ivStatusImage.visibility = View.VISIBLE
                this.ivStatusImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_status_error))
                this.ivStatusImage.contentDescription = context.getString(R.string.nfc_scan_status_failure_descriptor)
                this.ivStatusImage.requestFocus()
                this.tvNFCScanMessage.text =
                    localizationStrings[LocalizationKeys.NFC_SCAN_FAILED] ?: context.getString(R.string.nfc_scan_failed_dialog_label)
            }
            NFCScanState.SUCCESS -> {
                this.vvNFCAnimation.visibility = View.INVISIBLE
                this.ivStatusImage.visibility = View.VISIBLE
                this.ivStatusImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_status_success))
                this.ivStatusImage.contentDescription = context.getString(R.string.nfc_scan_status_success_descriptor)
                this.ivStatusImage.requestFocus()
                this.tvNFCScanMessage.text =
                    localizationStrings[LocalizationKeys.NFC_SCAN_FINISHED] ?: context.getString(R.string.nfc_scan_finished_dialog_label)
            }
            // Only this branch shows cancel again, and it returns early so the line below cannot
            // hide it.
            NFCScanState.IN_PROGRESS -> {
                this.vvNFCAnimation.visibility = View.VISIBLE
                this.ivStatusImage.visibility = View.GONE
                this.btnScanCancel.visibility = View.VISIBLE

                return
            }
        }

        // Reached only after FAIL or SUCCESS, so a finished scan offers no cancel.
        this.btnScanCancel.visibility = View.INVISIBLE
    }

    /**
     * Only the cancel button uses this listener, so every click is a cancel. The listener is told
     * before the dialog closes.
     */
    override fun onClick(view: View) {
        nfcActionListener.onCancelRequested()
        this.dismiss()
    }
}
