/*
 * Holds one bean task as Gson maps it: annotated fields take snake_case keys, and the rest match
 * their own names.
 */
package raz.syrorio.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

public class BeanTaskEntity {

    public int id;

    /**
     * Private, so other code reaches it through the accessors below; with no SerializedName,
     * Gson's default naming maps it from the key taskType.
     */
    private int taskType ;

    public String name;

    public String description;

    public String pic;

    @SerializedName("redirect_link")
    public BannerEntity redirectLink;

    public int score;

    public int status;

    @SerializedName("task_finish_num")
    public int taskFinishNum;

    @SerializedName("task_receive_score")
    public int taskReceiveScore;

    @SerializedName("limit_num")
    public int limitNum;

    @SerializedName("button_title")
    public String buttonTitle;

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

}
