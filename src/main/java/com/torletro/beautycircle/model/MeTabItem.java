/*
 * One entry on the Me tab: a name resource int, an optional count, a new-badge flag and the list
 * mode it selects.
 */
package com.torletro.beautycircle.model;

import com.renvivel.model.Model;

public class MeTabItem extends Model {
    public enum MeListMode {
        Unknown,
        Circle,
        Post,
        Look,
        Like,
        Follower,
        Following,
        Products,
        Photos
    }

    public int fieldNameRes;
    public Integer count;
    /**
     * Whether the tab's "new" badge shows.
     */
    public boolean isAlertNew;

    public MeListMode listMode;

}
