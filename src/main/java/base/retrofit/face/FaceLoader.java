/*
 * Fetches the config through getFace and writes it into AppPreferences: two integer flags, the
 * loaded marker, the result count and each result's two strings keyed by index. Only after that
 * does it report to the optional caller callback. The context is held statically and replaced by
 * every getInstance call, so getInstance must run before loadFaces. A failed request only clears
 * the loaded marker and writes nothing else.
 */
package base.retrofit.face;

import android.content.Context;

import base.data.prefs.AppPreferences;
import base.retrofit.model.ConfigResponse;
import base.retrofit.model.ResultItem;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * File Name    : FaceLoader.java
 * Description  : Singleton which loads the config from the server and stores its values in the preferences
 * format of the type : object
 */
public final class FaceLoader extends BaseLoader<Long> {

    private static final FaceLoader instance = new FaceLoader();
    private static Context context;

    private FaceLoader() {
    }

    public static FaceLoader getInstance(Context context) {

        // Overwrites the shared context on each call; the Retrofit callbacks read it only when the
        // response arrives, so they use the most recently passed context.
        FaceLoader.context = context;
        return instance;
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        return new CloneNotSupportedException();
    }


    public final void loadFaces(final LoadCallback callback) {

        faces.getFace(new Callback() {

            @Override
            public final void success(Object o, Response response) {

                ConfigResponse data = (ConfigResponse) o;

                AppPreferences pboolPrefs = AppPreferences.getInstance(context);
                // Each value goes under keyPrefix plus the instance's key name and is committed
                // synchronously before the next write starts.
                pboolPrefs.editor.putInt(AppPreferences.keyPrefix + pboolPrefs.pboolKey, data.pbool.intValue());
                pboolPrefs.editor.commit();

                AppPreferences enablePrefs = AppPreferences.getInstance(context);
                enablePrefs.editor.putInt(AppPreferences.keyPrefix + enablePrefs.enableKey, data.enable.intValue());
                enablePrefs.editor.commit();


                // Marks the config as loaded before the list is processed, in memory only and not
                // committed to the preferences file.
                AppPreferences.getInstance(context).configLoaded = true;


                List<ResultItem> result = data.result;


                // A null or empty list leaves the count and item strings from any earlier load in
                // place, so readers may still see the previous items.
                if (result != null && result.size() > 0) {

                    AppPreferences countPrefs = AppPreferences.getInstance(context);
                    countPrefs.editor.putInt(AppPreferences.keyPrefix + countPrefs.resultCountKey, result.size());
                    countPrefs.editor.commit();


                    // Item i is stored under wboolBKeyPrefix + i and wboolIKeyPrefix + i, so the
                    // third item uses index 2. An item with either string null is skipped but
                    // still counted in the stored size, which can leave gaps in the indexes.
                    for (int i = 0; i < result.size(); i++) {

                        if (result.get(i).wboolB != null && result.get(i).wboolI != null) {
                            try {

                                AppPreferences.getInstance(context).saveString(AppPreferences.wboolBKeyPrefix + i,
                                        result.get(i).wboolB);
                                AppPreferences.getInstance(context).saveString(AppPreferences.wboolIKeyPrefix + i,
                                        result.get(i).wboolI);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }

                // Runs only after every preference is written, so a listener can read the new
                // values at once.
                if (callback != null) {
                    callback.onSuccess("success", data);
                }


            }

            @Override
            public final void failure(RetrofitError error) {

                AppPreferences.getInstance(context).configLoaded = false;

                if (callback != null) {
                    callback.onFailure();
                }

            }
        });

    }


}
