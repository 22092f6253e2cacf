package raz.syrorio.razcommonlib.entity;

/**
 * The version-info answer: the update description sits under data.
 */
public class ClientUpgrade {
    public UpdateInfo data;
}
