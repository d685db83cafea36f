/*
 * Shows the terms page picked by the "status" extra: "0" sign-up terms, "1" log-in terms, "2"
 * merchant terms, loaded from the gateway's /terms?type=<status> page.
 */
package im.thebot.business.activity.user

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import im.thebot.business.R
import im.thebot.business.base.Constants
import im.thebot.business.util.StatusBarUtil

class WebviewActivity : AppCompatActivity() {

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        val status = intent.getStringExtra("status") ?: "0"
        findViewById<TextView>(R.id.title_center).text = when (status) {
            "1" -> "Log In Terms"
            "2" -> "Merchant Terms"
            else -> "Sign Up Terms"
        }
        findViewById<View>(R.id.title_left).setOnClickListener { onBackPressed() }
        webView = findViewById(R.id.webview)
        // Links inside the terms stay in this view instead of opening a browser.
        webView!!.webViewClient = WebViewClient()
        webView!!.loadUrl(Constants.urlGatewayBiz() + "/terms?type=" + status)
    }

    override fun onBackPressed() {
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
