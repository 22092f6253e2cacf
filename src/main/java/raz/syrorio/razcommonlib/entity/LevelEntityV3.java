package raz.syrorio.razcommonlib.entity;

import com.google.gson.q.c_2;

import java.util.List;

public class LevelEntityV3{
    public List<CatEntityV3> category;

    /**
     * The annotation carries the key grade_name, which differs from the field name.
     */
    @c_2("grade_name")
    public String gradeName;

}
