/*
 * Adds a sign-in panel to list fragments. Subclasses set signInContainer and call setSignInVisible
 * to show or hide the panel, which is built on first use. The click listeners are created once in
 * the constructor. They are attached to the panel's buttons each time it is shown and detached
 * when it is hidden, while the inflated views are kept for reuse. Buttons either start an
 * AccountManager login or call Navigator.navigate with fixed codes, and a "more" button opens a
 * dialog listing further sign-in choices. The default locale decides which provider panel stays
 * visible.
 */
package com.torletro.beautycircle.controller.fragment;

import android.app.Activity;
import android.app.Dialog;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletro.beautycircle.BeautyCircleResources.Color2;
import com.torletro.beautycircle.BeautyCircleResources.LayoutIds;
import com.torletro.beautycircle.BeautyCircleResources.StringIds2;
import com.torletro.beautycircle.BeautyCircleResources.ViewIds;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.activity.MainActivity;
import com.torletro.beautycircle.controller.adapter.ShareOutAdapter;
import com.torletro.beautycircle.model.ShareItem;
import com.torletro.beautycircle.utility.AccountManager;

import java.util.Locale;

public abstract class BaseSignInFragment extends BaseListFragment {
    /**
     * Static, so the long-press tally is shared by every instance of this class and its subclasses
     * and outlives any single fragment. It returns to zero only after reaching three.
     */
    static int longClickCount;
    /**
     * Must be set by the subclass before setSignInVisible has any effect; while it is null that
     * method returns without doing anything.
     */
    protected RelativeLayout signInContainer;
    /**
     * Set by the first visible call and then used as the marker that the panel's child views have
     * already been looked up.
     */
    private View signInView;
    private View haveAccountView;
    private View emailLoginView;
    private View fbLoginView;
    private View weiboLoginView;
    private View wechatLoginView;
    private View wechatLoginPanel;
    private View fbLoginPanel;
    private View weiboLoginPanel;
    private View moreView;
    private View welcomeDescView;
    private View.OnClickListener haveAccountListener;
    private View.OnClickListener emailLoginListener;
    private View.OnClickListener fbLoginListener;
    private View.OnClickListener weiboLoginListener;
    private View.OnClickListener wechatLoginListener;
    private View.OnClickListener moreListener;
    protected View.OnLongClickListener welcomeLongClickListener;

    public BaseSignInFragment() {
        this.signInContainer = null;
        this.signInView = null;
        this.haveAccountView = null;
        this.emailLoginView = null;
        this.fbLoginView = null;
        this.weiboLoginView = null;
        this.wechatLoginView = null;
        this.wechatLoginPanel = null;
        this.fbLoginPanel = null;
        this.weiboLoginPanel = null;
        this.moreView = null;
        this.welcomeDescView = null;
        // Each listener calls getActivity() at click time rather than when it is built, because no
        // activity is attached while the constructor runs.
        this.haveAccountListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountManager.login(BaseSignInFragment.this.getActivity(), 1, new AccountManager.AccountLoginCallback() {
                    @Override
                    public void onSuccess(String args) {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        };
        this.emailLoginListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountManager.login(BaseSignInFragment.this.getActivity(), 0, new AccountManager.AccountLoginCallback() {
                    @Override
                    public void onSuccess(String args) {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        };
        this.fbLoginListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the same navigate call, (0, 1, 0), as the matching entry in the more
                // dialog, so both routes behave identically.
                Navigator.navigate(BaseSignInFragment.this.getActivity(), 0, 1, 0);
            }
        };
        this.weiboLoginListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(BaseSignInFragment.this.getActivity(), 0, 2, 0);
            }
        };
        this.wechatLoginListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(BaseSignInFragment.this.getActivity(), 0, 5, 0);
            }
        };
        this.moreListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and adapter are built on every click; nothing carries over between
                // openings.
                final Dialog dialog = new Dialog(BaseSignInFragment.this.getActivity());
                // FEATURE_NO_TITLE must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(LayoutIds.bc_dialog_share_to_opt);
                // Hides the itemMore row in this dialog.
                dialog.findViewById(ViewIds.itemMore).setVisibility(View.GONE);
                ((TextView) dialog.findViewById(ViewIds.bc_dialog_desc)).setText(StringIds2.bc_register_more);
                final ShareOutAdapter adapter = new ShareOutAdapter(BaseSignInFragment.this.getActivity());
                ListView listView = (ListView) dialog.findViewById(ViewIds.content_list);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Dismissed before the item is read, so the dialog closes even when the
                        // chosen title matches none of the five branches and no navigation
                        // happens.
                        dialog.dismiss();
                        ShareItem shareItem = adapter.getItem(position);
                        // Items are matched by their integer title resource id, and each known id
                        // maps to its own navigate code; for example, bc_register_qq gives (0, 4,
                        // 0).
                        if (shareItem.titleResId == StringIds2.bc_register_fb) {
                            Navigator.navigate(BaseSignInFragment.this.getActivity(), 0, 1, 0);
                        } else if (shareItem.titleResId == StringIds2.bc_register_twitter) {
                            Navigator.navigate(BaseSignInFragment.this.getActivity(), 0, 3, 0);
                        } else if (shareItem.titleResId == StringIds2.bc_register_weibo) {
                            Navigator.navigate(BaseSignInFragment.this.getActivity(), 0, 2, 0);
                        } else if (shareItem.titleResId == StringIds2.bc_register_qq) {
                            Navigator.navigate(BaseSignInFragment.this.getActivity(), 0, 4, 0);
                        } else if (shareItem.titleResId == StringIds2.bc_register_wechat) {
                            Navigator.navigate(BaseSignInFragment.this.getActivity(), 0, 5, 0);
                        }
                    }
                });
                // A transparent window background means only the dialog layout's own drawing
                // shows.
                dialog.getWindow().setBackgroundDrawableResource(Color2.bc_color_transparent);
                dialog.show();
            }
        };
        // Three long presses on the welcome text open the debug menu
        this.welcomeLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Example: with the count at 2, this press makes it 3, which resets it to 0 and
                // opens the menu. The reset happens even when the activity is not a MainActivity,
                // and presses on different fragments add to the same count.
                BaseSignInFragment.longClickCount = BaseSignInFragment.longClickCount + 1;
                if (BaseSignInFragment.longClickCount >= 3) {
                    BaseSignInFragment.longClickCount = 0;
                    FragmentActivity activity = BaseSignInFragment.this.getActivity();
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).showDebugMenu();
                    }
                }
                // Returning false leaves the long press unconsumed, so the view's normal
                // long-press handling still runs.
                return false;
            }
        };
    }

    /**
     * Shows or hides the sign-in panel, and does nothing when signInContainer is unset or the
     * fragment has no activity. Repeated show calls reuse the views found on the first one.
     */
    protected void setSignInVisible(boolean isVisible) {
        Activity activity = getActivity();
        if (this.signInContainer != null && activity != null) {
            if (isVisible) {
                this.signInContainer.setVisibility(View.VISIBLE);
                if (this.signInView == null) {
                    LayoutInflater inflater = activity.getLayoutInflater();
                    // With a non-null root, inflate attaches the layout to signInContainer and
                    // returns the container itself, so the lookups below search the whole
                    // container. PageNotificationsFragment instances get the notification layout,
                    // and every other subclass gets the me layout.
                    this.signInView = inflater.inflate(this instanceof PageNotificationsFragment ? LayoutIds.bc_view_notification_sign_in : LayoutIds.bc_view_me_sign_in, this.signInContainer);
                    // findViewById returns null for any id the chosen layout lacks, which is why
                    // every use of these fields below is null-checked.
                    this.haveAccountView = this.signInView.findViewById(ViewIds.bc_have_an_account);
                    this.emailLoginView = this.signInView.findViewById(ViewIds.bc_email_login);
                    this.fbLoginView = this.signInView.findViewById(ViewIds.bc_fb_login);
                    this.weiboLoginView = this.signInView.findViewById(ViewIds.bc_weibo_login);
                    this.wechatLoginView = this.signInView.findViewById(ViewIds.bc_wechat_login);
                    this.fbLoginPanel = this.signInView.findViewById(ViewIds.bc_fb_login_panel);
                    this.weiboLoginPanel = this.signInView.findViewById(ViewIds.bc_weibo_login_panel);
                    this.wechatLoginPanel = this.signInView.findViewById(ViewIds.bc_wechat_login_panel);
                    // Matches only an exact zh_CN default locale; other Chinese locales such as
                    // zh_TW take the else branch. In this branch the WeChat panel stays visible
                    // and the "more" button comes from it.
                    if (Locale.getDefault().equals(Locale.CHINA)) {
                        this.moreView = this.signInView.findViewById(ViewIds.bc_wechat_more);
                        if (this.weiboLoginPanel != null) {
                            this.weiboLoginPanel.setVisibility(View.GONE);
                        }
                        if (this.fbLoginPanel != null) {
                            this.fbLoginPanel.setVisibility(View.GONE);
                        }
                    } else {
                        // Outside zh_CN the Facebook panel stays visible and supplies the "more"
                        // button. The Weibo panel is hidden in both branches.
                        this.moreView = this.signInView.findViewById(ViewIds.bc_fb_more);
                        if (this.weiboLoginPanel != null) {
                            this.weiboLoginPanel.setVisibility(View.GONE);
                        }
                        if (this.wechatLoginPanel != null) {
                            this.wechatLoginPanel.setVisibility(View.GONE);
                        }
                    }
                    this.welcomeDescView = this.signInView.findViewById(ViewIds.bc_welcome_desc_text);
                }
                // Listeners are attached on every show, not only after the first inflation,
                // because the hide branch below clears them.
                if (this.haveAccountView != null) {
                    this.haveAccountView.setOnClickListener(this.haveAccountListener);
                }
                if (this.emailLoginView != null) {
                    this.emailLoginView.setOnClickListener(this.emailLoginListener);
                }
                if (this.fbLoginView != null) {
                    this.fbLoginView.setOnClickListener(this.fbLoginListener);
                }
                if (this.weiboLoginView != null) {
                    this.weiboLoginView.setOnClickListener(this.weiboLoginListener);
                }
                if (this.wechatLoginView != null) {
                    this.wechatLoginView.setOnClickListener(this.wechatLoginListener);
                }
                if (this.moreView != null) {
                    this.moreView.setOnClickListener(this.moreListener);
                }
                if (this.welcomeDescView != null) {
                    this.welcomeDescView.setOnLongClickListener(this.welcomeLongClickListener);
                    return;
                }
                return;
            }
            // Hiding keeps the inflated views and their references, so a later show only
            // re-attaches listeners. Clearing the listeners here keeps the hidden buttons from
            // starting logins or opening the dialog.
            if (this.signInContainer != null) {
                this.signInContainer.setVisibility(View.GONE);
            }
            if (this.haveAccountView != null) {
                this.haveAccountView.setOnClickListener(null);
            }
            if (this.welcomeDescView != null) {
                this.welcomeDescView.setOnLongClickListener(null);
            }
            if (this.moreView != null) {
                this.moreView.setOnClickListener(null);
            }
            if (this.emailLoginView != null) {
                this.emailLoginView.setOnClickListener(null);
            }
            if (this.fbLoginView != null) {
                this.fbLoginView.setOnClickListener(null);
            }
            if (this.weiboLoginView != null) {
                this.weiboLoginView.setOnClickListener(null);
            }
            if (this.wechatLoginView != null) {
                this.wechatLoginView.setOnClickListener(null);
            }
        }
    }
}
