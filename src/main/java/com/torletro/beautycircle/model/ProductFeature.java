/*
 * A featured product with link and promotion metadata that can be stored as a Cache entry keyed by
 * class name and id.
 */
package com.torletro.beautycircle.model;

import com.renvivel.model.Model;

import java.util.Date;

public class ProductFeature extends Model implements Cache.CacheItem {
	public Long id;
	public String productTitle;
	public Date lastModified;
	public String imgUrl;
	public String imgOriginal;
	public String productDescription;
	public String productType;
	public String locale;
	public Metadata metadata;

	public static class Metadata extends Model {
		public String buyLink;
		public String tryLink;
		public String infoLink;
		public Promotion promotion;
	}

	public static class Promotion extends Model {
		public String promotionBanner;
		public String promotionPage;
	}

	@Override
	public Long getId() {
		return id;
	}


	@Override
	public String getCacheKey() {
		// Simple class name plus id, so id 42 gives ProductFeature_42 and subclasses get distinct
		// keys.
		return this.getClass().getSimpleName()+ "_" + id;
	}

	@Override
	public Cache toCache() {
		final Cache cache = new Cache();
		cache.id = getCacheKey();
		cache.type = this.getClass().getName();
		cache.lastModified = this.lastModified;
		// The model's toString text becomes the cached data, and lastModified is copied onto the
		// entry.
		cache.data = toString();
		return cache;
	}

}
