package raz.syrorio.razcommonlib.entity;

import java.util.List;

/**
 * A search answer: the books found, the levels they belong to and their number.
 */
public class SearchResult {
    public List<BookBean> list;
    public List<String> level_name;
    public int total;
}
