/*
 * Holds a single list of notification type strings in nonNotifyType.
 */
package com.torletro.beautycircle.model;

import com.renvivel.model.Model;

import java.util.ArrayList;

/**
 * Model for notification setting
 */
public class NotificationSetting extends Model {
    public ArrayList<String> nonNotifyType;
}
