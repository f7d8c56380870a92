/*
 * Product requests, each an anonymous NetworkCommon.Call in three steps: url takes an endpoint
 * from the product section of the init config, addParams copies the arguments into the request,
 * and parse builds the result. Three small Model subclasses hold the wrapped results that
 * Model.parse fills, and product reviews come back as a PagedResult of Post. reportTryIt is
 * finished with post() and ignores the reply; the others are finished with get().
 */
package com.torletro.beautycircle.model.network;

import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.Sku;
import com.torletro.beautycircle.model.network.NetworkResults.PagedResult;
import com.renvivel.model.Model;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;

/**
 * Product calls: product lists and types, a product's details, and try-it counts.
 */
public class NetworkProduct {

    /**
     * Wraps the product details under results, so the caller reads them from that field.
     */
    public static class GetSkuInfoResult extends Model {
        public Sku.SkuInfo results;
    }

    /**
     * One page of products in results, with totalSize as a separate count beside the page.
     */
    public static class ListSkuResult extends Model {
        public Integer totalSize;
        public ArrayList<Sku> results;
    }

    /**
     * The product types, wrapped under results like the other result classes here.
     */
    public static class ListSkuTypeResult extends Model {
        public ArrayList<Sku.Type> results;
    }

    public static PromisedTask<?, ?, GetSkuInfoResult> getSkuInfo(final long skuId, final Long curUserId) {
        return new NetworkCommon.Call<GetSkuInfoResult>() {
            @Override
            String url(Key.Init.Response config) {
                // With no product section in the config the endpoint is null; every url step in
                // this file uses the same guard.
                return config.product == null ? null : config.product.queryProdInfo;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("skuId", skuId);
                request.addParam("curUserId", curUserId);
            }

            @Override
            GetSkuInfoResult parse(String data) {
                return Model.parse(GetSkuInfoResult.class, data);
            }
        }.get();
    }

    /**
     * Counts one try of the product; the answer is not needed.
     */
    public static PromisedTask<?, ?, Void> reportTryIt(final Long skuId) {
        return new NetworkCommon.Call<Void>() {
            @Override
            String url(Key.Init.Response config) {
                return config.product == null ? null : config.product.reportTryIt;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("skuId", skuId);
            }

            @Override
            Void parse(String data) {
                // The reply is dropped and the result is null, so the caller gets nothing back
                // from the count.
                return null;
            }
        }.post();
    }

    /**
     * The review posts of a product, a page from offset.
     */
    public static PromisedTask<?, ?, PagedResult<Post>> listComment(final long skuId, final Long curUserId, final int offset, final int limit) {
        return new NetworkCommon.Call<PagedResult<Post>>() {
            @Override
            String url(Key.Init.Response config) {
                return config.product == null ? null : config.product.listComment;
            }

            @Override
            void addParams(HttpRequest request) {
                // Takes its parameters directly rather than through NetworkPost.addPage, with
                // offset and limit as plain ints.
                request.addParam("skuId", skuId);
                request.addParam("curUserId", curUserId);
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            PagedResult<Post> parse(String data) {
                return new PagedResult<>(Post.class, data);
            }
        }.get();
    }

    public static PromisedTask<?, ?, ListSkuResult> listProducts(final Long brandId, final String type, final String category, final String order, final Integer offset, final Integer limit) {
        return new NetworkCommon.Call<ListSkuResult>() {
            @Override
            String url(Key.Init.Response config) {
                return config.product == null ? null : config.product.listProducts;
            }

            @Override
            void addParams(HttpRequest request) {
                // Every argument is boxed and passed to addParam unchanged, nulls included.
                request.addParam("brandId", brandId);
                request.addParam("type", type);
                request.addParam("category", category);
                request.addParam("order", order);
                request.addParam("offset", offset);
                request.addParam("limit", limit);
            }

            @Override
            ListSkuResult parse(String data) {
                return Model.parse(ListSkuResult.class, data);
            }
        }.get();
    }

    public static PromisedTask<?, ?, ListSkuTypeResult> listTypes() {
        // Has no addParams override, so the request gets only what Call itself adds.
        return new NetworkCommon.Call<ListSkuTypeResult>() {
            @Override
            String url(Key.Init.Response config) {
                return config.product == null ? null : config.product.listTypes;
            }

            @Override
            ListSkuTypeResult parse(String data) {
                return Model.parse(ListSkuTypeResult.class, data);
            }
        }.get();
    }
}
