package raz.syrorio.razcommonlib.entity;

import com.google.gson.q.c_2;

public class BeanTaskEntity {

    public int id;

    /**
     * The only field here reached through getTaskType and setTaskType; the other fields are read
     * directly.
     */
    private int taskType ;

    public String name;

    public String description;

    public String pic;

    @c_2("redirect_link")
    public BannerEntity redirectLink;

    public int score;

    public int status;

    @c_2("task_finish_num")
    public int taskFinishNum;

    @c_2("task_receive_score")
    public int taskReceiveScore;

    @c_2("limit_num")
    public int limitNum;

    @c_2("button_title")
    public String buttonTitle;

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

}
