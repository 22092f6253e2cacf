/*
 * Holds one part-of-speech entry of a word: its part label and the list of meanings shown in the
 * sample JSON.
 */
package raz.talcloud.razcommonlib.entity;

import java.util.List;

public class Parts {

    /*
    * {
            "part":"n",
            "means":["名词","[pl.]名词复数"]
        }
        *
        * */
    private String part;//词性
    private List<String> means;//对应释义

    public List<String> getMeans() {
        return means;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    /**
     * Despite its name this is the only setter for means; it stores the given list reference
     * itself, so later changes to that list show through getMeans.
     */
    public void setString(List<String> means) {
        this.means = means;
    }

    @Override
    public String
    toString() {
        return "Parts{" +
                "part='" + part + '\'' +
                ", means=" + means +
                '}';
    }
}
