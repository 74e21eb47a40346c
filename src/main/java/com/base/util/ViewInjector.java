/*
 * Recolours text by walking a view tree depth first from the given root.
 */
package com.base.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ViewInjector {
    /**
     * Sets the colour on each TextView under the view.
     */
    public static void inject(View view, Integer textColour) {
        // A TextView is coloured and not searched further; this also covers its subclasses such as
        // buttons.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColour);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                inject(group.getChildAt(i), textColour);
            }
        }
    }
}
