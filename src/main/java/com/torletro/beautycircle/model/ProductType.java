/*
 * A product type whose toString shows its name.
 */
package com.torletro.beautycircle.model;

import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.BeautyCircleResources;
import com.renvivel.model.Model;

public class ProductType extends Model {

	public long typeId;
	public String typeName;


	@Override
	public String toString() {
		return typeName;
	}

	/**
	 * Placeholder type with typeId -1 and the localized type label from app resources.
	 */
	public static ProductType createDefaultType() {
		ProductType defaultType = new ProductType();
		defaultType.typeId = -1;
		defaultType.typeName = Globals.getAppContext().getString(BeautyCircleResources.string.bc_products_type);
		return defaultType;
	}
}
