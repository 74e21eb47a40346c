/*
 * Tells a listener when the drawer has been shown or hidden.
 */
package com.zenvinex.drawer;

public interface DrawerCallback {

	void onDrawerShown();

	void onDrawerHidden();
}
