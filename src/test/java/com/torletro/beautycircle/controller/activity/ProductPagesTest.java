/*
 * Drives the store's product screens under Robolectric: the store index with its rows and tabs,
 * the product list, the type and brand lists, and the product page. Each test asks Navigator to
 * open a screen from the plain host activity, takes the recorded intent back with shadowOf and
 * builds the target activity from it, so the screen gets the extras the app would pass. Data
 * arrives asynchronously, so each test waits with idleUntil on a visible condition before
 * asserting. The helpers read text out of laid-out rows, and each tap is checked through the next
 * intent the screen starts.
 */
package com.torletro.beautycircle.controller.activity;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.adapter.PfPagingArrayAdapter;
import com.torletro.beautycircle.model.Sku;
import com.torletro.beautycircle.view.widgetpool.common.ObservableHorizontalScrollView;
import com.torletro.beautycircle.view.widgetpool.common.ProductTabScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import w.HorizontalGridView;

/**
 * The product pages against the replacement server's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductPagesTest {
    /**
     * Host activity that Navigator launches from; rebuilt before every test, so an intent one test
     * leaves recorded on it cannot reach the next test.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        // Called ahead of building any activity in each test; every screen the tests open then
        // loads its data in the background, which idleUntil waits on.
        BcTasks.start();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Opens the list the way the product index does and waits for its first page.
     */
    private ProductListActivity openList(boolean filterMode, String order, Sku.Category category) throws Exception {
        // Under Robolectric, starting an activity only records the intent, so the list is built by
        // hand from that intent on the next lines.
        Navigator.openProductList(from, filterMode, order, null, category, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        final RecyclerView view = list.findViewById(R.id.bc_list_view);
        // The adapter is checked for null first; the && short-circuits, so the cast never runs on
        // a missing adapter. Waiting on isLoading as well keeps getItems from being read before
        // the first page is in.
        idleUntil(() -> view.getAdapter() != null && !((PfPagingArrayAdapter<?, ?>) view.getAdapter()).isLoading());
        return list;
    }

    private static String firstName(ProductListActivity list) {
        RecyclerView view = list.findViewById(R.id.bc_list_view);
        // The RecyclerView makes child rows only during measure and layout, so without these two
        // calls getChildAt(0) would have no row to read.
        view.measure(1000, 2000);
        view.layout(0, 0, 1000, 2000);
        // bc_post_text in the first row carries the product's name.
        return ((TextView) view.getChildAt(0).findViewById(R.id.bc_post_text)).getText().toString();
    }

    @Test
    public void productListOfAnOrderShowsItsProductsUnderItsTitle() throws Exception {
        // filterMode is false and no category is given, so the list follows the order, and the top
        // bar title comes from that order.
        ProductListActivity list = openList(false, "ARRIVED", null);
        RecyclerView view = list.findViewById(R.id.bc_list_view);
        assertEquals(1, ((PfPagingArrayAdapter<?, ?>) view.getAdapter()).getItems().size());
        assertEquals("Ocean Co. Deep Sea", firstName(list));
        assertEquals("Just arrived", ((TextView) list.findViewById(R.id.bc_top_bar_title)).getText().toString());

        // A tap opens the product's page.
        view.getChildAt(0).performClick();
        // The tap's intent is recorded on the list activity. getLongExtra defaults to 0, so a
        // missing bcSkuId extra fails the assertion rather than passing silently.
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals("com.torletro.beautycircle.controller.activity.ProductReviewActivity", page.getComponent().getClassName());
        assertEquals(6001L, page.getLongExtra("bcSkuId", 0));
    }

    @Test
    public void filterModeListsTheCategoryAndIgnoresTheOrder() throws Exception {
        // A category carrying only its name. filterMode is true, so the list and the title follow
        // this category, and the "ARRIVED" order passed with it must leave no trace.
        Sku.Category pink = new Sku.Category();
        pink.category = "Pink";
        ProductListActivity list = openList(true, "ARRIVED", pink);
        RecyclerView view = list.findViewById(R.id.bc_list_view);
        assertEquals(1, ((PfPagingArrayAdapter<?, ?>) view.getAdapter()).getItems().size());
        assertEquals("Rose Lab Petal", firstName(list));
        assertEquals("Pink", ((TextView) list.findViewById(R.id.bc_top_bar_title)).getText().toString());
    }

    /**
     * The grid's first child is the container holding the cells, so position n picks the n-th
     * visible cell.
     */
    private static View item(HorizontalGridView grid, int position) {
        return ((ViewGroup) grid.getChildAt(0)).getChildAt(position);
    }

    private static String nameOf(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Opens the store's index as the app's store entry does. */
    private ProductIndexActivity openIndex() {
        // openStore only records its intent on the host activity; the index activity is then built
        // from that intent.
        Navigator.openStore(from);
        return Robolectric.buildActivity(ProductIndexActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void storeOpensTheIndexWhoseRowsLeadToTheListAndTheProductPage() throws Exception {
        ProductIndexActivity index = openIndex();
        final HorizontalGridView arrived = index.findViewById(R.id.bc_product_arrived);
        final HorizontalGridView popular = index.findViewById(R.id.bc_product_popular);
        final HorizontalGridView brands = index.findViewById(R.id.bc_product_brands);
        // The three rows fill independently, so the wait covers all of them: 1 arrived, 2 popular
        // and 2 brands. getAdapter() is called without a null check, so each grid must have its
        // adapter set by the end of setup.
        idleUntil(() -> arrived.getAdapter().getCount() == 1 && popular.getAdapter().getCount() == 2
                && brands.getAdapter().getCount() == 2);
        assertEquals("Products", ((TextView) index.findViewById(R.id.bc_top_bar_title)).getText().toString());
        assertEquals("Ocean Co. Deep Sea", nameOf(item(arrived, 0), R.id.bc_post_text));
        assertEquals("Rose Lab Petal", nameOf(item(popular, 1), R.id.bc_post_text));
        // Fewer than four brands: no "see all".
        assertEquals(View.GONE, index.findViewById(R.id.bc_brands_see_all).getVisibility());

        // The just-arrived row's see-all opens the list in order mode. The true default in
        // getBooleanExtra makes a missing FilterMode extra fail the assertion.
        index.findViewById(R.id.bc_just_arrived_see_all).performClick();
        Intent list = shadowOf(index).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("ARRIVED", list.getStringExtra("ProductOrder"));
        assertEquals(false, list.getBooleanExtra("FilterMode", true));

        // The second popular cell. Its intent carries SourceType ps_popular, which names the row
        // the tap came from.
        item(popular, 1).performClick();
        Intent page = shadowOf(index).getNextStartedActivity();
        assertEquals("com.torletro.beautycircle.controller.activity.ProductReviewActivity", page.getComponent().getClassName());
        assertEquals(6002L, page.getLongExtra("bcSkuId", 0));
        assertEquals("ps_popular", page.getStringExtra("SourceType"));
    }

    @Test
    public void indexTabsAreTheServersTypesThatHaveATabAndATabListsItsCategories() throws Exception {
        ProductIndexActivity index = openIndex();
        final ProductTabScrollView tabs = index.findViewById(R.id.product_tab_scroll_view);
        // The tabs are built after the server's product types arrive, so the BRANDS tab appearing
        // marks the tab row as complete.
        idleUntil(() -> tabs.findTabView(ProductTabScrollView.ProductTabItem.BRANDS) != null);
        // Of NAIL_COLOR, TOP_COAT and Lips only Lips has a tab, between Home and Brands.
        assertEquals(3, ((ViewGroup) index.findViewById(R.id.tab_container)).getChildCount());
        // Selecting Lips shows that tab's category list, which the wait below expects to become
        // visible.
        tabs.findTabView(ProductTabScrollView.ProductTabItem.LIPS).performClick();
        // The bar under the selected tab lies inside the tab row.
        assertTrue(tabs.findViewById(R.id.tab_selector).getBottom() <= tabs.getHeight());
        final android.widget.ListView categories = index.findViewById(R.id.bc_product_menu_categories);
        // The category list turns visible only once the tab's categories have loaded.
        idleUntil(() -> categories.getVisibility() == View.VISIBLE);
        assertEquals(1, categories.getAdapter().getCount());
        // The first category opens the product list. The Category extra holds the category
        // serialised as JSON with only its name field set.
        shadowOf(categories).performItemClick(0);
        Intent list = shadowOf(index).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("{\"category\":\"Lip tint\"}", list.getStringExtra("Category"));
    }

    @Test
    public void dragOnTheIndexTabsIsOneTouchScrollThenIdle() throws Exception {
        // Builds the index and waits for its full tab row before narrowing the strip so that it
        // has to scroll.
        ProductIndexActivity index = openIndex();
        final ProductTabScrollView tabs = index.findViewById(R.id.product_tab_scroll_view);
        idleUntil(() -> tabs.findTabView(ProductTabScrollView.ProductTabItem.BRANDS) != null);
        // Narrower than its three tabs, so the strip scrolls.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        // Laid out at 100 by 50 to match the exact measure above; only then do getScrollX and the
        // touch handling see a strip wider than its view.
        tabs.layout(0, 0, 100, 50);
        // Records every scroll state the strip reports, in order, so the test can check that one
        // drag yields one state and the release yields another.
        final java.util.List<Integer> states = new java.util.ArrayList<>();
        tabs.setOnScrollChangeListener(new ObservableHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ObservableHorizontalScrollView view, int newState) {
                states.add(newState);
            }

            @Override
            public void onScrolled(ObservableHorizontalScrollView view, int x, int y, int oldX, int oldY) {
            }
        });
        // The finger goes down at x 90, then moves to 70, 50, 30 and 10, which is 80 px to the
        // left in four steps, each with an event time 500 ms later. Moving left scrolls the strip
        // right, so scrollX grows.
        long t = android.os.SystemClock.uptimeMillis();
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 90, 25, 0));
        for (int x = 70; x >= 10; x -= 20) {
            // t advances inside the call, so the event time is 500 ms after the previous event's.
            tabs.dispatchTouchEvent(MotionEvent.obtain(t, t += 500, MotionEvent.ACTION_MOVE, x, 25, 0));
            // What the redraw after each scroll runs.
            tabs.computeScroll();
        }
        assertTrue(tabs.getScrollX() > 0);
        // Across all four moves the listener heard a single change, to state 1, rather than one
        // change per move.
        assertEquals(java.util.Arrays.asList(1), states);
        // Lifts the finger at the last move's x, 500 ms after that move.
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 25, 0));
        // Runs the work that the release posted to the main looper. The computeScroll after it
        // lets the strip report the state that follows the drag, giving the list [1, 0].
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tabs.computeScroll();
        assertEquals(java.util.Arrays.asList(1, 0), states);
    }

    @Test
    public void skuTypesListEachTypeWithItsProducts() throws Exception {
        // Built directly rather than through Navigator, because the type list is opened here with
        // no extras.
        SkuTypeListActivity types = Robolectric.buildActivity(SkuTypeListActivity.class).setup().get();
        final RecyclerView view = types.findViewById(R.id.bc_list_view);
        // The item-count check is added because the adapter can already be idle before any row has
        // arrived.
        idleUntil(() -> view.getAdapter() != null && !((PfPagingArrayAdapter<?, ?>) view.getAdapter()).isLoading()
                && view.getAdapter().getItemCount() > 0);
        assertEquals("Products", ((TextView) types.findViewById(R.id.bc_top_bar_title)).getText().toString());
        // The server has three types; the first, NAIL_COLOR, holds two products and the second
        // holds one.
        assertEquals(3, ((PfPagingArrayAdapter<?, ?>) view.getAdapter()).getItems().size());
        view.measure(1000, 2000);
        view.layout(0, 0, 1000, 2000);
        View first = view.getChildAt(0);
        assertEquals("NAIL_COLOR", nameOf(first, R.id.bc_sku_type_name));
        HorizontalGridView products = first.findViewById(R.id.bc_sku_type_products);
        assertEquals(2, products.getAdapter().getCount());
        assertEquals(1, ((HorizontalGridView) view.getChildAt(1).findViewById(R.id.bc_sku_type_products)).getAdapter().getCount());

        // The first product inside the first type's grid opens the same product page as the list's
        // first row, id 6001.
        item(products, 0).performClick();
        Intent page = shadowOf(types).getNextStartedActivity();
        assertEquals("com.torletro.beautycircle.controller.activity.ProductReviewActivity", page.getComponent().getClassName());
        assertEquals(6001L, page.getLongExtra("bcSkuId", 0));
    }

    @Test
    public void brandListShowsTheBrandsAndABrandOpensItsPage() throws Exception {
        // Built with no extras, like the type list, and waited on in the same way.
        BrandListActivity brands = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        final RecyclerView view = brands.findViewById(R.id.bc_list_view);
        idleUntil(() -> view.getAdapter() != null && !((PfPagingArrayAdapter<?, ?>) view.getAdapter()).isLoading()
                && view.getAdapter().getItemCount() > 0);
        assertEquals("Brands", ((TextView) brands.findViewById(R.id.bc_top_bar_title)).getText().toString());
        assertEquals(2, ((PfPagingArrayAdapter<?, ?>) view.getAdapter()).getItems().size());
        view.measure(1000, 2000);
        view.layout(0, 0, 1000, 2000);
        View first = view.getChildAt(0);
        first.performClick();
        Intent page = shadowOf(brands).getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), page.getComponent().getClassName());
        // The row's tag is the brand's UserInfo, and the brand page it opens is a PostListActivity
        // keyed by that user's id. Casting to Long boxes the extra, so assertEquals compares two
        // Long objects.
        assertEquals(((com.torletro.beautycircle.model.UserInfo) first.getTag()).id,
                (Long) page.getLongExtra("UserId", 0));
    }

    @Test
    public void productPageShowsTheProductItsReviewsAndTheSignedInUsersRating() throws Exception {
        // Signing in first is what makes the page show the current user's own rating.
        BcTasks.signIn();
        // Opens product 6001 tagged with the ps_newest source, the same id the list tests tap
        // through to.
        Navigator.openProductPage(from, 6001L, null, false, "ps_newest", null, null);
        final ProductReviewActivity page = Robolectric.buildActivity(ProductReviewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        final TextView rating = page.findViewById(R.id.my_rating);
        // Waits for the user's rating text and for the review list to hold more than one entry;
        // the null check comes first because the list view may not be inflated yet when polling
        // starts.
        idleUntil(() -> rating.getText().length() > 0 && page.findViewById(R.id.bc_list_view) != null
                && ((com.torletro.beautycircle.view.widgetpool.common.CLMultiColumnListView) page.findViewById(R.id.bc_list_view)).getAdapter().getCount() > 1);
        assertEquals("Ocean Co.", ((TextView) page.findViewById(R.id.bc_top_bar_title)).getText().toString());
        assertEquals("Ocean Co. Deep Sea", nameOf(page.findViewById(android.R.id.content), R.id.product_review_sku_name));
        assertEquals("Deep Sea", nameOf(page.findViewById(android.R.id.content), R.id.product_review_sku_item_name));
        // Ratings 5 and 4 of two reviewers; the signed-in user gave 4.
        assertEquals("4.5/5", nameOf(page.findViewById(android.R.id.content), R.id.reviewers_rating));
        // Two reviews, and the signed-in user has one of them, so the first-review prompt stays
        // hidden.
        assertEquals("2 reviews", nameOf(page.findViewById(android.R.id.content), R.id.reviewers_number));
        assertEquals("4/5", rating.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.add_first_review_panel).getVisibility());

        // The shade has a shop link and no try-on link: buy shows, try it doesn't.
        assertEquals(View.GONE, page.findViewById(R.id.product_btn_try_it).getVisibility());
        View buy = page.findViewById(R.id.product_btn_purchase);
        assertEquals(View.VISIBLE, buy.getVisibility());
        // Buy opens the shade's shop link in a view intent, with SourceType=product_info and a
        // SourceId appended as query parameters.
        buy.performClick();
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals("https://shop.example/ocean?SourceType=product_info&SourceId=sku-color-ocean", shop.getDataString());
    }

    @Test
    public void productWithoutReviewsAsksForTheFirstAndATryIsCounted() throws Exception {
        // Product 6003 is opened with no source and no sign-in.
        Navigator.openProductPage(from, 6003L, null, false, null, null, null);
        final ProductReviewActivity page = Robolectric.buildActivity(ProductReviewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        final TextView name = page.findViewById(R.id.product_review_sku_name);
        final View firstReview = page.findViewById(R.id.add_first_review_panel);
        // The name text and the visible first-review prompt together show that the page has bound
        // its data.
        idleUntil(() -> name.getText().length() > 0 && firstReview.getVisibility() == View.VISIBLE);
        // Signed out and nobody rated it: no rating, the first-rating prompt, no summary.
        assertEquals("No rating yet", nameOf(page.findViewById(android.R.id.content), R.id.my_rating_title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.my_rating_first).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.reviewers_outer).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.user_review_panel).getVisibility());
        // The shade has no image: it shows its name.
        assertEquals("Glass", nameOf(page.findViewById(android.R.id.content), R.id.product_review_sku_item_name));

        View tryIt = page.findViewById(R.id.product_btn_try_it);
        assertEquals(View.VISIBLE, tryIt.getVisibility());
        // Try it starts a view intent on a ycn scheme link rather than an activity of this app.
        tryIt.performClick();
        assertEquals("ycn://modelhand/color", shadowOf(page).getNextStartedActivity().getDataString());
        // The try is counted on the server after the tap, so the wait polls getSkuInfo until the
        // count is 1. The condition cannot throw checked exceptions, so any failure is rethrown as
        // AssertionError and fails the test.
        idleUntil(() -> {
            try {
                return BcTasks.await(com.torletro.beautycircle.model.network.NetworkProduct.getSkuInfo(6003L, null)).results.getTryCount() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
