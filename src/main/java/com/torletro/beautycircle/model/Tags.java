package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;

import java.util.ArrayList;

/**
 * Tags of a post or comment: the user's own hashtags and the structured tags the server adds.
 */
public class Tags extends Model {
    public ArrayList<String> userDefTags;
    public ArrayList<ProductTag> productTags;
    public LiveTag liveTag;
    public HoroscopeTag horoscopeTag;

    public static class ProductTag extends Model {
        public Long productId;
        public Uri productThumbnail;
        public String brandName;
        public TagPoint tagPoint;

        public TagPoint getTagPoint() {
            return tagPoint;
        }

        /**
         * Position of the tag on the photo, as fractions of its width and height.
         */
        public static class TagPoint extends Model {
            public double xRatio;
            public double yRatio;
        }
    }

    public static class LiveTag extends Model {
        public Long liveId;
        public String status;
    }

    public static class HoroscopeTag extends Model {
        public Integer planeIdx;
        public String tips;
        public ArrayList<RelatedPosts> relatedPosts;
    }

    public static class RelatedPosts extends Model {
        public Long id;
        public Uri url;
        public Uri lookUrl;
    }
}
