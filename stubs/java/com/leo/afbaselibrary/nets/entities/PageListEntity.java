/*
 * Stand-in for com.leo.afbaselibrary (not served): one page of a paged list.
 */
package com.leo.afbaselibrary.nets.entities;

import java.util.List;

public class PageListEntity<T> {

    private List<T> content;
    private int totalPages;

    public List<T> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
