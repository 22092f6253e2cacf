/*
 * Holds the evaluation of one spoken sentence: its text, an overall integer score, a fluency
 * object and per-word details in snt_details.
 */
package raz.talcloud.razcommonlib.entity;

import raz.syrorio.razcommonlib.entity.Fluency;
import raz.syrorio.razcommonlib.entity.WordDetail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SentDetail {


    /**
     * text : I have a cat.
     * score : 70
     * snt_details : [{"word_score":85,"word_text":"I","word_is_proper":0,"word_phonetic":"aI ca3 =I ","tag":1},{"word_score":12,"word_text":"have","word_is_proper":0,"word_phonetic":"hav2","tag":1},{"word_score":12,"word_text":"a","word_is_proper":0,"word_phonetic":"c5","tag":1},{"word_score":85,"word_text":"cat","word_is_proper":0,"word_phonetic":"k{1 t3","tag":1}]
     */

    @SerializedName("text")
    public String text;
    /**
     * This is the sentence-level score; each snt_details entry carries its own word score. In the
     * sample, "I" scores 85 and "have" scores 12 within a sentence scored 70.
     */
    @SerializedName("score")
    public int score;

    @SerializedName("fluency")
    public Fluency fluency;

    @SerializedName("snt_details")
    public List<WordDetail> snt_details;

}
