/*
 * Fills the web-view layout, taking its title text from the intent and loading the intent's URL
 * into a WebView with JavaScript turned on.
 */
package com.renrevex.merchants.webview.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;

/**
 * Shows the web page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.normal_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
