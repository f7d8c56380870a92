package com.torletro.beautycircle.controller.activity;

import static com.torletro.beautycircle.controller.activity.MainActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvivel.ycn.R;
import com.torletro.beautycircle.BcTasks;
import com.torletro.beautycircle.Navigator;
import com.torletro.beautycircle.controller.adapter.PfPagingArrayAdapter;
import com.torletro.beautycircle.model.Sku;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * B7: the product pages against the replacement server's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductPagesTest {
    private Activity from;

    @Before
    public void setUp() throws Exception {
        BcTasks.start();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Opens the list the way the product index does and waits for its first page.
     */
    private ProductListActivity openList(boolean filterMode, String order, Sku.Category category) throws Exception {
        Navigator.openProductList(from, filterMode, order, null, category, null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        final RecyclerView view = list.findViewById(R.id.bc_list_view);
        idleUntil(() -> view.getAdapter() != null && !((PfPagingArrayAdapter<?, ?>) view.getAdapter()).isLoading());
        return list;
    }

    private static String firstName(ProductListActivity list) {
        RecyclerView view = list.findViewById(R.id.bc_list_view);
        view.measure(1000, 2000);
        view.layout(0, 0, 1000, 2000);
        return ((TextView) view.getChildAt(0).findViewById(R.id.bc_post_text)).getText().toString();
    }

    @Test
    public void productListOfAnOrderShowsItsProductsUnderItsTitle() throws Exception {
        ProductListActivity list = openList(false, "ARRIVED", null);
        RecyclerView view = list.findViewById(R.id.bc_list_view);
        assertEquals(1, ((PfPagingArrayAdapter<?, ?>) view.getAdapter()).getItems().size());
        assertEquals("Ocean Co. Deep Sea", firstName(list));
        assertEquals("Just arrived", list.getTopBar().getTitle());

        // A tap opens the product's page.
        view.getChildAt(0).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals("com.torletro.beautycircle.controller.activity.ProductReviewActivity", page.getComponent().getClassName());
        assertEquals(6001L, page.getLongExtra("bcSkuId", 0));
    }

    @Test
    public void filterModeListsTheCategoryAndIgnoresTheOrder() throws Exception {
        Sku.Category pink = new Sku.Category();
        pink.category = "Pink";
        ProductListActivity list = openList(true, "ARRIVED", pink);
        RecyclerView view = list.findViewById(R.id.bc_list_view);
        assertEquals(1, ((PfPagingArrayAdapter<?, ?>) view.getAdapter()).getItems().size());
        assertEquals("Rose Lab Petal", firstName(list));
        assertEquals("Pink", list.getTopBar().getTitle());
    }
}
