/*
 * Holds a district name and its integer area code.
 */
package raz.talcloud.razcommonlib.entity;

public class AreaEntity {
    public String district;
    public int area_code;
}
