/*
 * Groups the event models as nested static classes: buzz items, brand events with their details
 * and status, receiver records and store listings. BeautyBuzzInfo and BrandEvent, and
 * BrandEventInfo through inheritance, can be written to Cache. Each builds its key from its
 * runtime class's simple name and its id, and stores the model's string form as the data.
 * ReceiveUserInfo keeps its template and address as JSON strings and parses them only when asked.
 */
package com.torletro.beautycircle.model;

import android.net.Uri;

import com.renvivel.model.Model;

import java.util.ArrayList;
import java.util.Date;

public class Event {

    public static class BeautyBuzzInfo extends Model implements Cache.CacheItem {
        public Long id;
        public String locale;
        public String description;
        public Uri imgUrl;
        public Uri redirectUrl;

        @Override
        public Long getId() {
            return id;
        }

        @Override
        public String getCacheKey() {
            // For id 42 this yields BeautyBuzzInfo_42; a null id gives BeautyBuzzInfo_null, so all
            // items without an id share one key.
            return getClass().getSimpleName() + "_" + id;
        }

        @Override
        public Cache toCache() {
            Cache c = new Cache();
            c.id = getCacheKey();
            c.type = getClass().getName();
            // This class has no lastModified field, so each conversion stamps the current time
            // instead.
            c.lastModified = new Date(System.currentTimeMillis());
            c.data = toString();
            return c;
        }
    }

    public static class BrandEvent extends Model implements Cache.CacheItem {
        public static String SelectUser = "SelectUser";
        public static String LimitProdNum = "LimitProdNum";

        /**
         * Status codes returned by getEventStatus.
         */
        public static int EVENT_UPCOMING = 0;
        public static int EVENT_ONGOING = 1;
        public static int EVENT_EXPIRED = -1;

        public Long brandId;
        public Long id;
        public String locale;
        public Uri imageUrl;
        public String eventType;
        public String eventLink;
        public Integer quantity;
        public String userStatus;
        public Date startTime;
        public Date endTime;
        public Integer priority;
        public Integer joinNum;
        public String serviceType;
        public Date lastModified;

        @Override
        public Long getId() {
            return id;
        }

        // check time point is occurred in Ongoing/Upcoming/Expired status
        // returns EVENT_EXPIRED if the date or the event's start or end time is missing
        public int getEventStatus(Date date) {
            // Expired is the default, so a missing date and any date at or after endTime both end
            // up here.
            int status = EVENT_EXPIRED;
            if (date==null || startTime==null || endTime==null)
                return status;

            // With start 10:00 and end 12:00, 09:00 gives UPCOMING, 10:00 and 11:59 give ONGOING,
            // and 12:00 gives EXPIRED: the start is inclusive and the end exclusive.
            if (date.compareTo(startTime) < 0)
                status = EVENT_UPCOMING;
            else if (date.compareTo(endTime) < 0)
                status = EVENT_ONGOING;
            return status;
        }

        @Override
        public String getCacheKey() {
            // getClass() is the runtime class, so a BrandEventInfo gets the key BrandEventInfo_id,
            // not the key of a plain BrandEvent with the same id.
            return getClass().getSimpleName() + "_" + id;
        }

        @Override
        public Cache toCache() {
            Cache c = new Cache();
            c.id = getCacheKey();
            c.type = getClass().getName();
            // Unlike BeautyBuzzInfo, this copies the model's own lastModified, which may be null.
            c.lastModified = lastModified;
            c.data = toString();
            return c;
        }
    }

    /**
     * Adds detail fields to BrandEvent and inherits its status check and cache conversion.
     */
    public static class BrandEventInfo extends BrandEvent {
        public String title;
        public String description;
        public String comment;
        public String applyType;
        public String applyDesc;
        public String receiveType;
        public String receiveTemplate;
        public String prodName;
        public String prodAttribute;
        public String prodDescription;
        public String prodDetail;
        public ArrayList<CityStoreInfo> stores;
        public Uri pipedaLink;
        public String organizerName;
        public Uri organizerLogo;

        public Boolean isFollowed;
    }

    public static class AddressInfo extends StoreInfo {
        public String userAddress;
        public String location;
    }
    public static class ReceiveUserInfo extends Model {
        public Long id;
        public Date lastModified;
        public String userStatus;
        public String name;
        public String displayName;
        public String phone;
        public String mail;
        public String address;
        public Uri avatarUrl;
        public String title;
        public String organizerName;
        public Uri organizerLogo;
        public Uri imageUrl;
        public String receiveType;
        public String receiveTemplate;
        public String serviceType;
        public String prodName;
        public String birthDay;

        public ReceiveTemplate getReceiveTemplate() {
            // Parses receiveTemplate anew on every call; the parsed object is not kept.
            return Model.parseFromJSON(ReceiveTemplate.class, receiveTemplate);
        }

        public AddressInfo getAddressInfo() {
            // Parses the address JSON string into AddressInfo on every call, so a caller that
            // needs it more than once should keep the result.
            return Model.parseFromJSON(AddressInfo.class, address);
        }

    }

    public static class ReceiveTemplate extends Model {
        public String message;
        public String footer;
        public String ending;
    }

    public static class StoreInfo extends Model {
        public String name;
        public String address;
    }

    public static class CityStoreInfo extends Model {
        public String city;
        public ArrayList<StoreInfo> stores;
    }

    public static class ProdAttribute extends Model {
        public Uri thumbnailUrl;
        public Uri productLink;
    }
}
