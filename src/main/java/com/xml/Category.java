/*
 * Holds one category's title, sort order, enabled flag and item list; only the title is set by a
 * constructor.
 */
package com.xml;

import java.util.ArrayList;

import org.xml.sax.helpers.DefaultHandler;

public final class Category extends DefaultHandler {
    public String title;
    public int sortOrder;
    public boolean enabled;
    public ArrayList<Item> items;

    public Category() {
    }

    public Category(String title) {
        this.title = title;
    }
}
