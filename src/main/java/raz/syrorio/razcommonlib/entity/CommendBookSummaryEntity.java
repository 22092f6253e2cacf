/*
 * Summary counts and averages with one nested BookDetailEntity; quiz_correct_rate is a string
 * here, not a number.
 */
package raz.syrorio.razcommonlib.entity;

public class CommendBookSummaryEntity {

    public int total_count;
    public int submit_count;
    public BookDetailEntity book_detail;
    public String quiz_correct_rate;
    public int stress_word_count;
    public int stress_word_total;
    public int avg_read_score;
}
