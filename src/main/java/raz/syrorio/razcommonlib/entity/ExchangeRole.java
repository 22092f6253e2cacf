/*
 * Pairs a role id with a role name; the constructor sets both public fields.
 */
package raz.syrorio.razcommonlib.entity;

public class ExchangeRole {
    public int roleId;
    public String roleName;

    public ExchangeRole(int roleId, String roleName) {
        this.roleId = roleId;
        this.roleName = roleName;
    }
}
