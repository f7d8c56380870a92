/*
 * A look type record in which lastModified is a raw Long and the background image URL a plain
 * String.
 */
package com.torletro.beautycircle.model;

import com.renvivel.model.Model;

/**
 * LookType holds a single look type.
 */
public class LookType extends Model {
    public Long id = null;
    public Long lastModified = null;
    public String codeName = null;
    public String name = null;
    public String bgImgUrl = null;
    public Long bgImgId = null;

}
