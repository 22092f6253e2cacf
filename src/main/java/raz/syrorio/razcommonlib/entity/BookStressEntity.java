package raz.syrorio.razcommonlib.entity;

public class BookStressEntity {

    public String story_word;
    public String frequency_word;
    public String word_count;
}
