/*
 * drawerId and entryId are the category index and the item's index within that category.
 */
package com.materialsearchview.db;

/**
 * One row of table_search.
 */
public final class SearchEntry {
    public int drawerId;
    public int entryId;
    public int pageId;
    public int pageSectionId;
    public String hint;
    public String imageUrl;
}
