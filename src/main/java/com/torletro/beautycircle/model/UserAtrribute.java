package com.torletro.beautycircle.model;

import com.renvivel.model.Model;

/**
 * The face and hair attributes a user fills in for look suggestions.
 */
public class UserAtrribute extends Model {
    public String skinType;
    public String skinColor;
    public String eyeColor;
    public String lashLength;
    public String hairType;
    public String hairTexture;
    public String hairColor;
    public Boolean isSensitive;
}
