/*
 * Shows a web page in an in-app WebView under a title bar: start packs the URL and a display name
 * into the launching Intent, and onCreate reads them back to set the title and load the page with
 * JavaScript enabled. Back steps through the page history before closing, and tapping the title
 * bar closes at once.
 */
package com.jaldedex.fastcleaner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class WebActivity extends BaseActivity {
    private static String EXTRA_URL = "url";
    private static String EXTRA_NAME = "name";


    @BindView(R.id.bar_title)
    TextView mBarTitle;
    @BindView(R.id.bar_icon)
    ImageView mBarIcon;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    private String url;
    private String title;
    private WebView webView;

    /**
     * Building the Intent here keeps the extra keys matching what onCreate reads.
     */
    public static void start(Context context, String url, String name) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_URL, url);
        intent.putExtra(WebActivity.EXTRA_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_NAME);

        setTitleBar(mBarLayout, R.drawable.icon_back, title);
        // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
        // handing it to an external browser.
        webView = findViewById(R.id.activity_main_webview);
        // 新建WebViewClient类
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; only at its first page does back close the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.bar_layout, R.id.bar_icon, R.id.bar_title})
    public void onViewClicked(View view) {
        // All three title bar ids close the activity, so a tap on the icon, the text or the bar
        // around them acts the same.
        switch (view.getId()) {
            case R.id.bar_layout:
            case R.id.bar_icon:
            case R.id.bar_title:
                finish();
                break;
        }
    }
}
