package com.quarevex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import base.ads.loader.AdLoaderCustom;

import com.bangladigitalapps.allexamresult.R;
import com.base.activity.MainActivity;
import com.base.common.AppPreferences;
import com.base.common.ProjectConfig;
import com.base.util.ActivityViewHelper;
import com.base.util.BaseFragment;
import com.base.util.ContentWebView;
import com.base.util.NetworkHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmevo.ads.GpNativeAdView;
import com.zenmevo.retrofit.database.GpadDatabaseHelper;

public final class PageFragment extends BaseFragment
{
  private static DisplayOptionsHolder unused;
  private static DisplayImageOptions imageOptions;
  /**
   * The shared ImageLoader instance is fetched once, when the class loads.
   */
  private static ImageLoader imageLoader = ImageLoader.getInstance();
  boolean loaded;
  public String contentPath;
  ProgressBar progressBar;
  public String pageTitle;
  private View rootView;
  public static boolean pageActive;
  public int position = 0;
  WebSettings webSettings;
  public int visits = 0;
  LinearLayout adContainer;
  LinearLayout topAdContainer;
  RelativeLayout webContainer;
  GpadDatabaseHelper settings;
  public int pageIndex;
  public String pageLabel;
  public int sectionId;

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.fragment_page, container, false);
    this.progressBar = ((ProgressBar)this.rootView.findViewById(R.id.progressBar));
    this.webContainer = ((RelativeLayout)this.rootView.findViewById(R.id.webContainer));
    ContentWebView webView = new ContentWebView(getActivity());
    webView.setWebViewClient(new WebViewClient()
    {
      // Runs when loading ends; loaded becomes true and the progress bar is hidden.
      public void onPageFinished(WebView view, String url)
      {
        PageFragment.this.loaded = true;
        PageFragment.this.progressBar.setVisibility(View.GONE);
      }
    });
    // Index 0 makes the WebView the first child, so in this RelativeLayout the views after it are
    // drawn over it.
    this.webContainer.addView(webView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    webView.loadUrl("file:///android_asset/" + this.contentPath);
    return this.rootView;
  }
}
