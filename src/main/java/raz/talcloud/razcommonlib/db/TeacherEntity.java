/*
 * A greenDAO entity for one teacher row, with public fields plus accessors. Most fields map
 * directly to columns. grade_name is a list that the nested StringListConverter turns into a
 * single JSON text column on write, and back into a list on read, using Gson. Primitive int fields
 * always hold a value, 0 when never set, while the boxed id and auth_status can be null.
 */
package raz.talcloud.razcommonlib.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * The signed-in teacher as the server sends it. LocalDataStore keys the row by the numeric
 * username.
 */
@Entity
public class TeacherEntity {

    /**
     * Boxed so it can be null before the row has a key.
     */
    @Id
    public Long id;
    public String username;
    public String name;
    /**
     * 1 男，2 女
     */
    public int sex;
    public String phone;
    public String portrait;
    public String school_name;
    /**
     * "3" 英语，"1" 语文
     */
    public String subject_id;
    /**
     * 0 普通老师，1 校长，2 年级主任，3 学科组长
     */
    public int role;
    /**
     * The role the teacher works in now, chosen on the client from role.
     */
    public int currentRole;
    /**
     * Kept as int, like is_b_terminal, so an unset value is 0 and cannot be told apart from an
     * explicit 0.
     */
    public int is_active;
    public int is_b_terminal;
    /**
     * Boxed, unlike the other ints, so an absent status can stay null instead of becoming 0.
     */
    public Integer auth_status;
    /**
     * columnType String means the table stores this list as the text produced by
     * StringListConverter.
     */
    @Convert(converter = StringListConverter.class, columnType = String.class)
    public List<String> grade_name;

    /**
     * Takes values in field order; grade_name arrives as a list, already converted from its text
     * column.
     */
    public TeacherEntity(Long id, String username, String name, int sex, String phone, String portrait,
            String school_name, String subject_id, int role, int currentRole, int is_active,
            int is_b_terminal, Integer auth_status, List<String> grade_name) {
        this.id = id;
        this.username = username;
        this.name = name;
        this.sex = sex;
        this.phone = phone;
        this.portrait = portrait;
        this.school_name = school_name;
        this.subject_id = subject_id;
        this.role = role;
        this.currentRole = currentRole;
        this.is_active = is_active;
        this.is_b_terminal = is_b_terminal;
        this.auth_status = auth_status;
        this.grade_name = grade_name;
    }

    /**
     * Leaves the ints at 0 and the references null, grade_name included.
     */
    public TeacherEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getSchool_name() {
        return this.school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSubject_id() {
        return this.subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public int getRole() {
        return this.role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getCurrentRole() {
        return this.currentRole;
    }

    public void setCurrentRole(int currentRole) {
        this.currentRole = currentRole;
    }

    public int getIs_active() {
        return this.is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getIs_b_terminal() {
        return this.is_b_terminal;
    }

    public void setIs_b_terminal(int is_b_terminal) {
        this.is_b_terminal = is_b_terminal;
    }

    public Integer getAuth_status() {
        return this.auth_status;
    }

    public void setAuth_status(Integer auth_status) {
        this.auth_status = auth_status;
    }

    /**
     * Returns the stored list itself, so changing it changes this entity's list.
     */
    public List<String> getGrade_name() {
        return this.grade_name;
    }

    public void setGrade_name(List<String> grade_name) {
        this.grade_name = grade_name;
    }

    /**
     * Stores grade_name as one JSON array text column.
     */
    public static class StringListConverter implements PropertyConverter<List<String>, String> {
        /**
         * Builds a new Gson on each call. The anonymous TypeToken subclass keeps the List<String>
         * element type that a plain List.class would lose. The text ["a","b"] becomes a
         * two-element list, and a null column gives null.
         */
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            return new Gson().fromJson(databaseValue, new TypeToken<List<String>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // Writes ["Grade 1"] for a one-item list; a null list becomes the text null, which
            // reads back as null.
            return new Gson().toJson(entityProperty);
        }
    }
}
