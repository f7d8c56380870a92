/*
 * Drives the brand badge on an edit page: it settles which SKU series the page shows, renders the
 * vendor's name and image, and opens the brand panel or a promotion page when tapped. The
 * constructor runs setupView at once, so the host fragment's view and edit activity must already
 * exist. setupView reads and writes the activity's SkuInfoRegistry entry for the host class, which
 * keeps the chosen series stable when the page is rebuilt and consumes any stored info text.
 * openPromotion builds its link from that same series.
 */
package com.pf.youcamnail.pages.edit.brand;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.utility.HttpRequest;
import com.renvivel.ycn.R;
import com.pf.common.utility.AssetOpener;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.activity.WebViewerExActivity;
import com.pf.youcamnail.clflurry.EventLogger;
import com.pf.youcamnail.clflurry.SkuEventBuilder;
import com.pf.youcamnail.clflurry.YCNPromotionPageEvent;
import com.pf.youcamnail.pages.edit.SkuInfoRegistry;
import com.pf.youcamnail.template.Sku;
import com.pf.youcamnail.template.TemplateManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SkuBrandController<T extends EditActivity.BaseFragment> {
    private String infoText = "";
    protected String skuGuid = "";
    protected Sku.SkuSeries sku;

    protected final T host;
    private Map<String, Sku.SkuSeries.SkuItem> itemsByGuid;
    private View brandView;

    private static String getPromotionUrl(Sku.SkuSeries sku, Sku.SkuSeries.SkuItem item) {
        // The room template's button action picks which URL of the item is used, lowercased with
        // Locale.US so the match does not depend on the device locale: an action of FreeSample
        // selects freeSampleURL. A null item or any other action gives null.
        final Sku.RoomTemplate.ButtonInfo info = sku.loadRoomTemplate().getButton();
        String url = null;
        if (item != null) {
            switch (info.action.toLowerCase(Locale.US)) {
                case "shopping":
                    url = item.shoppingURL;
                    break;
                case "freesample":
                    url = item.freeSampleURL;
                    break;
                case "moreinfo":
                    url = item.moreInfoURL;
                    break;
            }
        }
        return url;
    }

    public SkuBrandController(T host) {
        this.host = host;
        setupView();
    }

    private void setupView() {
        brandView = host.getView().findViewById(R.id.skuBrandView);
        SkuInfoRegistry my = host.getEditActivity().getPageState();
        SkuInfoRegistry.SkuInfo info = my.getInfo(host.getClass());
        // A series stored earlier for this page class is reused together with its text; otherwise
        // a random color series is accepted only if at least one brush template references its
        // GUID, else an empty SkuSeries is used with an empty guid.
        if (info.sku != null) {
            sku = info.sku;
            skuGuid = sku.skuGUID;
            infoText = info.text;
        } else {
            sku = Sku.pickRandom(Sku.Kind.COLOR);

            if (sku != null && TemplateManager.findBySku(TemplateManager.TemplateDao.BRUSHES, sku.skuGUID).size() > 0) {
                skuGuid = sku.skuGUID;
            } else {
                skuGuid = "";
                sku = new Sku.SkuSeries();
            }
        }
        // The text is written back as empty, so stored text reaches only the first controller:
        // after (series A, some text) is read, the registry holds (series A, empty) and later
        // setups show the same series with no text.
        my.putInfo(host.getClass(), new SkuInfoRegistry.SkuInfo(sku, ""));

        // An empty skuGuid hides the badge; the click listener below is still attached either way.
        if (!"".equals(skuGuid)) {
            brandView.setVisibility(View.VISIBLE);

            ImageView skuBrandImg = (ImageView) brandView.findViewById(R.id.skuBrandImg);
            TextView skuBrandName = (TextView) brandView.findViewById(R.id.skuBrandName);

            ImageView perfectSkuBrandImg = (ImageView) brandView.findViewById(R.id.perfectBrandImg);

            // A vendor of PERFECT shows only the brand image view with the menu image; any other
            // vendor shows its name beside the same menu image.
            if (sku.vendor.equals("PERFECT")) {
                final Bitmap bitmap = AssetOpener.decodeBitmap(sku.loadRoomTemplate().getMenuImage());
                perfectSkuBrandImg.setImageBitmap(bitmap);
                skuBrandName.setVisibility(View.GONE);
                skuBrandImg.setVisibility(View.GONE);
            } else {
                perfectSkuBrandImg.setVisibility(View.GONE);
                skuBrandName.setVisibility(View.VISIBLE);
                skuBrandName.setText(sku.vendor);
                skuBrandImg.setVisibility(View.VISIBLE);
                skuBrandImg.setImageBitmap(AssetOpener.decodeBitmap(sku.loadRoomTemplate().getMenuImage()));
            }
            // The impression is logged only when create returns a builder for this page class.
            final SkuEventBuilder event = SkuEventBuilder.create(host.getClass(), SkuEventBuilder.Operation.brand_impression_button);
            if (event != null) {
                EventLogger.log(event.withBrand(sku.vendor).build());
            }
        } else {
            brandView.setVisibility(View.GONE);
        }

        itemsByGuid = new HashMap<>();
        if (sku != null) {
            for (Sku.SkuSeries.SkuItem item : sku.items) {
                itemsByGuid.put(item.itemGUID, item);
            }
        }

        brandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditActivity activity = host.getEditActivity();
                if (activity != null) {
                    final SkuEventBuilder event = SkuEventBuilder.create(host.getClass(), SkuEventBuilder.Operation.brand_button);
                    if (event != null) {
                        EventLogger.log(event.build());
                    }

                    Bundle args = new Bundle();
                    args.putSerializable("TARGET_PANEL", host.getClass());
                    activity.createPageTransaction(BrandPanel.class).setArguments(args).addToBackStack().commit();
                }
            }
        });
    }

    public String getSkuGuid() {
        return skuGuid;
    }

    public Sku.SkuSeries getSku() {
        return sku;
    }

    public String getInfoText() {
        return infoText;
    }

    public void clearInfoText() {
        infoText = "";
    }

    /**
     * item must be non-null, since its itemGUID is read for the event and the query.
     */
    public void openPromotion(Sku.SkuSeries.SkuItem item) {
        final SkuEventBuilder event = SkuEventBuilder.create(host.getClass(), SkuEventBuilder.Operation.promotion_button);
        if (event != null) {
            EventLogger.log(event.withPromotion(item.itemGUID).build());
        }
        final HttpRequest httpRequest = new HttpRequest(getPromotionUrl(sku, item));
        httpRequest.addParameter("SourceType", YCNPromotionPageEvent.SourceType.feature_room.getValue());
        httpRequest.addParameter("SkuGuid", sku.skuGUID);
        httpRequest.addParameter("SkuItemGuid", item.itemGUID);
        httpRequest.addParameter("HideTopBar", true);

        Uri uri;
        try {
            // Any failure building or parsing the URL is logged and the promotion is not opened.
            uri = Uri.parse(httpRequest.buildUrl());
        } catch (Throwable t) {
            Log.error("ColorBottmToolbarSku", "", t);
            return;
        }
        // A URL in the app's own scheme is opened as an ACTION_VIEW intent carrying the added
        // query parameters; anything else goes to WebViewerExActivity, whose RedirectUrl is the
        // plain promotion URL without those parameters.
        if (uri.getScheme().equalsIgnoreCase(host.getActivity().getString(R.string.appscheme))) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            Globals.postToMainThread(new Runnable() {
                public void run() {
                    host.startActivity(intent);
                }
            });

            return;
        }
        final Intent intent = new Intent(host.getActivity(), WebViewerExActivity.class);
        intent.putExtra("RedirectUrl", getPromotionUrl(sku, item));
        Globals.postToMainThread(new Runnable() {
            public void run() {
                host.startActivity(intent);
            }
        });
    }
}
