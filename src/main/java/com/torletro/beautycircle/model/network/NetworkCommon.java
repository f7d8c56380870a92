package com.torletro.beautycircle.model.network;

import com.renvivel.model.Model;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.NetTask;
import com.pf.common.utility.PromisedTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class NetworkCommon {

    /**
     * One page of a list as the server sends it: {"totalSize": n, "results": [...], "next": c}.
     * next is the cursor of the following page, null on the last one.
     */
    public static class ListResponse<T extends Model> extends Model {
        public Integer totalSize;
        public ArrayList<T> results;
        public String next;

        public ListResponse() {
        }

        /**
         * Parses the page; an item that does not parse is left out, and text that is no JSON
         * object gives an empty page.
         */
        public ListResponse(Class<T> type, String data) {
            results = new ArrayList<>();
            JSONObject json = toObject(data);
            if (json == null) {
                return;
            }
            if (json.has("totalSize")) {
                totalSize = json.optInt("totalSize");
            }
            next = json.isNull("next") ? null : json.optString("next", null);
            JSONArray items = json.optJSONArray("results");
            for (int i = 0; items != null && i < items.length(); i++) {
                T item = Model.parse(type, items.opt(i).toString());
                if (item != null) {
                    results.add(item);
                }
            }
        }
    }

    /**
     * A page of an event's posts, with the event itself and its display settings.
     */
    public static class ModelResponse<T extends Model> extends ListResponse<T> {
        public NetworkEvent.ChallengeInfo eventInfo;
        public EvtMeta evtMeta;

        public ModelResponse(Class<T> type, String data) {
            super(type, data);
            JSONObject json = toObject(data);
            if (json != null) {
                JSONObject info = json.optJSONObject("eventInfo");
                JSONObject meta = json.optJSONObject("evtMeta");
                eventInfo = info == null ? null : Model.parse(NetworkEvent.ChallengeInfo.class, info.toString());
                evtMeta = meta == null ? null : Model.parse(EvtMeta.class, meta.toString());
            }
        }
    }

    public static class EvtMeta extends Model {
        public String bgColor;
    }

    static JSONObject toObject(String data) {
        try {
            return data == null ? null : new JSONObject(data);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * One call to the beauty-circle server: waits for the endpoint table, takes this call's URL
     * from it, sends the parameters and parses the answer. A call the table has no URL for fails
     * with NOT_AVAILABLE; an answer the server marks as an error fails with its code.
     */
    abstract static class Call<R> {
        /**
         * This call's URL in the table, or null when the server offers none.
         */
        abstract String url(Key.Init.Response config);

        void addParams(HttpRequest request) {
        }

        abstract R parse(String data);

        PromisedTask<?, ?, R> get() {
            return send(NetTask.get());
        }

        PromisedTask<?, ?, R> post() {
            return send(NetTask.post());
        }

        private PromisedTask<?, ?, R> send(NetTask transport) {
            return ConfigLoader.instance().then(new PromisedTask<ConfigLoader, Void, HttpRequest>() {
                @Override
                protected HttpRequest run(ConfigLoader loader) {
                    String url = ConfigLoader.config == null ? null : url(ConfigLoader.config);
                    if (url == null) {
                        cancelWithError(NetTask.ErrorCode.NOT_AVAILABLE.value());
                        return null;
                    }
                    HttpRequest request = new HttpRequest(url);
                    addParams(request);
                    return request;
                }
            }).then(transport)
                    .then(ConfigLoader.responseProcessor())
                    .then(new PromisedTask<String, Void, R>() {
                        @Override
                        protected R run(String data) {
                            return parse(data);
                        }
                    });
        }
    }
}
