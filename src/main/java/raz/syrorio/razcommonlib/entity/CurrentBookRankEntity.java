package raz.syrorio.razcommonlib.entity;

/**
 * The teacher's own place in a book's ranking; has_done is 1 once the book has been read.
 */
public class CurrentBookRankEntity {
    public String name;
    public String portrait;
    public int rank;
    public int read_score;
    public String update_time;
    public int has_done;
}
