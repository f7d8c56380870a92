/*
 * A post whose id comes from subPostId instead of the base fields.
 */
package com.torletro.beautycircle.model;

public class SubPost extends PostBase {
	@Override
	public Long getId() { return subPostId; }

	public Long	subPostId;
}
