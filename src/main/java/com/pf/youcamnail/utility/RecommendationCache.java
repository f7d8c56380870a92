package com.pf.youcamnail.utility;

import com.pf.youcamnail.networkmanager.ad.AdUnitContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the recommendation content the launcher last received from the server.
 */
public enum RecommendationCache {
    INSTANCE;

    private List<AdUnitContent> contents = Collections.emptyList();

    public synchronized void update(List<AdUnitContent> contents) {
        this.contents = contents != null ? new ArrayList<>(contents) : Collections.<AdUnitContent>emptyList();
    }
}
