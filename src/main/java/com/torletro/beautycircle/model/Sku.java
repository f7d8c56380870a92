package com.torletro.beautycircle.model;

import android.net.Uri;

import com.torletro.beautycircle.model.network.NetworkProduct;
import com.renvivel.model.Model;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;

/**
 * A beauty-circle product (SKU) as product lists show it; the nested models are its types,
 * categories, details and reviews.
 */
public class Sku extends Model {
    public Long id;
    public String category;
    public Uri imgOri;
    public MetaData metadata;

    @Override
    public Long getId() {
        return id;
    }

    public static class Type extends Model {
        public String type;
    }

    public static class Category extends Model {
        public String category;
    }

    public static class Promotion extends Model {
        public Uri img720;
        public Uri page;
    }

    /**
     * One shade or variant of a product.
     */
    public static class SkuItem extends Model {
        public String guid;
        public String nameL;
        public Uri imgOri;
        public Uri tryLink;
        public Uri buyLink;
        public Uri conLink;
        public Uri storeLink;
        public Uri infoLink;
    }

    public static class MetaData extends Model {
        public String skuLongName;
        public String description;
        public ArrayList<SkuItem> skuItems;
        public ArrayList<Promotion> promotion;
    }

    /**
     * A product with its rating: ratingCount is the sum of all ratings, reviewerCount the number
     * of reviewers, curRating the signed-in user's own rating.
     */
    public static class SkuInfo extends Model {
        public Long id;
        public String exSkuId;
        public String brandName;
        public Uri imgOri;
        public Long ratingCount;
        public Long reviewerCount;
        public Integer curRating;
        public Long curPostId;
        public Long reviewCount;
        public Long tryCount;
        public MetaData metadata;

        @Override
        public Long getId() {
            return id;
        }

        public long getReviewCount() {
            return reviewCount == null ? 0L : reviewCount;
        }

        public long getTryCount() {
            return tryCount == null ? 0L : tryCount;
        }
    }

    /**
     * Products of one list (order, for example "ARRIVED" or "POPULAR"), optionally of one brand,
     * type and category.
     */
    public static PromisedTask<?, ?, NetworkProduct.ListSkuResult> listSku(boolean force, Long brandId, String type, String category, String order, Integer offset, Integer limit) {
        return NetworkProduct.listProducts(brandId, type, category, order, offset, limit);
    }

    public static PromisedTask<?, ?, NetworkProduct.ListSkuTypeResult> listSkuTypes() {
        return NetworkProduct.listTypes();
    }
}
