/*
 * Fetches one contest's info by id through the contest section of the init table, as a GET that
 * fails with NOT_AVAILABLE when that section or its URL is absent.
 */
package com.torletro.beautycircle.model.network;

import com.torletro.beautycircle.model.Contest;
import com.renvivel.model.Model;
import com.pf.common.utility.HttpRequest;
import com.pf.common.utility.PromisedTask;

public class NetworkContest {

    public static PromisedTask<?, ?, Contest.ContestInfoResult> getContestInfo(final Long contestId) {
        return new NetworkCommon.Call<Contest.ContestInfoResult>() {
            @Override
            String url(Key.Init.Response config) {
                // NetworkEvent.queryChallengeInfo hits this same endpoint with the same contestId
                // parameter, but parses the answer as a ChallengeInfoResult.
                return config.contest == null ? null : config.contest.contestInfo;
            }

            @Override
            void addParams(HttpRequest request) {
                request.addParam("contestId", contestId);
            }

            @Override
            Contest.ContestInfoResult parse(String data) {
                return Model.parse(Contest.ContestInfoResult.class, data);
            }
        }.get();
    }
}
