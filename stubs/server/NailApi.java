package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The nail app's part of the replacement API server (a stand-in for the maker's service): init,
 * status and new badges, notices, SKUs, looks, brands, contests, promotion pages, beauty tips, ad
 * units, feedback and the FAQ page, answered from stubs/server/data/nail. Lists are filtered and
 * paged by the request's parameters; sindex counts from 1.
 */
final class NailApi {
    private final ApiServer server;

    private NailApi(ApiServer server) {
        this.server = server;
    }

    static void register(ApiServer server) {
        NailApi api = new NailApi(server);
        server.route("/service/V2/init", api::init);
        server.route("/service/V2/getStatus", api::status);
        server.route("/service/V2/getNotices", api::notices);
        server.route("/service/V2/getSkus", api::skus);
        server.route("/service/V2/getSkuByGuids", api::skusByGuids);
        server.route("/service/V2/getMakeupItemList", api::looks);
        server.route("/service/V2/getMakeupItemByGuids", api::looksByGuids);
        server.route("/service/V2/getCustomerInfo", api::customers);
        server.route("/service/V2/getBrandURL", api::brandUrl);
        server.route("/service/V2/getProductContests", api::contests);
        server.route("/service/V2/getPromotionPages", api::pages);
        server.route("/service/V2/getFilmCategoryList", api::filmCategories);
        server.route("/service/V2/getFilmList", api::films);
        server.route("/service/V2/filmViewCount", request -> ApiServer.ok());
        server.route("/service/V1/getADUnitContent", api::adUnits);
        server.route("/prog/support/app/feedback.jsp", request -> ApiServer.ok());
        // The settings' FAQ row opens this address (www.faq-host.example) in the web viewer.
        server.pages("/stat/faq/app/redirect.jsp", request -> ApiServer.Page.html(
                "<html><body><h1>FAQ</h1><p>Questions and answers about the nail salon.</p></body></html>"));
        // Promotion page promo-2 (pages.json) lives on the company's site.
        server.pages("/promo-2", request -> ApiServer.Page.html(
                "<html><body><h1>Summer promotion</h1><p>Bright colours for the season.</p></body></html>"));
    }

    private JsonArray array(String name) throws Exception {
        return server.data("nail/" + name).getAsJsonArray();
    }

    private JsonObject init(Request request) throws Exception {
        JsonObject answer = server.data("nail/init.json").getAsJsonObject();
        answer.addProperty("status", "OK");
        return answer;
    }

    /**
     * New-badge state worked out from the data: the newest notice, film and brand ids, each
     * SKU type's last change, the brand looks on offer, and the launcher tile images.
     */
    private JsonObject status(Request request) throws Exception {
        JsonObject answer = ApiServer.ok();
        answer.add("notice", newest(array("notices.json"), "id", "date"));

        JsonArray categories = new JsonArray();
        JsonArray allFilms = new JsonArray();
        for (JsonElement element : array("beautytips.json")) {
            JsonObject category = element.getAsJsonObject();
            JsonObject state = newest(category.getAsJsonArray("films"), "id", "date");
            state.addProperty("categoryId", category.get("id").getAsLong());
            categories.add(state);
            allFilms.addAll(category.getAsJsonArray("films"));
        }
        answer.add("beautyTip", newest(allFilms, "id", "date"));
        answer.add("categories", categories);

        JsonArray brands = new JsonArray();
        for (JsonElement element : array("brands.json")) {
            JsonObject brandState = new JsonObject();
            brandState.addProperty("id", element.getAsJsonObject().get("customerId").getAsLong());
            brandState.addProperty("maxTid", element.getAsJsonObject().get("updateDate").getAsLong());
            brandState.addProperty("lastModified", element.getAsJsonObject().get("updateDate").getAsLong());
            brands.add(brandState);
        }
        answer.add("brand", newest(brands, "maxTid", "maxTid"));
        answer.add("brands", brands);
        JsonArray looks = new JsonArray();
        for (JsonElement look : array("looks.json")) {
            looks.add(look.getAsJsonObject().get("guid"));
        }
        answer.add("looks", looks);

        Map<String, Long> types = new LinkedHashMap<>();
        for (JsonElement element : array("skus.json")) {
            JsonObject sku = element.getAsJsonObject();
            types.merge(sku.get("type").getAsString(), sku.get("lastModified").getAsLong(), Math::max);
        }
        JsonArray skuTypes = new JsonArray();
        for (Map.Entry<String, Long> type : types.entrySet()) {
            JsonObject record = new JsonObject();
            record.addProperty("type", type.getKey());
            record.addProperty("lastModified", type.getValue());
            skuTypes.add(record);
        }
        answer.add("skuTypes", skuTypes);

        JsonArray tiles = array("tiles.json");
        for (JsonElement tile : tiles) {
            absolute(request, tile.getAsJsonObject(), "imageURL");
        }
        answer.add("tiles", tiles);
        return answer;
    }

    private static JsonObject newest(JsonArray items, String idKey, String dateKey) {
        long maxTid = 0;
        long lastModified = 0;
        for (JsonElement item : items) {
            maxTid = Math.max(maxTid, item.getAsJsonObject().get(idKey).getAsLong());
            lastModified = Math.max(lastModified, item.getAsJsonObject().get(dateKey).getAsLong());
        }
        JsonObject state = new JsonObject();
        state.addProperty("maxTid", maxTid);
        state.addProperty("lastModified", lastModified);
        return state;
    }

    /** Those dated after date, newest first, a page of count from sindex. */
    private JsonObject notices(Request request) throws Exception {
        long after = Long.parseLong(request.param("date", "0"));
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject notice : objects(array("notices.json"))) {
            if (notice.get("date").getAsLong() > after) {
                notices.add(notice);
            }
        }
        notices.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonObject answer = ApiServer.ok();
        answer.add("notices", page(request, notices));
        answer.addProperty("totalCount", notices.size());
        answer.add("lastModified", newest(array("notices.json"), "id", "date").get("lastModified"));
        return answer;
    }

    /**
     * SKUs of the asked types. One held back for a secret id is given only when that id is sent,
     * one of a brand only when that brand is.
     */
    private JsonObject skus(Request request) throws Exception {
        List<String> types = request.list("type");
        List<String> secretIds = request.list("secretIds");
        String brandId = request.param("brandId", "");
        List<JsonObject> skus = new ArrayList<>();
        for (JsonObject sku : objects(array("skus.json"))) {
            boolean typeAsked = types.contains(sku.get("type").getAsString());
            boolean secretGiven = !sku.has("secretId") || secretIds.contains(sku.get("secretId").getAsString());
            boolean brandGiven = !sku.has("brandId") || brandId.equals(sku.get("brandId").getAsString());
            if ((typeAsked || sku.has("secretId") && secretGiven) && secretGiven && brandGiven) {
                skus.add(sku);
            }
        }
        return skuAnswer(request, skus);
    }

    private JsonObject skusByGuids(Request request) throws Exception {
        List<String> guids = request.list("guids");
        List<JsonObject> skus = new ArrayList<>();
        for (JsonObject sku : objects(array("skus.json"))) {
            if (guids.contains(sku.get("skuGUID").getAsString())) {
                skus.add(sku);
            }
        }
        return skuAnswer(request, skus);
    }

    /**
     * File paths become URLs on this server, each zip with its MD5. A SKU's statusCode is 0 unless
     * its data says otherwise (2: it needs a newer app).
     */
    private JsonObject skuAnswer(Request request, List<JsonObject> skus) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonObject sku : skus) {
            for (String zip : new String[]{"content_zip", "sku_images_room_zip", "sku_images_dfp_zip"}) {
                String path = sku.has(zip) ? sku.get(zip).getAsString() : "";
                if (path.startsWith("/files/")) {
                    sku.addProperty(zip + "_md5", server.md5(server.zip(path.substring("/files/".length()))));
                    absolute(request, sku, zip);
                }
            }
            for (JsonElement item : sku.getAsJsonArray("items")) {
                absolute(request, item.getAsJsonObject(), "itemThumbnailURL");
            }
            if (!sku.has("statusCode")) {
                sku.addProperty("statusCode", 0);
            }
            list.add(sku);
        }
        JsonObject answer = ApiServer.ok();
        answer.add("skus", list);
        return answer;
    }

    /** Looks, newest first, in pages. */
    private JsonObject looks(Request request) throws Exception {
        List<JsonObject> looks = lookList(request);
        looks.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        JsonObject answer = ApiServer.ok();
        answer.add("itemList", page(request, looks));
        answer.addProperty("totalCount", looks.size());
        return answer;
    }

    private JsonObject looksByGuids(Request request) throws Exception {
        List<String> guids = request.list("guids");
        JsonArray list = new JsonArray();
        for (JsonObject look : lookList(request)) {
            if (guids.contains(look.get("guid").getAsString())) {
                list.add(look);
            }
        }
        JsonObject answer = ApiServer.ok();
        answer.add("itemList", list);
        answer.addProperty("totalCount", list.size());
        return answer;
    }

    private List<JsonObject> lookList(Request request) throws Exception {
        List<JsonObject> looks = objects(array("looks.json"));
        for (JsonObject look : looks) {
            absolute(request, look, "downloadURL");
            absolute(request, look, "thumbnailURL");
        }
        return looks;
    }

    private JsonObject customers(Request request) throws Exception {
        List<String> ids = request.list("customerIds");
        JsonArray list = new JsonArray();
        for (JsonObject brand : objects(array("brands.json"))) {
            if (ids.contains(brand.get("customerId").getAsString())) {
                absolute(request, brand, "imageURL");
                list.add(brand);
            }
        }
        JsonObject answer = ApiServer.ok();
        answer.add("customerList", list);
        return answer;
    }

    private JsonObject brandUrl(Request request) throws Exception {
        String brandId = request.param("brandId", "");
        for (JsonObject brand : objects(array("brands.json"))) {
            if (brandId.equals(brand.get("customerId").getAsString())) {
                JsonObject answer = ApiServer.ok();
                answer.addProperty("url", brand.get("url").getAsString());
                answer.addProperty("detailPage", brand.get("detailPage").getAsBoolean());
                answer.addProperty("showPerfect", brand.get("showPerfect").getAsBoolean());
                answer.addProperty("showECLink", brand.get("showECLink").getAsBoolean());
                return answer;
            }
        }
        return ApiServer.error("no brand " + brandId);
    }

    private JsonObject contests(Request request) throws Exception {
        JsonArray contests = array("contests.json");
        for (JsonElement contest : contests) {
            absolute(request, contest.getAsJsonObject(), "imageURL");
        }
        JsonObject answer = ApiServer.ok();
        answer.add("contestList", contests);
        return answer;
    }

    private JsonObject pages(Request request) throws Exception {
        List<String> ids = request.list("ids");
        JsonArray list = new JsonArray();
        for (JsonObject page : objects(array("pages.json"))) {
            if (ids.contains(page.get("id").getAsString())) {
                absolute(request, page, "pageURL");
                list.add(page);
            }
        }
        JsonObject answer = ApiServer.ok();
        answer.add("pages", list);
        return answer;
    }

    private JsonObject filmCategories(Request request) throws Exception {
        List<JsonObject> categories = objects(array("beautytips.json"));
        for (JsonObject category : categories) {
            category.remove("films");
            absolute(request, category, "iconURL");
        }
        JsonObject answer = ApiServer.ok();
        answer.add("categoryList", page(request, categories));
        answer.addProperty("totalCount", categories.size());
        return answer;
    }

    private JsonObject films(Request request) throws Exception {
        long categoryId = Long.parseLong(request.param("categoryId", "0"));
        for (JsonObject category : objects(array("beautytips.json"))) {
            if (category.get("id").getAsLong() == categoryId) {
                List<JsonObject> films = objects(category.getAsJsonArray("films"));
                for (JsonObject film : films) {
                    absolute(request, film, "thumbnailURL");
                }
                JsonObject answer = ApiServer.ok();
                answer.add("filmList", page(request, films));
                answer.addProperty("totalCount", films.size());
                return answer;
            }
        }
        return ApiServer.error("no category " + categoryId);
    }

    /** The asked ad units, in the order asked. */
    private JsonObject adUnits(Request request) throws Exception {
        JsonArray result = new JsonArray();
        for (String id : request.list("adUnitIDs")) {
            for (JsonObject unit : objects(array("adunits.json"))) {
                if (id.equals(unit.get("adUnitID").getAsString())) {
                    absolute(request, unit, "imageURL");
                    result.add(unit);
                }
            }
        }
        JsonObject answer = ApiServer.ok();
        answer.add("result", result);
        return answer;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray page(Request request, List<JsonObject> items) {
        int from = Math.max(request.intParam("sindex", 1), 1) - 1;
        int count = request.intParam("count", items.size());
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + count); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static void absolute(Request request, JsonObject object, String key) {
        if (object.has(key)) {
            object.addProperty(key, request.url(object.get(key).getAsString()));
        }
    }
}
