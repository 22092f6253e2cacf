/*
 * Holds a name and portrait with integer num and rank.
 */
package raz.talcloud.razcommonlib.entity;

public class RankMainEntity {
    public String name;
    public String portrait;
    public int num;
    public int rank;
}
