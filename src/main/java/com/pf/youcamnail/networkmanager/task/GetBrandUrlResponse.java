/*
 * Maps a brand URL reply onto a Response model when the status is OK, exposing its URL and three
 * display flags. On any other status the model stays null, so callers must check the status before
 * using the getters.
 */
package com.pf.youcamnail.networkmanager.task;

import android.net.Uri;

import com.renvivel.model.Model;
import com.pf.youcamnail.networkmanager.NetworkManager;

import org.apache.http.HttpEntity;

public class GetBrandUrlResponse extends JsonResponse {
    private Response response;

    public GetBrandUrlResponse(HttpEntity httpEntity) {
        super(httpEntity);
        if (status == NetworkManager.ResponseStatus.OK) {
            response = Model.fromJson(Response.class, json);
        }
    }

    public Uri getUrl() {
        return response.url;
    }

    public boolean isDetailPage() {
        return response.detailPage;
    }

    public boolean isShowPerfect() {
        return response.showPerfect;
    }

    public boolean isShowECLink() {
        return response.showECLink;
    }

    /**
     * Its status field is the reply's own string, separate from the response status checked in the
     * constructor.
     */
    public static class Response extends Model {
        public String status;
        public Uri url;
        public boolean detailPage;
        public boolean showPerfect;
        public boolean showECLink;
    }

}
