/*
 * Data holders for a user's credit state: credit, level and point counters, the thresholds on
 * either side, and the next redemption. It also defines the response shapes that carry these
 * values together with credit types, completed entries, user info and redeem logs.
 */
package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;

import java.util.ArrayList;

public class Credit extends Model {

    public Long credit;
    public Long level;
    public Long point;
    public Long prevTarget;
    public Long nextTarget;
    public Redeem nextRedeem;

    public static class Redeem extends Model {
        public String type;
        public RedeemInfo redeemInfo;
    }

    public static class RedeemInfo extends Model {
        public Integer amount;
        public String code;
    }

    public static class Type extends Model {
        public String title;
        public String codeName;
        public String group;
        public Uri iconUrl;
        public String desc;
        public Long amount;
        public Long limit;
    }

    /**
     * Bundles the credit state with the list of available credit types and a list of completed
     * entries as plain strings.
     */
    public static class CreditResponse extends Model {
        public Credit credit;
        public ArrayList<Type> types;
        public ArrayList<String> completed;
        public UserInfo userInfo;
    }

    public static class RedeemLog extends Model {
        public String logId;
        public Boolean claimable;
        public Boolean claimed;
        public String type;
        public Long level;
        public RedeemInfo redeemInfo;
    }

    /**
     * Redeem logs arrive as a list together with a string seq value.
     */
    public static class RedeemLogResponse extends Model {
        public ArrayList<RedeemLog> logs;
        public String seq;
    }
}
