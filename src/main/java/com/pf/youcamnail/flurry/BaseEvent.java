/*
 * Empty base type with no members, which the event classes here extend.
 */
package com.pf.youcamnail.flurry;

public class BaseEvent {
}
