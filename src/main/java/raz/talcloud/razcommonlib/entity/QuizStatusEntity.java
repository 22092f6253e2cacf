package raz.talcloud.razcommonlib.entity;

import com.google.gson.q.c_2;

import java.util.List;

//答题状态
public class QuizStatusEntity {

    /**
     * total_student : 3
     */
    @c_2("total_student")
    public int totalStudent;
    /**
     * totalStudent arrives on its own and is never computed from the three list sizes.
     */
    @c_2("wrong_list")
    public List<StudentEntity> wrongList;
    @c_2("right_list")
    public List<StudentEntity> rightList;
    @c_2("not_answer_list")
    public List<StudentEntity> notAnswerList;


}
