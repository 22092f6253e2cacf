package raz.talcloud.razcommonlib.entity;

/**
 * One line of the gardener bean statement.
 */
public class SnowBeanDetailEntity {
    public String name;
    public String create_time;
    public String score;
    public String balance;
}
