/*
 * Gson target for a task's total count and the list of students who have not finished it, each
 * given as a StudentEntity.
 */
package raz.syrorio.razcommonlib.entity;

import raz.talcloud.razcommonlib.entity.StudentEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnsubmitStuEntity {
    public int total;
    @SerializedName("unfinish_total")
    public int unfinishTotal;
    @SerializedName("unfinish_students")
    public List<StudentEntity> unfinishStudents;
}
