/*
 * In-app browser for web pages: loads the "url" extra. Started without one (the dashboard's
 * Analytics tile), it opens the advertisement analytics page for the signed-in merchant, built as
 * AnalyticsActivity builds it. The title bar shows the page's title.
 */
package im.thebot.business.activity.support

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import im.thebot.business.R
import im.thebot.business.base.App
import im.thebot.business.base.Constants
import im.thebot.business.util.StatusBarUtil

class BrowserActivity : AppCompatActivity() {

    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        StatusBarUtil.setStatusBarColor(this, R.color.status_color)
        val title = findViewById<TextView>(R.id.title_center)
        findViewById<View>(R.id.title_left).setOnClickListener { onBackPressed() }
        val url = intent.getStringExtra("url") ?: (Constants.urlGatewayBiz() + "/moblogin?mid="
                + App.userProfile?.mid
                + "&biztoken="
                + App.userProfile?.token
                + "&app=adplatform&landing=analytics_advertisement")
        webView = findViewById(R.id.webview)
        webView!!.settings.javaScriptEnabled = true
        webView!!.webViewClient = WebViewClient()
        webView!!.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                title.text = pageTitle
            }
        }
        webView!!.loadUrl(url)
    }

    override fun onBackPressed() {
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
