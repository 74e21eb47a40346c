/*
 * Builds a list of Category objects, one for each element whose local name is Name, titled with
 * that element's trimmed text. The buffer is replaced at every start tag, and end tags of other
 * elements add nothing.
 */
package com.xml;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class NameParser extends DefaultHandler {
    public ArrayList<Category> names = new ArrayList();
    public StringBuilder text = null;

    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        this.text = new StringBuilder();
    }

    public final void endElement(String uri, String localName, String qName) throws SAXException {
        // Only a Name end tag creates a category, and sortOrder, enabled and items stay at their
        // defaults.
        if (localName.equals("Name")) {
            this.names.add(new Category(this.text.toString().trim()));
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
