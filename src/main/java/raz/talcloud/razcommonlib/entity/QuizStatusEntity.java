/*
 * Reports how students did on a question: a total count plus separate student lists for wrong,
 * right and unanswered, each mapped from a snake_case JSON key.
 */
package raz.talcloud.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//答题状态
public class QuizStatusEntity {

    /**
     * total_student : 3
     */
    @SerializedName("total_student")
    public int totalStudent;
    @SerializedName("wrong_list")
    public List<StudentEntity> wrongList;
    @SerializedName("right_list")
    public List<StudentEntity> rightList;
    @SerializedName("not_answer_list")
    public List<StudentEntity> notAnswerList;


}
