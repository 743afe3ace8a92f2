/*
 * Loads the URL passed by launch into a WebView with JavaScript and DOM storage on; without the
 * url extra the screen finishes before any view is set up. The back key walks the page history
 * before leaving, and the WebView is destroyed with the screen.
 */
package com.galtadex.android.view.cloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

/**
 * A cloud web page (the 4G data-plan recharge page) in a WebView; links stay in the page and the
 * back key goes back through its history first.
 */
public class AcNord0429WebActivity extends AcNord0429WithBackActivity {
    private static final String EXTRA_URL = "url";
    private WebView webView;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, AcNord0429WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_URL) != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        webView = findViewById(R.id.id__webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // webView is null when parseIntent rejected the intent, since initView never ran.
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
