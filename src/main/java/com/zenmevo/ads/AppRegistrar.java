/*
 * Registers the app with a server through the update checker, resending up to five times. It
 * records in preferences that the call was made, and sets that record back to false after the
 * fifth failure.
 */
package com.zenmevo.ads;

import android.content.Context;

import com.base.common.AppPreferences;
import com.base.util.NetworkUtils;
import com.zenmevo.retrofit.api.ShareCallback;
import com.zenmevo.retrofit.loader.UpdateChecker;

public final class AppRegistrar {
	
	private static int attemptCount=0;
     private void sendRegistration(final Context context,final String domain,
			final String fieldsForInsert, final String data){
    	 UpdateChecker updateChecker = UpdateChecker.getInstance(context);
 		ShareCallback shareCallback = new ShareCallback() {
 			@Override
 			public void onFailure() {
 				attemptCount++;
 				if (attemptCount < 5) {
 					sendRegistration(context, domain, fieldsForInsert, data);
 				} else {
 					AppPreferences.getInstance(context)
 							.setGpAdCallToServer(false);
 				}

 			}

 			@Override
 			public void onSuccess(Object response) {
 			}
 		};

 		/**
 		 * EndPoint Call
 		 */
 		updateChecker.checkUpdate(shareCallback, domain, fieldsForInsert, data);
     }
     
 	public final void register(final Context context,final String domain,
 			final String fieldsForInsert){
 		// The counter is static and so shared by every registrar. Resetting it here gives each
 		// register call its own five attempts.
 		attemptCount=0;
 		if(!NetworkUtils.isNetworkAvailable(context)){
 			return;
 		}
 		sendRegistration(context,domain,fieldsForInsert,null);
 		// The flag is set to true as soon as the first request is sent, before any reply. Only the
 		// failure path resets it.
 		AppPreferences.getInstance(context).setGpAdCallToServer(true);
 		
 	}
     

    
}
