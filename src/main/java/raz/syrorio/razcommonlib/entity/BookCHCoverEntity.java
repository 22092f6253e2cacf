package raz.syrorio.razcommonlib.entity;

/**
 * One theme of the Chinese book room; field names are the JSON keys.
 */
public class BookCHCoverEntity {
    public String tid;
    public String name;
    public String pic;
    public String desc;
    public String background;
}
