package com.pf.common.utility;

/**
 * An entry of a list of items that have a name and a value, e.g. a live show.
 */
public class ListEntry {
}
