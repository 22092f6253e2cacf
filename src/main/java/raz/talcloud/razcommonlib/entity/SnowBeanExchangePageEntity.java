/*
 * Pairs a bean total with a list of prizes whose element type T is chosen by the caller.
 */
package raz.talcloud.razcommonlib.entity;

import java.util.List;

public class SnowBeanExchangePageEntity<T> {
    public int bean_total;
    public List<T> prize_list;
}
