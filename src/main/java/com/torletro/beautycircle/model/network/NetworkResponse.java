package com.torletro.beautycircle.model.network;

import java.util.ArrayList;

public class NetworkResponse {

    /**
     * A whole list with its total count, as the search page keeps it.
     */
    public static class Result<T> {
        public ArrayList<T> items;
        public Integer total;
    }
}
