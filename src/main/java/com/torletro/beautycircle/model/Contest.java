/*
 * ContestInfo holds a contest's id, titleForPost and descriptionForPost; ContestInfoResult wraps
 * one ContestInfo in its result field.
 */
package com.torletro.beautycircle.model;

import com.renvivel.model.Model;

public class Contest {
    public static class ContestInfo extends Model {
        public Long id;
        public String titleForPost;
        public String descriptionForPost;
    }

    public static class ContestInfoResult extends Model {
        public ContestInfo result;
    }
}
