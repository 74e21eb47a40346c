package base.retrofit.face;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

/**
 * File Name    : SafeUrlConnectionClient.java
 * Description  : This class wraps UrlConnectionClient and returns null
 * instead of throwing when a connection cannot be opened
 * format of the type : class
 */
public final class SafeUrlConnectionClient extends UrlConnectionClient {

    /**
     * The IOException is printed and swallowed, so a connection that cannot be opened comes back
     * as null, and the printed trace is the only record of the cause.
     */
    @Override
    protected final HttpURLConnection openConnection(Request request) {

        HttpURLConnection connection;
        try {
            connection = super.openConnection(request);

        } catch (IOException e) {
            e.printStackTrace();
            connection = null;
        }

        return connection;
    }

}
