package com.seldafen.plugins.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.seldafen.MobileApp.R
import com.seldafen.plugins.webview.models.WebViewProperties

/**
 * The web view screen that WebViewPlugin starts: shows the title, loads the url with the given
 * headers and a loading label, and closes with RESULT_CANCELED and an (empty) intent, which the
 * plugin answers as OK.
 */
class WebViewActivity : AppCompatActivity(), WebViewContract.View {

    private val presenter: WebViewContract.Presenter = WebViewPresenter()
    private lateinit var webView: WebView
    private lateinit var titleView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        webView = findViewById(R.id.webViewContent)!!
        titleView = findViewById(R.id.tvWebViewTitle)!!
        progressBar = findViewById(R.id.pbWebViewLoading)!!
        progressText = findViewById(R.id.tvWebViewLoading)!!
        findViewById<ImageView>(R.id.ivWebViewClose)!!.setOnClickListener { close() }

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                hideProgress()
            }
        }

        presenter.bindView(this)
        val properties = intent.getParcelableExtra<WebViewProperties>("properties")
        showProgress()
        presenter.updateView(properties?.url, properties?.title, properties?.loadLabel, properties?.headers)
    }

    override fun onDestroy() {
        presenter.unBind()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            close()
        }
    }

    override fun close() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun loadUrl(webUrl: String, headers: HashMap<String?, String?>?) {
        val extraHeaders = HashMap<String, String>()
        headers?.forEach { (key, value) -> if (key != null && value != null) extraHeaders[key] = value }
        webView.loadUrl(webUrl, extraHeaders)
    }

    override fun setTitle(title: String) {
        titleView.text = title
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
        progressText.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
        progressText.visibility = View.GONE
    }

    override fun setProgressText(text: String) {
        progressText.text = text
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
