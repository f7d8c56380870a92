/*
 * Holds a product brand whose toString shows its name.
 */
package com.torletro.beautycircle.model;

import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.BeautyCircleResources;
import com.renvivel.model.Model;

public class ProductBrand extends Model {

	public long id;
	public String brandName;


	@Override
	public String toString() {
		return brandName;
	}

	/**
	 * Builds a placeholder brand with id -1 whose name is the localized brand label from app
	 * resources.
	 */
	public static ProductBrand createDefaultBrand() {
		ProductBrand defaultBrand = new ProductBrand();
		defaultBrand.id = -1;
		defaultBrand.brandName = Globals.getAppContext().getString(BeautyCircleResources.string.bc_products_brand);
		return defaultBrand;
	}
}
