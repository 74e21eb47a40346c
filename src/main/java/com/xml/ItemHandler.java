/*
 * Collects Item objects from SAX events, one for each element whose local name is Name. At a Name
 * start tag its image and fileName attributes are captured, the element's character data builds up
 * in text, and at the end tag a new Item with the trimmed text and those two attribute values is
 * appended to items. The fields text, image and fileName are shared by the three callbacks and are
 * reset at every start tag.
 */
package com.xml;

import android.app.Activity;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ItemHandler extends DefaultHandler {
    private String currentTag = null;
    private Activity activity;
    public String image = null;
    public String fileName = null;
    public ArrayList<Item> items = new ArrayList();
    public StringBuilder text = null;

    public ItemHandler(Activity activity) {
        this.activity = activity;
    }

    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Every start tag resets the buffer and both attribute values. A Name element with a child
        // element therefore keeps only the text that comes after the child's start tag, and loses
        // its own attributes.
        this.text = new StringBuilder();
        this.image = new String();
        this.fileName = new String();
        if (localName.equals("Name")) {
            if (attributes != null && attributes.getLength() > 0) {
                for (int i = 0; i < attributes.getLength(); i++) {
                    String attributeName = attributes.getLocalName(i);
                    if (attributeName.equals("image")) {
                        this.image = "" + attributes.getValue(i);
                    }
                    if (attributeName.equals("fileName")) {
                        this.fileName = "" + attributes.getValue(i);
                    }
                }
                return;
            }
            return;
        }
    }

    public final void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equals("Name")) {
            Item item = new Item(this.text.toString().trim());
            item.imageName = this.image;
            item.fileName = this.fileName;
            this.items.add(item);
        }
    }

    public final void characters(char[] ch, int start, int length) {
        // Chunks are joined as they come; the whole text is trimmed at the end tag.
        this.text.append(ch, start, length);
    }


    public final void startDocument() throws SAXException {
    }


    public final void endDocument() throws SAXException {
    }
}
