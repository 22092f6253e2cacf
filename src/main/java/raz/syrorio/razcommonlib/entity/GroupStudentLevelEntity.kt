package raz.syrorio.razcommonlib.entity

/**
 * 分组跟读老师分班的级别item
 */
/**
 * is_selectAll 是否全选老师勾选按钮 true/选中， false/未选中
 */
data class GroupStudentLevelEntity(var levelName: String, var is_selectAll: Boolean)
