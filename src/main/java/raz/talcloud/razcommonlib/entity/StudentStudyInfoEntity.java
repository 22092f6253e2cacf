/*
 * Sums up a student's study in one group; pass_percent is a float to hold values like 22.22, while
 * the other scores are ints.
 */
package raz.talcloud.razcommonlib.entity;

public class StudentStudyInfoEntity {


    /**
     * total : 2
     * group_id : 644
     * group_name : 单词班
     * quiz_score : 80
     * pass_percent : 22.22
     * words_num : 84
     * read_score : 85
     */

    public int total;
    public String group_id;
    public String group_name;
    public int quiz_score;
    public float pass_percent;
    public int words_num;
    public int read_score;
}
