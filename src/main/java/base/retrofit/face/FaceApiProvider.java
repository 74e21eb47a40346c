/*
 * Lazily builds one RestAdapter, shared process-wide, on an endpoint joined from five parts, then
 * returns a new Faces proxy from it on each call. Any exception while building or creating is
 * printed and turns into a null result.
 */
package base.retrofit.face;

import base.data.prefs.AppPreferences;
import base.retrofit.model.ConfigResponse;
import base.retrofit.model.ResultItem;
import retrofit.RestAdapter;

/**
 * File Name    : FaceApiProvider.java
 * Description  : Builds and caches the rest adapter and creates the api interface from it
 */
public final class FaceApiProvider {

    private static RestAdapter restAdapter;

    public static Faces getFaces() {
        try {

            // The endpoint is read only when the adapter is first built, so later changes to
            // AppPreferences.hostName do not reach the cached adapter.
            if (restAdapter == null) {

                String point = ConfigResponse.getHttpPrefix() + BaseHost.value + ApiPath.value + AppPreferences.hostName + ResultItem.getPackagePrefix();

                restAdapter = new RestAdapter.Builder().setEndpoint(point)
                        .setClient(new SafeUrlConnectionClient())
                        .setLogLevel(RestAdapter.LogLevel.FULL)
                        .build();

            }

            return restAdapter.create(Faces.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



}
