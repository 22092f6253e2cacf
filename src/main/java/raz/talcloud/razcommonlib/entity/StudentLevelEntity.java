/*
 * Holds one level bucket: student number, a percent string, a category name and explanation, and a
 * selection flag.
 */
package raz.talcloud.razcommonlib.entity;

public class StudentLevelEntity {

    /**
     * cat_name : jdgi等等发送
     */
    public int number;
    public String percent;
    public String cat_name;
    public String cat_name_explain;
    public boolean isSelect;
}
