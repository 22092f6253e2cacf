/*
 * Holds one score record. Field names match the JSON keys directly, and times stay as strings. The
 * scores and pass_percent are floats, so values such as 1.0 fit.
 */
package raz.talcloud.razcommonlib.entity;

public class ScoreInfoEntity {


    /**
     * id : 1
     * total : 12
     * status : 1
     * create_time : 2017-08-08 16:18:39
     * update_time : 2017-08-16 13:55:05
     * subject : 1
     * words_num : 12
     * read_score : 100
     * quiz_score : 100
     * pass_percent : 1.0
     * is_passed : 1
     * voice_paths : ,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,
     */

    public int id;
    public int total;
    public int status;
    public String create_time;
    public String update_time;
    public int subject;
    public int words_num;
    public float read_score;
    public float quiz_score;
    public float pass_percent;
    public int is_passed;
    public String voice_paths;
}
