package com.zenmevo.ads;

/**
 * Told when a publish request has succeeded.
 */
public interface PublishListener {
	void onPublished();
}
