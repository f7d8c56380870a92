/*
 * CaseResult and its nested Case are models that declare no fields of their own.
 */
package com.torletro.beautycircle.model;

import com.renvivel.model.Model;

public class CaseResult extends Model {
    public static class Case extends Model {
    }
}
