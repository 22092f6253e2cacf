/*
 * Holds one student's analysis row; the quiz correct rate stays a string such as "12.1%", while
 * time and read average score are ints.
 */
package raz.talcloud.razcommonlib.entity;

public class StudentAnalysisEntity  {

    /**
     * quiz_correct_rate : 12.1%
     * time : 20
     * read_average_score : 12
     */

    public String portrait;
    public String username;
    public String quiz_correct_rate;
    public int time;
    public String student_name;
    public int read_average_score;
}
