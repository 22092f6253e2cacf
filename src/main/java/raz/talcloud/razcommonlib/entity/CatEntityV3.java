/*
 * Holds an integer cid together with a name string.
 */
package raz.talcloud.razcommonlib.entity;

public class CatEntityV3 {
    public int cid;
    public String name;
}
