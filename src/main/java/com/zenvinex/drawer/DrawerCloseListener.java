package com.zenvinex.drawer;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.base.activity.MainActivity;

/**
 * Notifies the main activity once the drawer has closed, if a close was requested.
 */
public final class DrawerCloseListener implements DrawerLayout.DrawerListener {
	
	private MainActivity activity;

	/**
	 * When set, the next drawer close is forwarded to the activity and the flag is cleared.
	 */
	public boolean pendingClose;

	/**
	 * Holds the activity for the listener's lifetime.
	 */
	public DrawerCloseListener(final MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onDrawerClosed(final View drawer) {
		// Ignores closes that were not requested, such as user swipes; one request is consumed by
		// one close.
		if (pendingClose) {
			pendingClose = false;
			activity.onDrawerHidden();
		}
	}

	@Override
	public void onDrawerOpened(final View drawerView) {
	}

	@Override
	public void onDrawerSlide(final View drawerView, final float slideOffset) {
	}

	@Override
	public void onDrawerStateChanged(final int newState) {
	}
}
