/*
 * Adds nothing to PublishListener; it only gives it a second name.
 */
package com.zenmevo.ads;

public interface PublishCallback extends PublishListener {
}
