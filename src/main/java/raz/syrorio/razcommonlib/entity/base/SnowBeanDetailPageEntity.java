/*
 * One page of a paged list of T items plus a bean total. The paging numbers arrive as strings and
 * need parsing before use.
 */
package raz.syrorio.razcommonlib.entity.base;

import java.util.List;

public class SnowBeanDetailPageEntity<T> {
    public List<T> data;
    public List<T> all_list;
    public int bean_total;
    public String total;
    public String per_page;
    public String current_page;
}
