/*
 * A product comment with its creator and rating, plus a result page holding a total count, a list
 * of comments and a separate userComment.
 */
package com.torletro.beautycircle.model;

import com.renvivel.model.Model;

import java.util.ArrayList;

public class ProductComment extends Model {

	public long id;
	public long lastModified;
	public String comment;
	public Creator creator;
	public float rating;

	public static class ProductCommentResult extends Model {
		public Integer totalSize;
		public ArrayList<ProductComment> results;
		public ProductComment userComment;
	}
}
