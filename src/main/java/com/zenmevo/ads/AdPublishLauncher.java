/*
 * Sends a publish request to a given domain, tagged with the last two segments of the app's
 * package name, and resends it after failures. The static publishing flag turns away new calls
 * while a request is in flight. It is cleared on success or after the fifth failed attempt.
 */
package com.zenmevo.ads;

import android.content.Context;

import com.base.util.NetworkUtils;
import com.zenmevo.retrofit.api.ApiClient;
import com.zenmevo.retrofit.api.ShareCallback;
import com.zenmevo.retrofit.loader.RetrofitPublisher;

public final class AdPublishLauncher {

	public static volatile boolean publishing = false;

	private static int attemptCount = 0;

	Context context;

	String packageTag;

	public AdPublishLauncher(Context context) {

		this.context = context;
		String pkg = this.context.getPackageName();
		String[] pks = pkg.split("\\.");
		int len = pks.length - 1;
		// For a package name such as a.b.c the tag is "bc". The name needs at least two segments,
		// or the index goes negative.
		packageTag = pks[len - 1] + pks[len];

	}

	public final void publish(final String domain, final PublishListener l,
			final String data) {
		if (publishing) {
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(context)) {
			return;
		}
		attemptCount = 0;
		requestPublish(context, domain, packageTag, l, data);
		publishing = true;
	}

	private void requestPublish(final Context context, final String domain,
			final String fieldsForInsert, final PublishListener l, final String data) {

		RetrofitPublisher publisher = RetrofitPublisher.getInstance(context);
		ShareCallback cb = new ShareCallback() {
			@Override
			public void onFailure() {
				attemptCount++;
				// This allows five requests in all: failures counted 1 to 4 resend, and the fifth
				// clears the flag without calling the listener.
				if (attemptCount < 5) {
					requestPublish(context, domain, fieldsForInsert, l, data);
				} else {
					publishing = false;
				}
			}
            
			@Override
			public void onSuccess(Object response) {
				publishing = false;
				if (l != null) {
					l.onPublished();
				}
			}
		};

		/**
		 * EndPoint Call
		 */
		ApiClient.getSecondaryApi(domain).getAppsPublish(data, fieldsForInsert, new RetrofitPublisher.RetrofitShareCallBackHelper(
				publisher, cb));
	}

}
