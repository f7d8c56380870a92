package com.torletro.beautycircle.controller.fragment;

/**
 * A notifications page with the sign-in panel of its own layout (BaseSignInFragment picks it for
 * this type). The notifications tab of the main screen is NotificationListFragment
 * (BeautyCircleLib), so no page of the app is of this type.
 */
public abstract class PageNotificationsFragment extends BaseSignInFragment {
}
