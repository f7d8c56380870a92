/*
 * Live only nests GetLiveInfoResponse, a model that declares no fields of its own.
 */
package com.torletro.beautycircle.model;

import com.renvivel.model.Model;

public class Live {
    public static class GetLiveInfoResponse extends Model {
    }
}
