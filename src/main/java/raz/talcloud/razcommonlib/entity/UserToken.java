/*
 * Holds a token string with its long expires_in value.
 */
package raz.talcloud.razcommonlib.entity;

public class UserToken {
    public String token;
    public long expires_in;
}
