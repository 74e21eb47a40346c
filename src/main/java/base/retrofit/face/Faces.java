package base.retrofit.face;

import base.retrofit.model.ConfigResponse;
import retrofit.Callback;
import retrofit.http.GET;

/**
 * File Name    : Faces.java
 * Description  : This interface defines the GET methods of the api
 * format of the type : callback
 */
public interface Faces {

    /**
     * Both paths are resolved against the endpoint built in FaceApiProvider. The second path
     * returns only the version that FaceUpLoader compares.
     */
    @GET("/wp/mv2019_v1/gbool.json")
    void getFace(Callback<ConfigResponse> callback);

    @GET("/wp/mv2019_v1/gbool_up.json")
    void getFaceUp(Callback<VersionResponse> callback);

}
