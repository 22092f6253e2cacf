/*
 * Holds a name, portrait, integer read_score and update_time string.
 */
package raz.talcloud.razcommonlib.entity;

public class RankEntity {
    public String name;
    public String portrait;
    public int read_score;
    public String update_time;
}
