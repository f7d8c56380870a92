/*
 * Holds a post photo's id and the URI of its original image.
 */
package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;

public class PostPhoto extends Model{
	public Long id;
	public Uri originalUrl;
}
