/*
 * Plain holder for a word lookup result: a word name, an is_CRI string and a list of Symbols, with
 * one getter and one setter per field. toString prints all three fields, and the symbols list
 * appears through the list's own toString.
 */
package raz.syrorio.razcommonlib.entity;

import java.util.List;

public class WordResultEntity {
    private String word_name;
    private String is_CRI;
    private List<Symbols> symbols;

    public String getIs_CRI() {
        return is_CRI;
    }

    public List<Symbols> getSymbols() {
        return symbols;
    }

    public String getWord_name() {
        return word_name;
    }

    public void setIs_CRI(String is_CRI) {
        this.is_CRI = is_CRI;
    }

    public void setSymbols(List<Symbols> symbols) {
        this.symbols = symbols;
    }

    public void setWord_name(String word_name) {
        this.word_name = word_name;
    }

    @Override
    public String toString() {
        return "WordResultEntity{" +
                "word_name='" + word_name + '\'' +
                ", is_CRI='" + is_CRI + '\'' +
                ", symbols=" + symbols +
                '}';
    }
}
