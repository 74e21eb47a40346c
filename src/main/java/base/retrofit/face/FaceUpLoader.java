/*
 * Checks the remote version through getFaceUp and, when it is greater than the stored one, reloads
 * the config through FaceLoader. The new version is stored only after that reload succeeds. A
 * failed reload is retried immediately through recursion, and the retry counter is static, so
 * every chain shares it.
 */
package base.retrofit.face;

import android.content.Context;

import base.data.prefs.AppPreferences;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * File Name    : FaceUpLoader.java
 * Description  : Singleton which checks the remote version and reloads the config when it is newer,
 * a failed reload is retried up to ten times before the failure is reported
 * format of the type : object
 */
public final class FaceUpLoader extends BaseLoader<Long> {

    private static final FaceUpLoader instance = new FaceUpLoader();
    private static Context context;
    private static int retryCount;

    private FaceUpLoader() {
    }

    public static FaceUpLoader getInstance(Context context) {
        FaceUpLoader.context = context;
        return instance;
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        return new CloneNotSupportedException();
    }


    public final void loadFaceUp(final LoadCallback callback) {

        faces.getFaceUp(new Callback() {

            @Override
            public final void success(Object object, Response response) {

                VersionResponse versionResponse = (VersionResponse) object;

                // An equal or lower remote version does nothing and calls no callback, so a caller
                // only hears back on a newer version or a failed request.
                if (versionResponse.version.intValue()
                        > AppPreferences.getInstance(context).getVersion()) {

                    // Reset before each chain so earlier failures do not use up its retries.
                    // Starting from 0, the first attempt plus ten retries give eleven loads before
                    // onFailure is reported.
                    retryCount = 0;
                    loadItem(versionResponse.version.intValue()
                            , callback);



                }

            }

            @Override
            public final void failure(RetrofitError error) {

                if (callback != null) {
                    callback.onFailure();
                }

            }
        });

    }


    public final void loadItem(final int position, final LoadCallback callback) {

        FaceLoader.getInstance(context).loadFaces(new LoadCallback() {

            @Override
            public final void onSuccess(String type, Object object) {

                if (callback != null) {
                    callback.onSuccess(type, object);
                }
                // Saved after the caller's callback runs, so code inside that callback still sees
                // the old value from getVersion.
                AppPreferences.getInstance(context).setVersion(position);
            }

            @Override
            public final void onFailure() {

                if (retryCount < 10) {
                    retryCount++;
                    // Repeats with the same version and callback; the counter check above ends the
                    // recursion once it reaches 10.
                    loadItem(position, callback);
                } else if (callback != null) {
                    callback.onFailure();
                }

            }
        });

    }


}
