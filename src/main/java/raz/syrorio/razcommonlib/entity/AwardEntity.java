/*
 * Plain public-field award record; nothing checks or converts its values.
 */
package raz.syrorio.razcommonlib.entity;

public class AwardEntity {


    public String name;

    public String img;
    public int type;
    public int id;
    public int prize_id;
    public String hint;
}
