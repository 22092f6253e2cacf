package raz.syrorio.razcommonlib.entity

import com.google.gson.annotations.SerializedName

/**
 * 进入直播课获取到的数据
 */
data class IntoStudentEntity(
    var portrait: String?,//头像
    var name: String?,
    var username: String?,
    var school: String?,//学校
    @SerializedName("grade_class")
    var gradeClass: String?,//班级
    @SerializedName("class_code")
    var classCode: String?//班级code
)
