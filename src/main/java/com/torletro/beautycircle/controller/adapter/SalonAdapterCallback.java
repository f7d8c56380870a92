package com.torletro.beautycircle.controller.adapter;

/**
 * The look salon's post list, as the brand lists of its page hold it.
 */
public interface SalonAdapterCallback {
}
