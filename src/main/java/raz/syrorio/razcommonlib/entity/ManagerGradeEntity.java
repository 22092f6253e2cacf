/*
 * Groups a grade's code and name with its classes and a selection flag that starts false.
 */
package raz.syrorio.razcommonlib.entity;

import java.util.List;

public class ManagerGradeEntity {
    public String grade_code;
    public String grade_name;
    public List<ManagerClassEntity> class_info;
    public boolean isSelect=false;//是否选中
}
