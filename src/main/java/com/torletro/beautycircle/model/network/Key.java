/*
 * Holds the data types for the app's init exchange. DeviceInfo2 takes one snapshot of device and
 * app details from Globals into final fields. Response and its nested groups carry the init reply.
 * Init keeps a single lazily created DeviceInfo2 in a static field, and ensureInstance has to run
 * before anything reads that field, otherwise readers get null. Response and every nested group
 * extend Model, the same base that Model.parse builds from a string elsewhere in the program, and
 * they carry only public fields with no logic of their own. Each group gathers String fields named
 * after the operations of one feature area, such as posts, users or products.
 */
package com.torletro.beautycircle.model.network;

import com.torletro.beautycircle.Globals;
import com.renvivel.model.Model;

import java.util.ArrayList;

public class Key {
    public static class Init {
        /**
         * Shared static holder that stays null until ensureInstance first runs. After that it is
         * never replaced, so it keeps the values read at that first call.
         */
        public static Key.Init.DeviceInfo2 instance = null;

        public static void ensureInstance()
        {
            // A new snapshot is made only when none exists, so repeated calls keep the first one
            // even if the device language, time zone or carrier have changed since.
            if(instance == null) {
                instance = new Key.Init.DeviceInfo2();
            }

        }

        /**
         * Every field is final and set once in the constructor, so picking up changed device
         * values requires building a new instance.
         */
        public static class DeviceInfo2 {
            public final String productName;
            public final String appVersion;
            public final String osVersion;
            public final String deviceModel;
            public final String hwid;
            public final String language;
            public final String country;
            public final String resolution;
            public final String timeZone;
            public final String carrier;
            public final String buildNumber;

            public DeviceInfo2()
            {
                // productName is read directly from a static field. The rest are getter calls made
                // at construction time.
                this.productName = Globals.productName;
                this.appVersion = Globals.getAppVersion();
                this.osVersion = Globals.getOsVersion();
                this.deviceModel = Globals.getDeviceModel();
                this.hwid = Globals.getHardwareId();
                this.language = Globals.getLanguage();
                this.country = Globals.getCountry();
                this.resolution = Globals.getResolution();
                this.timeZone = Globals.getTimeZone();
                this.carrier = Globals.getCarrier();
                this.buildNumber = Globals.getBuildNumber();
            }
        }

        /**
         * Root of the init reply. Any group or field that is never assigned stays at the Java
         * default of null, so each has to be checked before use.
         */
        public static class Response extends Model {
            public Key.Init.Response.Circle circle;
            public Key.Init.Response.Post post;
            public Key.Init.Response.User user;
            public Key.Init.Response.Look look;
            public Key.Init.Response.Contest contest;
            public Key.Init.Response.Event event;
            public Key.Init.Response.Feed feed;
            /**
             * campaign and misc use simple type names. These resolve to the nested
             * Response.Campaign and Response.Misc because those are members of this same class.
             */
            public Campaign campaign;
            public Misc misc;
            public Key.Init.Response.Notify notify;
            public Key.Init.Response.Search search;
            public Key.Init.Response.Product product;
            public Key.Init.Response.File file;
            /**
             * actionCode is a plain string held at the top level, outside any of the feature
             * groups.
             */
            public String actionCode;
            /**
             * An ordered list of strings. Its entries keep whatever order they are given in.
             */
            public ArrayList<String> discoverTab;
            public Key.Init.Response.Message message;
            public Key.Init.Response.Cloud cloud;
            /**
             * fbAd and fbAd_01 share the FbAd type, so the same offset and limit pair can arrive
             * under two separate names and be read independently.
             */
            public Key.Init.Response.FbAd fbAd;
            public Key.Init.Response.FbAd fbAd_01;

            /**
             * The fields are Integer rather than int, so an unset value stays null instead of
             * becoming 0. Callers that unbox them must check for null first.
             */
            public static class FbAd extends Model {
                public Integer adOffset;
                public Integer adLimit;
            }

            /**
             * Six string fields named after cloud configuration, log and file operations.
             */
            public static class Cloud extends Model {
                public String getConfig;
                public String listLog;
                public String createFile;
                public String deleteFile;
                public String listFiles;
                public String getFileDetail;
            }


            /**
             * A mixed group: mostly single strings, plus chatType, which holds a list of strings.
             */
            public static class Misc extends Model {
                public String bcWebsiteUrl;
                public String deeplink;
                public String userTab;
                public String postLocale;
                public ArrayList<String> chatType;
                public String listTile;
            }

            /**
             * Single field; a Campaign with nothing assigned carries only null.
             */
            public static class Campaign extends Model {
                public String listGroup;
            }

            /**
             * String fields for circle operations such as create, update, delete, follow and
             * listing.
             */
            public static class Circle extends Model {
                public String updateCircle;
                public String listCircleType;
                public String createCircle;
                public String listFollowerByCircle;
                public String followCircle;
                public String listCircleByUser;
                public String listCircleTagGroup;
                public String getCircleInfo;
                public String deleteCircle;
                public String unfollowCircle;
                public String listCircle;
            }

            /**
             * Inside Response, the simple name File refers to this nested class, so code here that
             * needs java.io.File must use its full name.
             */
            public static class File extends Model {
                public String uploadFile;
                public String downloadFile;
            }

            /**
             * String fields for suggestion, search and recent-keyword operations on people, posts,
             * tags and circles.
             */
            public static class Search extends Model {
                public String listPeopleSuggestion;
                public String listPostTagSuggestion;
                public String listPostKeywordSuggestion;
                public String listCircleSuggestion;
                public String searchCircle;
                public String searchPostByTag;
                public String removeRecentKeywordByUserId;
                public String listTopPostTag;
                public String searchPeople;
                public String listRecentKeywordByUserId;
                public String searchPost;
                public String listTopPostKeyword;
            }

            /**
             * The largest group outside Post, with string fields for product queries, collections,
             * brands, prices and comments.
             */
            public static class Product extends Model {
                public String listProdByText;
                public String queryProdStore;
                public String userCollection;
                public String listPriceRangAndName;
                public String listProductFeatureByUser;
                public String queryProdInfoByBarcode;
                public String addToCollection;
                public String updateComment;
                public String queryProdInfo;
                public String removeFromCollection;
                public String listProducts;
                public String reportProdComment;
                public String listBrands;
                public String listBrandIndexs;
                public String deleteComment;
                public String listTypes;
                public String listComment;
                public String createComment;
                public String listPriceRange;
                public String reportTryIt;
            }

            /**
             * Contest has its own reportPost and deletePost fields. They are separate from the
             * like-named fields in other groups.
             */
            public static class Contest extends Model {
                public String createSubmission;
                public String queryVoteStatus;
                public String reportPost;
                public String contestList;
                public String votePost;
                public String contestInfo;
                public String deletePost;
                public String sharePost;
            }

            /**
             * String fields for listing, creating and trying looks.
             */
            public static class Look extends Model {
                public String listLookType;
                public String createLook;
                public String listLookByUser;
                public String tryLook;
            }

            /**
             * String fields for events, beauty buzz, brand events and redeeming event products.
             */
            public static class Event extends Model {
                public String listEventUser;
                public String joinEvent;
                public String listBeautyBuzz;
                public String listBrandEvent;
                public String getReceiveUserInfo;
                public String getBeautyBuzzInfo;
                public String getBrandEventInfo;
                public String redeemEventProd;
                public String listEventPost;
            }

            /**
             * Two fields, for listing the user's own feed and feed reactions.
             */
            public static class Feed extends Model {
                public String listMyFeed;
                public String listFeedReact;
            }

            /**
             * String fields for notification settings, checking, marking as read, listing and
             * device registration.
             */
            public static class Notify extends Model {
                public String setNotifySetting;
                public String checkNewNotify;
                public String setNotifyReaded;
                public String listNotifyReference;
                public String listNotify;
                public String getNotifySetting;
                public String registerDevice;
            }

            /**
             * Several field names repeat across groups, for example updateComment here and in
             * Product, and deletePost here and in Contest. Each is its own field in its own group,
             * so setting one never fills the other.
             */
            public static class Post extends Model {
                public String createPosts;
                public String listPostByCircle;
                public String updatePost;
                public String deletePost;
                public String updateSubPost;
                public String updatePosts;
                public String queryPostById;
                public String listTrending;
                public String shareOutToFacebook;
                public String reportInappropriate;
                public String queryCompletePostById;
                public String createSubPost;
                public String listPostByUser;
                public String like;
                public String unlike;
                public String listLookPostByUser;
                public String listSubPost;
                public String listHoroscope;
                public String listPostByLookType;
                public String listLikedTarget;
                public String createPost;
                public String circleInPost;
                public String updateComment;
                public String listLike;
                public String listRecircleIn;
                public String deleteSubPost;
                public String listPostByTopKeyword;
                public String listCircleIn;
                public String listPostPhoto;
                public String deleteComment;
                public String listComment;
                public String listRelatedPost;
                public String createComment;
                public String listHoroscopes;
            }

            /**
             * String fields for account, sign-in, binding, follow, block and listing operations on
             * users.
             */
            public static class User extends Model {
                public String checkUniqueId;
                public String getCLAccountToken;
                public String changeEmail;
                public String follow;
                public String signInCL;
                public String listFollowing;
                public String listBinding;
                public String reportUser;
                public String unbindAccount;
                public String deleteUser;
                public String userInfo;
                public String blockUser;
                public String changePassword;
                public String listByLookSource;
                public String signOut;
                public String bindAccount;
                public String updateUser;
                public String signIn;
                public String unfollow;
                public String createCLAccount;
                public String unblockUser;
                public String forgetPassword;
                public String listFollower;
                public String listDefaultCover;
                public String listByType;
                public String listRecommendation;

            }

            /**
             * Single field; a Message object carries only this one string.
             */
            public static class Message extends Model {
                public String domainUrl;
            }
        }
    }
}
