package com.renvivel.utility;

/**
 * {@link PermissionChecker2} under the name the permission screen uses.
 */
public class PermissionHelper extends PermissionChecker2 {
}
