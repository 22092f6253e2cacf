package raz.syrorio.razcommonlib.entity;

import java.util.List;

import raz.talcloud.razcommonlib.entity.Parts;

/**
 * One pronunciation entry of a dictionary answer: British and American phonetics and their
 * audio; field names are the JSON keys.
 */
public class Symbols {
    private String ph_en;
    private String ph_am;
    private String ph_en_mp3;
    private String ph_am_mp3;
    private List<Parts> parts;

    public String getPh_en() {
        return ph_en;
    }

    public String getPh_am() {
        return ph_am;
    }

    public String getPh_en_mp3() {
        return ph_en_mp3;
    }

    public String getPh_am_mp3() {
        return ph_am_mp3;
    }

    public List<Parts> getParts() {
        return parts;
    }

    @Override
    public String toString() {
        return "Symbols{" +
                "ph_en='" + ph_en + '\'' +
                ", ph_am='" + ph_am + '\'' +
                ", ph_en_mp3='" + ph_en_mp3 + '\'' +
                ", ph_am_mp3='" + ph_am_mp3 + '\'' +
                '}';
    }
}
