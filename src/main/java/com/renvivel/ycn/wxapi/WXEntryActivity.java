/*
 * Reuses the beautycircle WXEntryActivity unchanged under this package.
 */
package com.renvivel.ycn.wxapi;

public class WXEntryActivity extends com.renvivel.beautycircle.wxapi.WXEntryActivity
{

}
