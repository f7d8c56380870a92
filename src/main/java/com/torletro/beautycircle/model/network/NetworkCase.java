/*
 * Holds static, process-wide case state: a cached case list, which starts as null, pending case
 * ids, and a CaseIds payload whose modifyTime defaults to 0.
 */
package com.torletro.beautycircle.model.network;

import com.torletro.beautycircle.model.CaseResult;
import com.renvivel.model.Model;

import java.util.ArrayList;

public class NetworkCase {

    public static ArrayList<CaseResult.Case> cachedCases = null;
    public static ArrayList<String> pendingCaseIds;

    private static final Long oneDayMillis = 24 * 60 * 60 * 1000l;

    public static class CaseIds extends Model {
        public Long modifyTime = 0L;
        public ArrayList<String> caseIds;
        public String status;
    }
}
