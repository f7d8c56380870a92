/*
 * Parses a beauty film list reply and appends its films after a caller-supplied list from earlier
 * pages, so the result holds everything fetched so far. On a non-OK status, or with the
 * no-argument constructor, the count is -1 and the list null. Otherwise totalCount comes from the
 * reply's totalCount field.
 */
package com.pf.youcamnail.networkmanager.task;

import com.pf.common.utility.Logger;
import com.pf.youcamnail.networkmanager.NetworkManager.ResponseStatus;
import com.pf.youcamnail.networkmanager.database.BeautyFilmMetadata;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeautyFilmListResponse extends JsonResponse {
    private int totalCount;

    private Collection<BeautyFilmMetadata> films;

    private String tag = BeautyFilmListResponse.class.getName();

    public BeautyFilmListResponse() {
        // -1 marks a count not yet known, distinct from an empty list's 0.
        totalCount = -1;
        films = null;

    }

    public BeautyFilmListResponse(HttpEntity entity, Collection<BeautyFilmMetadata> pastFilms)
            throws JSONException {
        super(entity);
        if (status != ResponseStatus.OK) {
            totalCount = -1;
            films = null;
        } else {
            // A null or empty earlier list contributes no films.
            int pastNum = (pastFilms != null) ? pastFilms.size() : 0;
            parseFilms(entity, pastFilms, pastNum);
        }
    }

    private void parseFilms(HttpEntity entity, Collection<BeautyFilmMetadata> pastFilms,
                            int pastNum) throws JSONException {
        JSONObject s = json;

        JSONArray jFilms = json.getJSONArray("filmList");
        // Capacity covers both parts, e.g. 20 earlier films plus 10 in the page gives 30.
        final int numFilms = jFilms.length() + pastNum;
        films = new ArrayList<BeautyFilmMetadata>(numFilms);
        if (pastNum != 0) {
            films.addAll(pastFilms);
        }

        for (int i = 0; i < jFilms.length(); i++) {
            JSONObject jFilm = (JSONObject) jFilms.get(i);
            try {
                BeautyFilmMetadata film = new BeautyFilmMetadata(jFilm);
                films.add(film);
            } catch (Exception e) {
                Logger.e(tag, "Exception: ", e);
                // A failed entry leaves a null placeholder so indexes stay aligned with server
                // order.
                films.add(null);
            }
        }

        // This is the server's total, not the number of films held here.
        totalCount = s.getInt("totalCount");
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * The list's version as the film adapter keeps it per category: the server's total count.
     */
    public long getVersion() {
        return totalCount;
    }

    public Collection<BeautyFilmMetadata> getFilms() {
        return films;
    }

    /**
     * Replaces the list outright; totalCount is left unchanged.
     */
    public void setFilms(Collection<BeautyFilmMetadata> films) {
        this.films = films;
    }

}
