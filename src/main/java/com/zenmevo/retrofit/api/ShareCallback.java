/*
 * Adds nothing to ApiCallback; it only gives it a second name.
 */
package com.zenmevo.retrofit.api;

public interface ShareCallback extends ApiCallback {
}
