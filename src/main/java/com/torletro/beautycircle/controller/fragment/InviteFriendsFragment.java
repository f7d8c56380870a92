/*
 * Shows invite options in three tabs (contacts, twitter, more), each with its own panel, and wires
 * the send buttons inside the panels. selectedTab holds the current tab using the values 0, 2 and
 * 3, and updatePanelVisibility shows the matching panel and activates the matching button.
 * onCreateView binds the buttons before the panels because bindPanels ends with
 * updatePanelVisibility, which uses the button fields. Each send button fires an
 * InviteFriendsEvent, then shares the same invite info through ShareOutUtils when the host is a
 * BaseFbActivity, or logs an error otherwise.
 */
package com.torletro.beautycircle.controller.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.dialogs.AlertDialog;

import com.torletro.beautycircle.R;
import com.torletro.beautycircle.BaseFbActivity;
import com.torletro.beautycircle.controller.clflurry.InviteFriendsEvent;
import com.torletro.beautycircle.utility.ShareOutUtils;
import com.pf.common.android.PackageUtils;
import com.pf.common.utility.Log;

public class InviteFriendsFragment extends BaseFragment {
  private View rootView;

  private View contactsButton;
  private View twitterButton;
  private View moreButton;

  private View contactsPanel;
  private View twitterPanel;
  private View morePanel;

  /**
   * Starts on the contacts tab; only 0, 2 and 3 match a panel.
   */
  private int selectedTab = 0;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.bc_fragment_page_invite_friend, container, false);

    // Must run before bindPanels, whose final updatePanelVisibility uses the button fields.
    bindButtons();
    bindPanels();
    initData();
    return rootView;
  }

  private void bindButtons() {
    contactsButton = rootView.findViewById(R.id.bc_invite_contacts);
    twitterButton = rootView.findViewById(R.id.bc_invite_twitter);
    moreButton = rootView.findViewById(R.id.bc_invite_more);

    // The twitter tab button is made visible only on unrestricted builds with the twitter app
    // installed; otherwise it keeps its layout visibility.
    if (!PackageUtils.isRestrictedBuild() && PackageUtils.isInstalled(getContext(), "com.twitter.android")) {
      twitterButton.setVisibility(View.VISIBLE);
    }

    contactsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each tab click records an event, then switches the tab and redraws the panels.
        new InviteFriendsEvent("click_platform", "contact");
        selectedTab = 0;
        updatePanelVisibility();
      }
    });
    twitterButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new InviteFriendsEvent("click_platform", "twitter");
        selectedTab = 2;
        updatePanelVisibility();
      }
    });
    moreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new InviteFriendsEvent("click_platform", "more");
        selectedTab = 3;
        updatePanelVisibility();
      }
    });
  }

  private void bindPanels() {
    contactsPanel = rootView.findViewById(R.id.bc_invite_panel_contacts);
    twitterPanel = rootView.findViewById(R.id.bc_invite_panel_twitter);
    morePanel = rootView.findViewById(R.id.bc_invite_panel_more);

    // Fetched once and shared by all send buttons; if it is null, every one of them logs an error
    // instead of sharing.
    final ShareOutUtils.ShareInfo shareInfo = ShareOutUtils.getInviteShareInfo();

    // Contact
    View sendOutBtn = rootView.findViewById(R.id.bc_invite_via_contacts);
    // Each send button is optional in the layout and is wired only when found.
    if (sendOutBtn != null) {
      sendOutBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new InviteFriendsEvent("invite_via_contact", "contact");
          FragmentActivity activity = getActivity();
          // Needs a BaseFbActivity host and share info; otherwise the click is only logged.
          if (activity instanceof BaseFbActivity && shareInfo != null) {
            ShareOutUtils.shareOut((BaseFbActivity) activity, shareInfo, "x.sms");
          } else {
            Log.e("PageInviteFriendsFragment", "Send invitation (CONTACT) without a BaseFbActivity: " + shareInfo);
          }
        }
      });
    }

    // Twitter
    sendOutBtn = rootView.findViewById(R.id.bc_invite_via_twitter);
    if (sendOutBtn != null) {
      sendOutBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new InviteFriendsEvent("invite_via_twitter", "twitter");
          FragmentActivity activity = getActivity();
          if (activity instanceof BaseFbActivity && shareInfo != null) {
            ShareOutUtils.shareOut((BaseFbActivity) activity, shareInfo, "com.twitter.android");
          } else {
            Log.e("PageInviteFriendsFragment", "Send invitation (TWITTER) without a BaseFbActivity: " + shareInfo);
          }
        }
      });
    }

    // Email
    sendOutBtn = rootView.findViewById(R.id.bc_invite_via_email);
    if (sendOutBtn != null) {
      sendOutBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new InviteFriendsEvent("invite_via_mail", "more");
          FragmentActivity activity = getActivity();
          if (activity instanceof BaseFbActivity && shareInfo != null) {
            ShareOutUtils.shareOut((BaseFbActivity) activity, shareInfo, "x.email");
          } else {
            Log.e("PageInviteFriendsFragment", "Send invitation (MAIL) without a BaseFbActivity: " + shareInfo);
          }
        }
      });
    }

    // Line
    sendOutBtn = rootView.findViewById(R.id.bc_invite_via_line);
    // The line button is shown and wired only when that app is installed; otherwise it is left
    // untouched.
    if (sendOutBtn != null && PackageUtils.isInstalled(getContext(), "jp.naver.line.android")) {
      sendOutBtn.setVisibility(View.VISIBLE);
      sendOutBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new InviteFriendsEvent("invite_via_line", "more");
          FragmentActivity activity = getActivity();
          if (activity instanceof BaseFbActivity && shareInfo != null) {
            ShareOutUtils.shareOut((BaseFbActivity) activity, shareInfo, "jp.naver.line.android");
          } else {
            Log.e("PageInviteFriendsFragment", "Send invitation (LINE) without a BaseFbActivity: " + shareInfo);
          }
        }
      });
    }

    // Copy
    sendOutBtn = rootView.findViewById(R.id.bc_invite_via_copy_link);
    if (sendOutBtn != null) {
      sendOutBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new InviteFriendsEvent("copy_link", "more");
          FragmentActivity activity = getActivity();
          if (activity instanceof BaseFbActivity && shareInfo != null) {
            // The copied text is the description, a space, then the share link for the copylink
            // source.
            String inviteLink = shareInfo.description + " "
                + ((BaseFbActivity)activity).getShareLink(shareInfo, "copylink");
            ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // A plain-text clip with no label; the dialog below confirms the copy.
            ClipData clip = ClipData.newPlainText(null, inviteLink);
            clipboard.setPrimaryClip(clip);

            String title = activity.getString(R.string.bc_invite_copy_link_dialog_title);
            String desc = activity.getString(R.string.bc_invite_copy_link_dialog_desc);
            new AlertDialog.Builder(activity).setTitle(title)
                .setPositiveButton(R.string.bc_dialog_button_ok, null)
                .setMessage(desc).show();
          } else {
            Log.e("PageInviteFriendsFragment", "Send invitation (LINK) without a BaseFbActivity: " + shareInfo);
          }
        }
      });
    }
    // Applies the starting tab once all panels are bound.
    updatePanelVisibility();
  }

  private void updatePanelVisibility() {
    // Exactly one panel and one button reflect selectedTab; any other value hides all three
    // panels.
    contactsPanel.setVisibility(selectedTab == 0 ? View.VISIBLE : View.GONE);
    twitterPanel.setVisibility(selectedTab == 2 ? View.VISIBLE : View.GONE);
    morePanel.setVisibility(selectedTab == 3 ? View.VISIBLE : View.GONE);

    contactsButton.setActivated(selectedTab == 0);
    twitterButton.setActivated(selectedTab == 2);
    moreButton.setActivated(selectedTab == 3);
  }
}
