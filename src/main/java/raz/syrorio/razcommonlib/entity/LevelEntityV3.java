package raz.syrorio.razcommonlib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import raz.talcloud.razcommonlib.entity.CatEntityV3;

public class LevelEntityV3{
    public List<CatEntityV3> category;

    /**
     * The annotation carries the key grade_name, which differs from the field name.
     */
    @SerializedName("grade_name")
    public String gradeName;

}
