package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;

import java.util.ArrayList;

/**
 * A launcher tile of a tile group: its name, images and the link it opens.
 */
public class Tile extends Model {
    public String tileName;
    public Uri imgUrl;
    public ArrayList<Uri> imgUrls;
    public Uri link;
}
