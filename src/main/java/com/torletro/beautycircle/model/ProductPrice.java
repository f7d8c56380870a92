/*
 * A price range value whose text comes from its name or from its bounds.
 */
package com.torletro.beautycircle.model;

import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.BeautyCircleResources;
import com.renvivel.model.Model;

public class ProductPrice extends Model {

		public long id;
		public double priceMin;
		public double priceMax;
		public String priceRangeName;

		public static ProductPrice createDefaultPrice() {
			ProductPrice defaultPrice = new ProductPrice();
			defaultPrice.id = 0L;
			defaultPrice.priceMin = -1;
			defaultPrice.priceMax = -1;
			defaultPrice.priceRangeName = Globals.getAppContext().getString(BeautyCircleResources.string.bc_products_price);
			return defaultPrice;
		}

		@Override
		public String toString() {
			// A name wins; otherwise min 10 and max 50 give 10-50, and max not above min, such as
			// 100 and 100, gives 100+, with decimals truncated.
			if (priceRangeName != null) {
				return priceRangeName;
			} else if (priceMax > priceMin) {
				return (int)priceMin + "-" + (int)priceMax;
			} else {
				return (int)priceMin + "+";
			}
		}
}
