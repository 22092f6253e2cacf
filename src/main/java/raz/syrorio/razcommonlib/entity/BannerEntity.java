/*
 * Public-field banner record; BeanTaskEntity reuses this type for its redirect_link field.
 */
package raz.syrorio.razcommonlib.entity;

public class BannerEntity {


    public String name;
    public String img;
    public int type;
    public String ext_id;
    public String h5_url;

    public int id;
    public int is_pop;
    public int orientation;
    public String route;
}
