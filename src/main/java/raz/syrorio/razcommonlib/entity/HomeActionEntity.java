/*
 * Describes one home action by int id and name, icon, route and h5_url strings.
 */
package raz.syrorio.razcommonlib.entity;

public class HomeActionEntity {
    public int id;
    public String name;
    public String icon;
    public String route;
    public String h5_url;

}
