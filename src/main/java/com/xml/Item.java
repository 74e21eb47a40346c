/*
 * Holds one item's name, file name, image name, count and position; public construction always
 * supplies the name.
 */
package com.xml;

import org.xml.sax.helpers.DefaultHandler;

public final class Item extends DefaultHandler {
    public int count;
    public int position;
    public String name;
    public String fileName;
    public String imageName;

    private Item() {
    }

    public Item(String name) {
        this.name = name;
    }
}
