/*
 * Pairs a pronounced word with its word count, which is kept as a string rather than a number.
 */
package raz.talcloud.razcommonlib.entity;

public class PronounceStressEntity {

    public String pronounce_word;
    public String word_count;
}
