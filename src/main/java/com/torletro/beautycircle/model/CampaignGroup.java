package com.torletro.beautycircle.model;

import android.net.Uri;

import com.torletro.beautycircle.model.network.NetworkMisc;
import com.renvivel.model.Model;
import com.pf.common.utility.PromisedTask;

import java.util.ArrayList;

/**
 * The banners of one page (discover, product review, look salon), shown as a slide show.
 */
public class CampaignGroup extends Model {
    public Long id;
    public ArrayList<Campaign> campaigns;

    @Override
    public Long getId() {
        return id;
    }

    public static class Campaign extends Model {
        public Long id;
        public Uri imageUrl;
        public Uri link;
    }

    /**
     * The group stored under the key, for example "discover".
     */
    public static PromisedTask<?, ?, CampaignGroup> query(String key) {
        return NetworkMisc.getCampaignGroup(key);
    }

    public static PromisedTask<?, ?, CampaignGroup> load(String key) {
        return query(key);
    }
}
