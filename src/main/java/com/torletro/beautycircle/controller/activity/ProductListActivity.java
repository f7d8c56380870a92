/*
 * Hosts a product list fragment and sets the top bar title from the launching intent's extras.
 * Outside filter mode, the ARRIVED, POPULAR and TRIED orders each get a fixed title; otherwise the
 * brand name, category or search keyword is shown, in that priority. New intents are passed to the
 * main fragment when it accepts intents. On resume in filter mode a show event with the category
 * name is built, except on the resume that follows onNewIntent.
 */
package com.torletro.beautycircle.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.torletro.beautycircle.BaseArcMenuActivity;
import com.torletro.beautycircle.R;
import com.torletro.beautycircle.controller.clflurry.ProductListEvent;
import com.torletro.beautycircle.controller.fragment.IntentAcceptor;
import com.torletro.beautycircle.controller.fragment.TopBarFragment;
import com.torletro.beautycircle.model.Sku;
import com.renvivel.model.Model;

public class ProductListActivity extends BaseArcMenuActivity {
    /**
     * Static, so every instance shares it and it keeps the last handled category until another
     * intent replaces it.
     */
    public static String categoryName;
    
    /**
     * Cleared in onNewIntent so the next onResume skips its show event, then set back to true in
     * onResume.
     */
    boolean freshIntent = true;
    boolean filterMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_product_list);
        mainFragment = null;

        // mainFragment is null at this point, so the first intent is not forwarded to the
        // fragment; the fragment is added below only on a fresh start, not when state is restored.
        handleIntent(getIntent());

        // Add default fragment.
        if (savedInstanceState == null) {
            mainFragment = new IntentAcceptor();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_main_panel, mainFragment)
                    .commit();
        }

        setupArcMenu(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        freshIntent = false;
        super.onNewIntent(intent);

        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            if (mainFragment instanceof IntentAcceptor) {
                ((IntentAcceptor) mainFragment).acceptIntent(intent);
            }
            filterMode = intent.getBooleanExtra("FilterMode", false);

            String productOrder = intent.getStringExtra("ProductOrder");
            String brandName = intent.getStringExtra("BrandName");

            String category = intent.getStringExtra("Category");
            // The Category extra holds a serialized Sku.Category; only its name is kept, in the
            // static field.
            Sku.Category categoryObj = category == null ? null : Model.parse(Sku.Category.class, category);
            categoryName = categoryObj == null ? null : categoryObj.category;
            String keyword = intent.getStringExtra("SearchKeyword");
            setTitleFor(filterMode, productOrder, brandName, categoryName, keyword);
        }
        getTopBar().configure(Integer.MIN_VALUE, TopBarFragment.TopBarMode.DEFAULT, 0, 0);
    }

    private void setTitleFor(boolean filterMode, String productOrder, String brandName, String category, String keyword) {
        // For example, FilterMode false with ProductOrder POPULAR shows the what's-popular title
        // even when a brand name is also given; an unknown order leaves the title unchanged.
        if (productOrder != null && !filterMode) {
            switch (productOrder) {
                case "ARRIVED":
                    setTopBarTitle(getString(R.string.bc_products_group_just_arrived));
                    break;
                case "POPULAR":
                    setTopBarTitle(getString(R.string.bc_products_group_whats_popular));
                    break;
                case "TRIED":
                    setTopBarTitle(getString(R.string.bc_products_group_most_tried_on));
                    break;
            }
        } else {
            if (brandName != null) {
                setTopBarTitle(brandName);
            } else if (category != null) {
                setTopBarTitle(category);
            } else if (keyword != null) {
                setTopBarTitle(keyword);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (freshIntent && filterMode){
            new ProductListEvent("show", categoryName);
        }
        freshIntent = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only when this instance created a fragment.
        if (mainFragment != null)
            mainFragment.onActivityResult(requestCode, resultCode, data);
    }
}
