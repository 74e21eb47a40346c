package com.base.util;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view a page shows its content in.
 */
public final class ContentWebView extends WebView {
    /**
     * Built only in code; with no AttributeSet constructor it cannot be inflated from layout XML.
     */
    public ContentWebView(Context context) {
        super(context);
    }
}
