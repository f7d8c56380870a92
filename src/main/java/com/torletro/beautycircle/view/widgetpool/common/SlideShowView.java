package com.torletro.beautycircle.view.widgetpool.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torletro.beautycircle.Intents;
import com.torletro.beautycircle.model.CampaignGroup;

/**
 * The campaign banner: one campaign's image at a time, the next one every few seconds; a tap
 * opens the campaign's link. Without campaigns the banner hides.
 */
public class SlideShowView extends FrameLayout {
    private static final long SLIDE_TIME = 5000;
    private final ImageView imageView;
    private CampaignGroup group;
    private Activity activity;
    private int index;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            showSlide(index + 1);
        }
    };

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CampaignGroup.Campaign campaign = currentCampaign();
                if (campaign != null && campaign.link != null) {
                    Intents.openLink(activity, campaign.link);
                }
            }
        });
    }

    /**
     * Ready once it is in a window, where the slides can be scheduled.
     */
    public boolean isReady() {
        return isAttachedToWindow();
    }

    public void load(Activity activity, CampaignGroup group) {
        this.activity = activity;
        this.group = group;
        boolean empty = group == null || group.campaigns == null || group.campaigns.isEmpty();
        setVisibility(empty ? GONE : VISIBLE);
        if (!empty) {
            showSlide(0);
        }
    }

    /**
     * Shows the group's campaigns in the page that holds the banner; null hides the banner.
     */
    public void setCampaignGroup(CampaignGroup group) {
        load(getContext() instanceof Activity ? (Activity) getContext() : activity, group);
    }

    /**
     * True while no group is shown.
     */
    public boolean needsCampaignGroup() {
        return group == null;
    }

    /**
     * Where the page that shows the banner was opened from.
     */
    public void setSoure(String source) {
    }

    private CampaignGroup.Campaign currentCampaign() {
        if (group == null || group.campaigns == null || group.campaigns.isEmpty()) {
            return null;
        }
        return group.campaigns.get(index % group.campaigns.size());
    }

    private void showSlide(int next) {
        removeCallbacks(nextSlide);
        index = next;
        CampaignGroup.Campaign campaign = currentCampaign();
        if (campaign == null) {
            return;
        }
        if (campaign.imageUrl != null) {
            Glide.with(imageView).load(campaign.imageUrl).into(imageView);
        }
        if (group.campaigns.size() > 1) {
            postDelayed(nextSlide, SLIDE_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (group != null && group.campaigns != null && group.campaigns.size() > 1) {
            removeCallbacks(nextSlide);
            postDelayed(nextSlide, SLIDE_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }
}
