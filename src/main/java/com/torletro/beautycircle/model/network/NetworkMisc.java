/*
 * Two read-only lookups built on NetworkCommon.Call. Each anonymous Call picks its endpoint from a
 * section of the init config, adds one query parameter and turns the response text into a model.
 * Both are finished with get(). Tiles come back as a ListResponse of Tile, and a campaign group as
 * one CampaignGroup parsed by Model.parse.
 */
package com.torletro.beautycircle.model.network;

import com.torletro.beautycircle.model.CampaignGroup;
import com.torletro.beautycircle.model.Tile;
import com.torletro.beautycircle.model.network.NetworkCommon.ListResponse;
import com.renvivel.model.Model;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.PromisedTask;

/**
 * Launcher tiles and campaign banners.
 */
public class NetworkMisc {

    public static PromisedTask<?, ?, ListResponse<Tile>> listTiles(final String groupId) {
        return new NetworkCommon.Call<ListResponse<Tile>>() {
            @Override
            String url(Key.Init.Response config) {
                // A missing misc section in the config yields a null endpoint instead of a
                // NullPointerException on the dereference. getCampaignGroup guards its campaign
                // section the same way.
                return config.misc == null ? null : config.misc.listTile;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("groupId", groupId);
            }

            @Override
            ListResponse<Tile> parse(String data) {
                return new ListResponse<>(Tile.class, data);
            }
        }.get();
    }

    public static PromisedTask<?, ?, CampaignGroup> getCampaignGroup(final String key) {
        return new NetworkCommon.Call<CampaignGroup>() {
            @Override
            String url(Key.Init.Response config) {
                return config.campaign == null ? null : config.campaign.listGroup;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("key", key);
            }

            @Override
            CampaignGroup parse(String data) {
                return Model.parse(CampaignGroup.class, data);
            }
        }.get();
    }
}
