package com.renvivel.model;

/**
 * {@link Model} under the name the makeup models use.
 */
public class ModelX extends Model {
}
