package base.retrofit.face;

/**
 * File Name    : LoadCallback.java
 * Description  : Result of a load
 * format of the type : callback
 */
public interface LoadCallback {

    void onSuccess(String type, Object object);

    /**
     * Carries no cause, so a failure can only be counted.
     */
    void onFailure();

}
