package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;

/**
 * Metadata stored with an uploaded file; redirectUrl is where a tap on the file leads.
 */
public class FileMetadata extends Model {
    public Uri redirectUrl;
}
