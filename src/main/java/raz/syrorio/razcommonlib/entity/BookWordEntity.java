package raz.syrorio.razcommonlib.entity;

import java.util.List;

public class BookWordEntity {

    public List<WordCardEntity> frequency_words_list;
    public List<WordCardEntity> story_words_list;
    public String frequency_words_num;
    public String story_words_num;
}
