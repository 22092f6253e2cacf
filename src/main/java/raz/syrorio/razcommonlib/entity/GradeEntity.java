/*
 * Holds a grade's code and name, its class list and a set of chosen positions.
 */
package raz.syrorio.razcommonlib.entity;

import java.util.List;
import java.util.Set;

public class GradeEntity {
    public int grade_code;
    public String name;
    public List<KlassEntity> class_list;
    public Set<Integer> selectPosSet;//班级多选时的选择位置位置集合
}
