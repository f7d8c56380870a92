/*
 * Empty event type that adds nothing to the memberless base it extends.
 */
package com.pf.youcamnail.flurry;

public class PhotoSavePageClickEvent extends BaseEvent
{
}
