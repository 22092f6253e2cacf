package raz.syrorio.razcommonlib.entity.base;

import java.util.List;

/**
 * One page of a paged list: total is the number of items on all pages, data the items of this
 * page. Field names are read as JSON keys exactly as written.
 */
public class PageEntity<T> {
    public int total;
    public List<T> data;
}
