/*
 * Shows one product with its reviews. onCreate reads the SKU id, the item guid and the logging
 * context from the intent, sets up a one-column review list with a header, and starts loadSkuInfo.
 * When the SKU info arrives, bindSkuInfo stores it, picks a color item when the SKU has any, and
 * fills the header: banner, description, rating summary, color grid and action buttons. Their
 * click handlers open the review editor, the existing post or outside links. The selected item
 * index and item are shared state that the grid, the buttons, the editor launches and
 * createSkuItemTask all read or change, and ClickEvents are only built once skuInfo is set.
 */
package com.torletro.beautycircle.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torletro.beautycircle.AppResources;
import com.torletro.beautycircle.BaseArcMenuActivity;
import com.torletro.beautycircle.Globals;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.adapter.PostListListener;
import com.torletro.beautycircle.controller.adapter.ProductPostAdapter;
import com.torletro.beautycircle.controller.adapter.SkuItemAdapter;
import com.torletro.beautycircle.controller.clflurry.ClickEvent;
import com.torletro.beautycircle.controller.clflurry.EventState;
import com.torletro.beautycircle.model.Post;
import com.torletro.beautycircle.model.Sku;
import com.torletro.beautycircle.model.network.NetworkProduct;
import com.torletro.beautycircle.utility.AccountManager;
import com.torletro.beautycircle.view.widgetpool.common.CLMultiColumnListView;
import w.AdapterView;
import w.HorizontalGridView;
import com.torletro.beautycircle.view.widgetpool.common.UICImageView;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.UrlQueryBuilder;

import java.util.Locale;
import java.util.Random;

/**
 * sourceType is assigned in onCreate but declared higher in the inherited class hierarchy, along
 * with the bar and arc menu setup methods called there.
 */
public class ProductReviewActivity extends BaseArcMenuActivity {
    private ProductPostAdapter postAdapter;
    private CLMultiColumnListView reviewListView;
    /**
     * Used only when no item matches itemGuid, to pick a starting color item; with 5 items,
     * nextInt(5) yields an index from 0 to 4.
     */
    private Random random = new Random();
    /**
     * Null until bindSkuInfo runs, so setupColorItems and createSkuItemTask depend on a load
     * having finished.
     */
    private Sku.MetaData skuMetaData;
    /**
     * Read from the bcSkuId extra, with 0 when it is absent; both the post adapter and the SKU
     * info request use it.
     */
    private long skuId;
    private Sku.SkuInfo skuInfo;
    /**
     * Starts from the intent and is overwritten by updateSelectedItem and createSkuItemTask, so a
     * reload from onActivityResult reselects the current color.
     */
    private String itemGuid;
    /**
     * Index into skuMetaData.skuItems, shared with the grid and passed to the review editor; it
     * stays 0 until an item is picked.
     */
    private int selectedItemIndex;
    /**
     * Keeps its value across reloads; bindSkuInfo only picks at random while this is still null.
     */
    private Sku.SkuItem selectedSkuItem;
    private HorizontalGridView colorItemsGrid;
    private SkuItemAdapter skuItemAdapter;
    private View addFirstReviewPanel;
    private View userReviewPanel;
    private TextView skuItemName;
    private UICImageView productImage;
    private View addFirstReviewButton;
    private TextView descText;
    private View descExpandView;
    private String formerPage;
    private String sourceId;
    /**
     * Set from the isFromYMK extra; when true it forces formerPage to featureroom and keeps the
     * try-it button hidden.
     */
    private boolean fromYmk;

    /**
     * Only the data-state callback does any work: it switches the header between the
     * add-first-review panel and the user review panel.
     */
    private final PostListListener.PostListListenerAdapter postListListener = new PostListListener.PostListListenerAdapter() {
        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoadFinish() {
        }

        @Override
        public void onDataStateChanged(boolean noData, boolean emptyData) {
            // The panels are looked up in onCreate only after postAdapter.load() has started, so
            // they may still be null the first time this fires.
            if (addFirstReviewPanel != null) {
                addFirstReviewPanel.setVisibility(noData ? View.VISIBLE : View.GONE);
            }
            if (userReviewPanel != null) {
                userReviewPanel.setVisibility(noData ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onHeaderVisibilityChanged(boolean isShowHeaderView) {
        }

        @Override
        public void onScrollToRow(int rowPosition) {
        }

        @Override
        public void onPostClicked(Post post) {
        }

        @Override
        public int getHeaderCount(ArrayAdapter arrayAdapter) {
            return 0;
        }
    };

    //<editor-fold desc="Lifecycle">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before the bars and the list are looked up below.
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.bc_activity_product_review);
        setupBottomBar();
        setupTopBar();

        Intent intent = getIntent();
        skuId = intent.getLongExtra("bcSkuId", 0);
        itemGuid = intent.getStringExtra("itemGuid");
        fromYmk = intent.getBooleanExtra("isFromYMK", false);
        // A YMK origin overrides any former_page extra.
        if (fromYmk) {
            formerPage = "featureroom";
        } else {
            formerPage = intent.getStringExtra("former_page");
        }
        // sourceType and sourceId are attached to every ClickEvent this activity builds.
        sourceType = intent.getStringExtra("SourceType");
        sourceId = intent.getStringExtra("SourceId");

        reviewListView = (CLMultiColumnListView) findViewById(AppResources.id.bc_list_view);
        // Inflated with the list as parent but not attached, so its layout params fit the list;
        // addHeaderView then places it above the posts.
        View headerView = getLayoutInflater().inflate(AppResources.layout.bc_view_header_product_review, reviewListView, false);
        reviewListView.addHeaderView(headerView);
        // The adapter receives skuId and postListListener, which it calls back with its data
        // state.
        postAdapter = new ProductPostAdapter(this, reviewListView, AppResources.layout.bc_view_item_following_post, postListListener, false, skuId);
        reviewListView.setColumnCount(1);
        // Loading starts before the panels are found below; the null checks in the listener cover
        // a callback that arrives in between.
        postAdapter.load();
        addFirstReviewPanel = headerView.findViewById(AppResources.id.add_first_review_panel);
        userReviewPanel = headerView.findViewById(AppResources.id.user_review_panel);
        // Fills the header asynchronously; most header views are bound only once the result
        // arrives.
        loadSkuInfo();
        setupArcMenu(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code together with RESULT_OK or the second accepted result code
        // reloads; any other result leaves the screen unchanged.
        if (requestCode == 48172 && (resultCode == Activity.RESULT_OK || resultCode == 48257)) {
            // loadSkuInfo() will trigger sku rating refresh.
            loadSkuInfo();
        }
    }

    @Override
    protected boolean handleBackPressed() {
        // The base class handles back first, then the back event is logged; logClickEvent does
        // nothing if the SKU info never loaded.
        super.handleBackPressed();
        logClickEvent("back");
        return true;
    }

    /**
     * The last field is the average rating as text: a ratingCount of 42 and a reviewerCount of 10
     * give 4.2f and the string 4.2. It stays 0.0 when either count is null.
     */
    private void logShowEvent() {
        if (skuInfo != null) {
            float avgRating = 0f;
            if (skuInfo.ratingCount != null && skuInfo.reviewerCount != null) {
                avgRating = (float) skuInfo.ratingCount.longValue() / skuInfo.reviewerCount.longValue();
            }
            new ClickEvent("show", formerPage, sourceType, sourceId, skuInfo.exSkuId, Float.toString(avgRating));
        }
    }

    /**
     * The user's own rating goes in as text, or as null when the user has not rated.
     */
    public void logClickEvent(final String action) {
        if (skuInfo != null) {
            String userRating = null;
            if (skuInfo.curRating != null) {
                userRating = Integer.toString(skuInfo.curRating);
            }
            new ClickEvent(action, formerPage, sourceType, sourceId, skuInfo.exSkuId, userRating);
        }
    }

    /**
     * Works like logClickEvent, except that the caller supplies the rating text.
     */
    public void logEvent(final String action, final String rating) {
        if (skuInfo != null) {
            new ClickEvent(action, formerPage, sourceType, sourceId, skuInfo.exSkuId, rating);
        }
    }

    /**
     * Each return to the screen logs show and banner_show, then refreshes the post list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        logShowEvent();
        logClickEvent("banner_show");
        postAdapter.refresh();
    }
    //</editor-fold>

    private void loadSkuInfo() {
        // The account id goes with the request; curRating and curPostId in the result are what the
        // rating and review handlers read later.
        final Long accountId = AccountManager.getAccountId();
        NetworkProduct.getSkuInfo(skuId, accountId).then(new BackgroundTask.Callback<NetworkProduct.GetSkuInfoResult>() {
            @Override
            protected void onDone(NetworkProduct.GetSkuInfoResult result) {
                handleResult(result);
            }

            protected void handleResult(NetworkProduct.GetSkuInfoResult result) {
                // A result without results or metadata is dropped and the screen stays as it was;
                // bindSkuInfo reads metadata throughout.
                if (result != null && result.results != null && result.results.metadata != null) {
                    bindSkuInfo(result.results);
                    // Logs show once the data is bound, since the onResume call logs nothing while
                    // skuInfo is still null.
                    logShowEvent();
                }
            }
        });
    }

    /**
     * Runs on every successful load, including reloads from onActivityResult, and sets the header
     * views and their listeners each time.
     */
    private void bindSkuInfo(Sku.SkuInfo _skuInfo) {
        skuInfo = _skuInfo;
        skuMetaData = skuInfo.metadata;

        // Select the item matching itemGuid, or a random one
        if (skuMetaData.skuItems != null && !skuMetaData.skuItems.isEmpty()) {
            // The first item whose guid matches wins; null items are skipped.
            if (itemGuid != null && !itemGuid.isEmpty()) {
                for (int i = 0; i < skuMetaData.skuItems.size(); ++i) {
                    Sku.SkuItem item = skuMetaData.skuItems.get(i);
                    if (item != null && itemGuid.equals(item.guid)) {
                        selectedItemIndex = i;
                        selectedSkuItem = item;
                        break;
                    }
                }
            }
            // selectedSkuItem is not cleared between loads, so a reload whose itemGuid has no
            // match keeps the previous item instead of picking a new random one.
            if (selectedSkuItem == null) {
                selectedItemIndex = random.nextInt(skuMetaData.skuItems.size());
                selectedSkuItem = skuMetaData.skuItems.get(selectedItemIndex);
            }
        }

        // Setup activity view
        getTopBar().setTitle(skuInfo.brandName);
        // The banner is made visible only when at least one promotion exists, and only the first
        // promotion is used.
        UICImageView bannerView = (UICImageView) findViewById(AppResources.id.product_review_banner);
        if (skuMetaData.promotion != null && !skuMetaData.promotion.isEmpty()) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setImageURI(skuInfo.metadata.promotion.get(0).img720);

            if (skuInfo != null) {
                String userRating = null;
                if (skuInfo.curRating != null) {
                    userRating = skuInfo.curRating.toString();
                }
                new ClickEvent("banner_show", formerPage, sourceType, sourceId, skuInfo.exSkuId, userRating);
            }

            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A promotion without a page makes the tap do nothing and logs no banner
                    // event.
                    if (skuMetaData.promotion.get(0).page != null) {
                        Navigator.openDeepLink(ProductReviewActivity.this, skuMetaData.promotion.get(0).page.toString(), 2);
                        logClickEvent("banner");
                    }
                }
            });
        }
        ((TextView) findViewById(AppResources.id.product_review_sku_name)).setText(skuMetaData.skuLongName);
        descText = (TextView) findViewById(AppResources.id.product_desc);
        descText.setText(skuMetaData.description);
        descExpandView = findViewById(AppResources.id.product_desc_expend);
        descExpandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lifting the line cap and the ellipsis shows the full text; hiding the expand
                // view makes this a one-way change.
                descText.setMaxLines(Integer.MAX_VALUE);
                descText.setEllipsize(null);
                descExpandView.setVisibility(View.GONE);
            }
        });

        productImage = (UICImageView) findViewById(AppResources.id.product_image);
        skuItemName = (TextView) findViewById(AppResources.id.product_review_sku_item_name);
        // With no post yet, the editor opens with false as its second argument, unlike the
        // add-first-review button; otherwise the existing post opens. Either way a rate_this event
        // is built.
        findViewById(AppResources.id.my_rating_outer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skuInfo.curPostId == null) {
                    Navigator.openReviewEditor(ProductReviewActivity.this, false, skuInfo, selectedItemIndex);
                } else {
                    // open the existing review post by curPostId
                    Navigator.openReviewPost(ProductReviewActivity.this, skuInfo.curPostId, null, skuInfo.id, skuInfo);
                }

                if (skuInfo != null) {
                    String userRating = null;
                    if (skuInfo.curRating != null) {
                        userRating = skuInfo.curRating.toString();
                    }
                    new ClickEvent("rate_this", formerPage, sourceType, sourceId, skuInfo.exSkuId, userRating);
                }
            }
        });
        // Same branching as the rating area, but it passes true to the editor and logs review.
        addFirstReviewButton = findViewById(AppResources.id.add_first_review);
        addFirstReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skuInfo.curPostId == null) {
                    Navigator.openReviewEditor(ProductReviewActivity.this, true, skuInfo, selectedItemIndex);
                } else {
                    // open the existing review post by curPostId
                    Navigator.openReviewPost(ProductReviewActivity.this, skuInfo.curPostId, null, skuInfo.id, skuInfo);
                }
                logClickEvent("review");
            }
        });
        // setupColorItems runs before setupActionButtons, and both rely on the item selection made
        // at the top of this method.
        updateReviewSummary();

        setupColorItems();
        setupActionButtons();
    }

    /**
     * A null count reads as 0, so the summary and the first-rating prompt treat a missing count as
     * no reviewers.
     */
    private int getReviewerCount() {
        return skuInfo.reviewerCount != null ? skuInfo.reviewerCount.intValue() : 0;
    }

    private void updateReviewSummary() {
        View reviewersOuter = findViewById(AppResources.id.reviewers_outer);
        TextView reviewersNumber = (TextView) findViewById(AppResources.id.reviewers_number);
        TextView reviewersRating = (TextView) findViewById(AppResources.id.reviewers_rating);
        // The whole reviewer block is left untouched when ratingCount is null.
        if (reviewersNumber != null && reviewersRating != null && skuInfo.ratingCount != null) {
            int reviewerCount = getReviewerCount();
            // Both the plural form and the number shown come from reviewerCount; for example, 1
            // picks the singular form.
            reviewersNumber.setText(getResources().getQuantityString(AppResources.plurals.bc_product_reviews, reviewerCount, reviewerCount));
            // The rating and the block are shown only when there is at least one reviewer, which
            // also keeps the division below away from zero.
            if (reviewerCount > 0) {
                // ratingCount is treated as the sum of ratings: 42 over 10 reviewers shows 4.2/5,
                // with the number in the default locale's format.
                reviewersRating.setText(String.format(Locale.getDefault(), "%.1f/5", skuInfo.ratingCount.floatValue() / reviewerCount));
                reviewersOuter.setVisibility(View.VISIBLE);
            } else {
                reviewersOuter.setVisibility(View.GONE);
            }
        }

        View ratingIcon = findViewById(AppResources.id.rating_icon);
        TextView myRating = (TextView) findViewById(AppResources.id.my_rating);
        TextView myRatingTitle = (TextView) findViewById(AppResources.id.my_rating_title);
        View myRatingFirst = findViewById(AppResources.id.my_rating_first);
        // If any of the four views is missing, the whole user-rating block is skipped.
        if (myRating != null && myRatingTitle != null && ratingIcon != null && myRatingFirst != null) {
            if (skuInfo.curRating != null) {
                myRatingTitle.setText(AppResources.string.bc_product_review_your_rating);
                // For example, a curRating of 4 shows 4/5 in italics and marks the icon as
                // selected.
                myRating.setText(String.format(Locale.getDefault(), "%d/5", skuInfo.curRating));
                myRating.setVisibility(View.VISIBLE);
                myRating.setTypeface(null, Typeface.ITALIC);
                myRatingFirst.setVisibility(View.GONE);
                ratingIcon.setSelected(true);
            } else {
                myRatingTitle.setText(AppResources.string.bc_product_review_no_rating);
                myRating.setVisibility(View.GONE);
                // The first-rating prompt shows only when nobody has reviewed yet.
                myRatingFirst.setVisibility(getReviewerCount() > 0 ? View.GONE : View.VISIBLE);
                ratingIcon.setSelected(false);
            }
        }
    }

    private void setupColorItems() {
        colorItemsGrid = (HorizontalGridView) findViewById(AppResources.id.color_items);
        if (colorItemsGrid != null) {
            // The style for every item is taken from the first item, so skuItems must hold at
            // least one element here.
            skuItemAdapter = new SkuItemAdapter(this, SkuItemAdapter.getItemStyle(skuMetaData.skuItems.get(0)));
            skuItemAdapter.addAll(skuMetaData.skuItems);

            colorItemsGrid.setAdapter(skuItemAdapter);
            // Single choice mode lets setItemChecked below mark exactly one color as checked.
            colorItemsGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            colorItemsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Both taps and the click replayed by createSkuItemTask update the shared
                    // selection here, refresh the image and name, and log color_details.
                    selectedItemIndex = position;
                    selectedSkuItem = skuItemAdapter.getItem(selectedItemIndex);
                    colorItemsGrid.setSelection(selectedItemIndex);
                    updateSelectedItem();

                    logClickEvent("color_details");
                }
            });
            // The bounds check stops an index from an earlier load from addressing a list that is
            // now shorter.
            if (selectedItemIndex >= 0 && selectedItemIndex < skuItemAdapter.getCount()) {
                colorItemsGrid.setItemChecked(selectedItemIndex, true);
                colorItemsGrid.setSelection(selectedItemIndex);
            }
            // Called even without a tap, so the image and name match the initial selection.
            updateSelectedItem();
        }
    }

    /**
     * Shows the selected item's image, falling back to the SKU image when there is no item or the
     * item has no image; the name and itemGuid change only when an item exists.
     */
    private void updateSelectedItem() {
        if (selectedSkuItem == null) {
            productImage.setImageURI(skuInfo.imgOri);
        } else {
            if (selectedSkuItem.imgOri != null) {
                productImage.setImageURI(selectedSkuItem.imgOri);
            } else {
                productImage.setImageURI(skuInfo.imgOri);
            }
            skuItemName.setText(selectedSkuItem.nameL);
            // Storing the guid lets a later reload reselect this same item.
            itemGuid = selectedSkuItem.guid;
        }
    }

    /**
     * Wires the review button and shows at most three action buttons for the selected item. Try-it
     * and purchase are checked whenever their links are set, while consultation, store and
     * more-info are reached only while the count is below three.
     */
    private void setupActionButtons() {
        View buttonReview = findViewById(AppResources.id.product_btn_review);
        buttonReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the token request, whatever its outcome.
                EventState.source = "input_review";
                // The editor or the post opens only after a token arrives; failure and cancel just
                // write a log line.
                AccountManager.getAccountToken(ProductReviewActivity.this, new AccountManager.AccountTokenCallback() {
                    @Override
                    public void onTokenReceived(String accountToken) {
                        if(skuInfo.curPostId == null) {
                            Navigator.openReviewEditor(ProductReviewActivity.this, true, skuInfo, selectedItemIndex);
                        } else {
                            // open the existing review post by curPostId
                            Navigator.openReviewPost(ProductReviewActivity.this, skuInfo.curPostId, null, skuInfo.id, skuInfo);
                        }
                        logClickEvent("review");
                    }

                    @Override
                    public void onFailure() {
                        Globals.log("getAccountToken Fail");
                    }

                    @Override
                    public void onCancel() {
                        Globals.log("getAccountToken Cancel");
                    }
                }, null, 0);
            }
        });
        // bindSkuInfo sets skuInfo before calling this method, so the counts and buttons below are
        // filled on each bind.
        if (skuInfo != null) {
            TextView postCount = (TextView) buttonReview.findViewById(AppResources.id.product_btn_review_count);
            postCount.setText(String.format(Locale.getDefault(), "(%s)", skuInfo.getReviewCount()));

            /* action button region */
            View buttonTryIt = findViewById(AppResources.id.product_btn_try_it);
            /* at most three action buttons are shown, in this order:
               try it, purchase, consultation, locate store, more information */
            int buttonCount = 1;
            // buttonCount starts at 1, so the review button counts toward the limit. Try-it also
            // needs fromYmk to be false, and an empty Uri counts as no link.
            if (selectedSkuItem.tryLink != null && !Uri.EMPTY.equals(selectedSkuItem.tryLink) && !fromYmk) {
                buttonTryIt.setVisibility(View.VISIBLE);
                buttonCount++;
                buttonTryIt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openUri(ProductReviewActivity.this, selectedSkuItem.tryLink, null, null);
                        if (skuInfo != null) {
                            NetworkProduct.reportTryIt(skuInfo.id);
                            String userRating = null;
                            if (skuInfo.curRating != null) {
                                userRating = skuInfo.curRating.toString();
                            }
                            new ClickEvent("try_it", formerPage, sourceType, sourceId, skuInfo.exSkuId, userRating);
                        }
                    }
                });
            }
            // The try count text is set even when the button stays hidden.
            TextView tryCount = (TextView) buttonTryIt.findViewById(AppResources.id.product_btn_try_it_count);
            tryCount.setText(String.format(Locale.getDefault(), "(%s)", skuInfo.getTryCount()));
            /* end of button action region */


            View buttonPurchase = findViewById(AppResources.id.product_btn_purchase);
            // Purchase is checked without the limit, so together with try-it it brings the count
            // to 3 and the remaining buttons are skipped.
            if (selectedSkuItem.buyLink != null && !Uri.EMPTY.equals(selectedSkuItem.buyLink)) {
                buttonPurchase.setVisibility(View.VISIBLE);
                buttonCount++;
                buttonPurchase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Purchase and consultation links get the source parameters, while the
                        // store and more-info links open unchanged.
                        Navigator.openUri(ProductReviewActivity.this, appendSourceParams(selectedSkuItem.buyLink), null, null);
                        logClickEvent("purchase");
                    }
                });
            }

            // For example, no try link plus a buy link gives 2, so a consultation link makes 3 and
            // the store and more-info buttons are skipped.
            if (buttonCount < 3) {
                View buttonConsultation = findViewById(AppResources.id.product_btn_consultation);
                if (selectedSkuItem.conLink != null && !Uri.EMPTY.equals(selectedSkuItem.conLink)) {
                    buttonConsultation.setVisibility(View.VISIBLE);
                    buttonCount++;
                    buttonConsultation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Here the event is built before the link opens, and the tap does
                            // nothing if skuInfo is null.
                            if (skuInfo != null) {
                                String userRating = null;
                                if (skuInfo.curRating != null) {
                                    userRating = skuInfo.curRating.toString();
                                }
                                new ClickEvent("consultation", formerPage, sourceType, sourceId, skuInfo.exSkuId, userRating);
                                Navigator.openUri(ProductReviewActivity.this, appendSourceParams(selectedSkuItem.conLink), null, null);
                            }
                        }
                    });
                }
                if (buttonCount < 3) {
                    View buttonLocateStore = findViewById(AppResources.id.product_btn_locate_store);
                    if (selectedSkuItem.storeLink != null && !Uri.EMPTY.equals(selectedSkuItem.storeLink)) {
                        buttonCount++;
                        buttonLocateStore.setVisibility(View.VISIBLE);
                        buttonLocateStore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigator.openUri(ProductReviewActivity.this, selectedSkuItem.storeLink, null, null);
                            }
                        });
                    }
                    if (buttonCount < 3) {
                        View buttonMoreInfo = findViewById(AppResources.id.product_btn_more_info);
                        if (selectedSkuItem.infoLink != null && !Uri.EMPTY.equals(selectedSkuItem.infoLink)) {
                            buttonCount++;
                            buttonMoreInfo.setVisibility(View.VISIBLE);
                            buttonMoreInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Navigator.openUri(ProductReviewActivity.this, selectedSkuItem.infoLink, null, null);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Tags an outgoing link with this screen as its source and the selected item's guid, then
     * rebuilds the Uri from the builder's string; selectedSkuItem must be set.
     */
    private Uri appendSourceParams(Uri uri) {
        UrlQueryBuilder uriUtils = new UrlQueryBuilder(uri.toString());
        uriUtils.addParameter("SourceType", "product_info");
        uriUtils.addParameter("SourceId", selectedSkuItem.guid);
        return Uri.parse(uriUtils.build());
    }

    /**
     * Moves the list back to its first row, which is where the header was added in onCreate.
     */
    public void scrollToTop() {
        if (reviewListView != null) {
            reviewListView.setSelection(0);
        }
    }

    /**
     * The run step only updates the shared selection fields. The post-run step replays the
     * selection as a grid click, so the image, name, checked state and color_details event follow
     * the same path as a tap. It needs skuMetaData, so it must start after bindSkuInfo; an unknown
     * or empty guid leaves the previous index, which is then clicked again.
     */
    public BackgroundTask<?, ?, ?> createSkuItemTask(final String guid) {
        return new BackgroundTask<Void, Void, Void>() {
            @Override
            protected Void run(Void param) {
                if (skuMetaData.skuItems != null && !skuMetaData.skuItems.isEmpty()) {
                    if (guid != null && !guid.isEmpty()) {
                        for (int i = 0; i < skuMetaData.skuItems.size(); ++i) {
                            Sku.SkuItem item = skuMetaData.skuItems.get(i);
                            if (item != null && guid.equals(item.guid)) {
                                selectedItemIndex = i;
                                selectedSkuItem = item;
                                itemGuid = guid;
                                break;
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            protected synchronized void onPostRun(Void aVoid) {
                // Skipped when the grid was never set up, in which case only the fields have
                // changed.
                if (colorItemsGrid != null && skuItemAdapter != null) {
                    colorItemsGrid.performItemClick(null, selectedItemIndex, skuItemAdapter.getItemId(selectedItemIndex));
                }
                super.onPostRun(aVoid);
            }
        }.start(null);
    }
}
