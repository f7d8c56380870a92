/*
 * Builds brand and series events for either the hand or the nail editing screen. The fragment
 * class picks a lobby or single-view builder, and every parameter and the final build are
 * forwarded to it. The operation is stored under the "operation" key. Brand, series, source and
 * promotion are added as extra pairs, and the shared builder skips empty values.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.pages.edit.hand.EditHandPanel;
import com.pf.youcamnail.pages.edit.nail.EditNailFragmentBase;

public class SkuEventBuilder extends AbstractEvent {

    private final AbstractEvent delegate;

    /**
     * Returns null when the class is a subtype of neither panel type; a class assignable to both
     * gets the lobby builder because the hand panel check runs first.
     */
    @Nullable
    public static SkuEventBuilder create(Class<? extends EditActivity.BaseFragment> baseFragmentClass, Operation operation) {
        SkuEventBuilder builder = null;
        if (EditHandPanel.class.isAssignableFrom(baseFragmentClass)) {
            builder = new SkuEventBuilder(new YCNLobbyEvent.LobbyEventBuilder(Operation.getKey(), operation.value));
        } else if (EditNailFragmentBase.class.isAssignableFrom(baseFragmentClass)) {
            builder = new SkuEventBuilder(new YCNSingleviewEvent.SingleviewEventBuilder(Operation.getKey(), operation.value));
        }
        return builder;
    }

    private SkuEventBuilder(@NonNull AbstractEvent delegate) {
        this.delegate = delegate;
    }

    @NonNull
    public SkuEventBuilder withBrand(@NonNull String brand){
        getBuilder().addParam("brand", brand);
        return this;
    }

    @NonNull
    public SkuEventBuilder withSeries(@NonNull String series){
        getBuilder().addParam("series", series);
        return this;
    }

    @NonNull
    public SkuEventBuilder withSource(@NonNull String source){
        getBuilder().addParam("source", source);
        return this;
    }

    @NonNull
    public SkuEventBuilder withPromotion(@NonNull String promotion){
        getBuilder().addParam("promotion", promotion);
        return this;
    }

    /**
     * The with methods and build both reach the same delegate builder, so their pairs end up in
     * the event it returns.
     */
    @NonNull
    @Override
    Event2.EventBuilder getBuilder() {
        return delegate.getBuilder();
    }

    @Override
    public Event2 build() {
        return delegate.build();
    }

    public enum Operation{
        brand_button("brand_button"),
        brand_click("brand_click"),
        series_click("series_click"),
        promotion_button("promotion_button"),
        brand_impression_list("brand_impression_list"),
        brand_impression_button("brand_impression_button"),
        series_impression("series_impression");

        private final String value;

        Operation(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }

        static String getKey(){
            return "operation";
        }
    }
}
