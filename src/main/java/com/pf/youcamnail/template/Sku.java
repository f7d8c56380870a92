/*
 * Keeps a catalog of downloaded SKU series and their room templates, backed by the live template
 * database and by series.json and room.json files in locale-specific folders. install writes
 * series.json into a folder and records a row for it. loadSkus reads back the rows of one kind
 * that are inside their date window, loads each series from its current-locale folder and orders
 * them by the ranking in NetworkDatabaseManager. groupByVendor and pickRandom build on that list,
 * and deleteSku removes a series' template rows and its SKU row. All JSON goes through
 * TemplateManager.gson, and directory strings are joined with plain concatenation.
 */
package com.pf.youcamnail.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.pf.common.gson.GsonKeep;
import com.pf.common.io.FileSource;
import com.pf.common.io.IO;
import com.pf.common.io.InputSource;
import com.pf.common.io.OutputSink;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;
import com.pf.youcamnail.networkmanager.LocaleInfo;
import com.pf.youcamnail.networkmanager.TestConfigHelper;
import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * Sku and Series.
 */
public class Sku
{
    /**
     * A built-in series whose guid and vendor are both "PERFECT". loadRoomTemplate is overridden
     * to build the room in code from assets, because the base version looks the guid up in the SKU
     * table.
     */
    public static final SkuSeries perfectSeries = new SkuSeries("PERFECT", "PERFECT")
    {
        @Override
        public RoomTemplate loadRoomTemplate()
        {
            RoomTemplate roomTemplate = new RoomTemplate(
                "PERFECT",
                new RoomTemplate.ImageNames("perfect_style.png", "perfect_style_big.png"),
                new RoomTemplate.TextNames());
            roomTemplate.setDirectory("assets://brands/");
            return roomTemplate;
        }
    };
    /**
     * Holds only perfectSeries. groupByVendor builds its groups from database rows alone, so this
     * group is never part of its result.
     */
    public static final SkuVendorGroup perfectVendor = new PerfectVendorGroup();

    static RuntimeExceptionDao<TemplateDB.Sku,String> getSkuDao()
    {
        TemplateDBHelper dbHelper = TemplateDBHelper.LiveDBHelper.INSTANCE;
        return dbHelper.getRuntimeExceptionDao(TemplateDB.Sku.class);
    }

    /**
     * Appends the current locale name as a subfolder. For example, "/sku/abc" with locale name L
     * becomes "/sku/abc/L".
     */
    private static String resolveDirectory(String directory)
    {
        return directory + "/" + LocaleInfo.getLocaleName();
    }

    @SuppressWarnings("SimplifiableIfStatement")
    private static boolean isDownloaded(String directory)
    {
        // A series counts as downloaded only if its folder for the current locale exists; folders
        // for other locales are ignored.
        return new File(resolveDirectory(directory)).exists();
    }

    /**
     * Load a template, which was deserialized from json string.
     *
     * @param directory nullable, hint to resolve the path of the template's resources.
     * @param templateJson the json string
     * @param templateClass the template class to deserialize to
     * @param <T> a subclass of BaseSku
     * @return the deserialized template
     */
    public static <T extends BaseSku> T loadTemplate(@Nullable String directory, String templateJson, Class<T> templateClass)
    {
        T template = TemplateManager.gson.fromJson(templateJson, templateClass);
        // A null directory leaves it empty, so resolvePath returns paths unchanged. Otherwise the
        // locale folder plus a trailing slash is stored.
        template.setDirectory(directory == null ? "" : resolveDirectory(directory) + "/");
        return template;
    }

    public static <T extends BaseSku> T loadTemplate(String templateJson, Class<T> templateClass)
    {
        return loadTemplate(null, templateJson, templateClass);
    }

    public static boolean hasSku(String skuGuid)
    {
        return Sku.getSkuDao().idExists(skuGuid);
    }

    /**
     * Picks a vendor uniformly, then a series uniformly within that vendor. With vendor A holding
     * 1 series and B holding 3, A's series is chosen half the time and each of B's a sixth of the
     * time.
     */
    public static @Nullable SkuSeries pickRandom(Kind kind)
    {
        List<SkuVendorGroup> vendors = groupByVendor(kind);
        if(vendors.isEmpty())
            return null;
        Random random = new Random();
        SkuVendorGroup vendor = vendors.get(random.nextInt(vendors.size()));
        return vendor.seriesList.getItem(random.nextInt(vendor.seriesList.size()));
    }

    public static void install(final SkuSeries series, final String directory)
    {
        // Files are written before the database row, so the row points at a folder that already
        // has series.json.
        series.saveSeries(new FileSource(new File(directory)));
        Sku.registerSku(series, directory);
    }

    private static void registerSku(final SkuSeries series, final String directory)
    {
        // Drops the last path segment, so "/sku/abc/L" is stored as "/sku/abc". loadSkus appends
        // the locale name again, so the series is found only if that last segment equals the
        // current locale name. The directory must contain a "/", otherwise substring gets -1 and
        // throws.
        final String parentDir = directory.substring(0, directory.lastIndexOf("/"));
        // The SKU row and the template links are written inside one TemplateDB.inTransaction call.
        TemplateDB.inTransaction(TemplateDBHelper.LiveDBHelper.INSTANCE, new Callable<Void>()
        {
            @Override
            public Void call()
            {
                TemplateDB.Sku sku = new TemplateDB.Sku(series.skuGUID, series.type, series.vendor, series.startDate, series.endDate, parentDir);
                // If a row with this guid already exists it is kept as is, so reinstalling does
                // not update the stored dates, vendor or directory.
                Sku.getSkuDao().createIfNotExists(sku);
                TemplateManager.insertWithSku(directory, series.skuGUID, TemplateAttribute.SKU);
                return null;
            }
        });
    }

    /**
     * Read SKU database, fill in directory info.
     * Sort items according to the stored order for the kind, if any.
     */
    private static @NonNull List<SkuSeries> loadSkus(Kind kind)
    {
        // Series are shown only while start_date <= now <= end_date, both inclusive and in
        // milliseconds. The test-config flag drops this window.
        long nowTime = System.currentTimeMillis();
        boolean isSkuBypassDateCheck = TestConfigHelper.getInstance().isSkuBypassDateCheck();

        QueryBuilder<TemplateDB.Sku,String> queryBuilder = getSkuDao().queryBuilder();
        List<SkuSeries> skus = new ArrayList<>();
        try
        {
            Where<TemplateDB.Sku,String> where = queryBuilder.where();
            where.eq("type", kind.type);
            if(!isSkuBypassDateCheck)
                where.and().le("start_date", nowTime).and().ge("end_date", nowTime);
            for(TemplateDB.Sku sku : getSkuDao().query(queryBuilder.prepare()))
            {
                // Rows whose locale folder is missing, or whose series.json yields null, are
                // skipped without notice; a series that fails to load is logged and skipped.
                if(isDownloaded(sku.directory))
                {
                    SkuSeries skuObject;
                    try
                    {
                        skuObject = SkuSeries.loadSeries(new FileSource(new File(resolveDirectory(sku.directory))));
                    }
                    catch (RuntimeException e)
                    {
                        Log.e("Sku", "Cannot load series " + sku.directory + ": " + e);
                        continue;
                    }
                    if(skuObject != null)
                    {
                        skuObject.setDirectory(sku.directory);
                        skus.add(skuObject);
                    }
                }
            }
        }
        catch(SQLException e)
        {
            Log.e("Sku", e.getMessage());
            // SQL failures propagate as unchecked exceptions, while any other failure during the
            // query or loop is logged and yields an empty list.
            throw ExceptionUtils.toRuntimeException(e);
        }
        catch (Throwable throwable)
        {
            Log.e("Sku", String.valueOf(throwable));
            skus = Collections.emptyList();
        }

        // Maps guid to rank for this kind. Collections.sort is stable, so unranked series keep
        // their query order. With ranks {b:1, a:2}, the list [a, c, b] becomes [b, a, c].
        final Map<String, Integer> order = NetworkDatabaseManager.getSkuSeriesDao().getSkuOrder(kind.type);
        if (!order.isEmpty())
        {
            Collections.sort(skus, new Comparator<SkuSeries>()
            {
                @Override
                public int compare(SkuSeries lhs, SkuSeries rhs)
                {
                    // Series missing from the stored order sort after the listed ones.
                    Integer lhsOrder = order.get(lhs.skuGUID);
                    Integer rhsOrder = order.get(rhs.skuGUID);
                    if (lhsOrder != null && rhsOrder != null)
                        return lhsOrder.compareTo(rhsOrder);
                    if (lhsOrder != null)
                        return -1;
                    if (rhsOrder != null)
                        return 1;
                    return 0;
                }
            });
        }

        return skus;
    }

    public static List<SkuVendorGroup> groupByVendor(Kind kind)
    {
        // Each group's KeyedList keeps the loadSkus order. If a guid appears twice in a vendor,
        // the later series replaces the earlier one but keeps its position.
        Map<String,SkuVendorGroup> vendorTree = new HashMap<>();
        for(SkuSeries sku : loadSkus(kind))
        {
            SkuVendorGroup vendorGroup = vendorTree.get(sku.vendor);
            if(vendorGroup == null)
            {
                vendorGroup = new SkuVendorGroup(sku.vendor);
                vendorTree.put(sku.vendor, vendorGroup);
            }
            vendorGroup.seriesList.putItem(sku);
        }

        List<SkuVendorGroup> groups = new ArrayList<>();
        groups.addAll(vendorTree.values());

        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(groups, new Comparator<SkuVendorGroup>()
        {
            @Override
            public int compare(SkuVendorGroup lhs, SkuVendorGroup rhs)
            {
                return lhs.vendorName.compareTo(rhs.vendorName);
            }
        });

        // Only the outer list is read-only; the groups inside it can still be changed.
        return Collections.unmodifiableList(groups);
    }

    public static void deleteSku(final String skuGuid)
    {
        TemplateDB.inTransaction(TemplateDBHelper.LiveDBHelper.INSTANCE, new Callable<Void>()
        {
            @Override
            public Void call()
            {
                // Template rows of every type are removed before the SKU row, all within one
                // inTransaction call.
                for(TemplateManager.TemplateDao dao: TemplateManager.TemplateDao.ALL_TYPES)
                    dao.deleteBySku(skuGuid);
                Sku.getSkuDao().deleteById(skuGuid);
                return null;
            }
        });
    }

    /**
     * Each type string is both the value matched against the "type" column in loadSkus and the key
     * passed to getSkuOrder.
     */
    public enum Kind
    {
        UNKNOWN("unknown"),
        COLOR("color"),
        LOOK("look"),
        PATTERN("pattern"),
        STICKER("sticker"),
        JEWEL("jewel");

        public final String type;
        Kind(String type)
        {
            this.type = type;
        }
    }

    interface HasGuid
    {
        String getGuid();
    }

    /**
     * List with guid-indexing ability
     */
    private static class KeyedList<E extends HasGuid> extends AbstractList<E>
    {
        /**
         * Keyed by guid in insertion order. Putting an existing guid replaces the value but keeps
         * its slot, so adding a, b, then a' gives size 2 with a' at index 0.
         */
        final Map<String,E> itemsByGuid = new LinkedHashMap<>();

        @Override
        public boolean add(E object)
        {
            // Returns true even when an existing guid is replaced, so size can be smaller than the
            // number of adds.
            return this.putItem(object);
        }

        @Override
        public E get(int location)
        {
            return this.getItem(location);
        }

        public E getItem(int location)
        {
            // Copies all values on every call, so each indexed read costs O(n), and a loop over
            // get costs O(n²).
            return this.toList().get(location);
        }

        public boolean putItem(E object)
        {
            this.itemsByGuid.put(object.getGuid(), object);
            return true;
        }

        @Override
        public int size()
        {
            return itemsByGuid.size();
        }

        List<E> toList()
        {
            return new ArrayList<>(itemsByGuid.values());
        }
    }

    @GsonKeep
    public static class SkuSeries extends BaseSku
    {
        public final long skuId;
        public final String type;
        /**
         * The JSON key is "default", which cannot be a Java field name.
         */
        @SerializedName("default")
        public final boolean default_;
        public final String skuName;
        public final String skuGUID;
        public final String vendor;
        public final long startDate;
        public final long endDate;
        public final String content_zip;
        public final List<SkuItem> items;
        public final String sku_images_room_zip;
        public final String sku_images_dfp_zip;
        public final long lastModified;
        public final String content_zip_md5;
        public final String sku_images_room_zip_md5;
        public final String sku_images_dfp_zip_md5;

        /**
         * Gson can create an instance through this constructor, so fields missing from series.json
         * keep these empty defaults.
         */
        public SkuSeries()
        {
            this("", "");
        }

        public SkuSeries(String guid, String vendor)
        {
            skuId = 0;
            type = "";
            default_ = false;
            skuName = "";
            this.skuGUID = guid;
            this.vendor = vendor;
            startDate = 0;
            endDate = 0;
            content_zip = "";
            items = new KeyedList<>();
            sku_images_room_zip = "";
            sku_images_dfp_zip = "";
            lastModified = 0;
            content_zip_md5 = "";
            sku_images_room_zip_md5 = "";
            sku_images_dfp_zip_md5 = "";
        }

        @Override
        public void setDirectory(String rootDirectory)
        {
            // Stores the database directory without the locale folder or a trailing slash, unlike
            // loadTemplate.
            this.directory = rootDirectory;
        }

        @Override
        public String getGuid()
        {
            return this.skuGUID;
        }

        public RoomTemplate loadRoomTemplate()
        {
            // Reads room.json from the locale folder of this guid's database row, not from
            // this.directory, so a row for skuGUID must exist.
            TemplateDB.Sku sku = Sku.getSkuDao().queryForId(skuGUID);
            RoomTemplate skuRoom = RoomTemplate.loadRoom(new FileSource(new File(resolveDirectory(sku.directory))));
            skuRoom.setDirectory(resolveDirectory(sku.directory) + "/");
            return skuRoom;
        }

        /**
         * Reads a declared field by name, with the name taken from room.json. An empty name gives
         * an empty string; a missing or non-String field surfaces as an unchecked exception.
         */
        public String getFieldValue(String fieldName)
        {
            try
            {
                if (fieldName.isEmpty())
                    return "";
                // getDeclaredField sees only fields declared on SkuSeries, so the inherited
                // "directory" name throws. Numeric fields such as "skuId" fail the String cast.
                return (String) SkuSeries.class.getDeclaredField(fieldName).get(this);
            }
            catch (Throwable e)
            {
                throw ExceptionUtils.toRuntimeException(e);
            }
        }

        private static SkuSeries loadSeries(InputSource source)
        {
            InputStreamReader reader = IO.toReader(source.open("series.json"));
            new SkuSeries();
            try
            {
                return TemplateManager.gson.fromJson(reader, SkuSeries.class);
            }
            finally
            {
                IO.closeQuietly(reader);
            }
        }

        private void saveSeries(OutputSink sink)
        {
            // The transient directory field is not written, so the saved file holds only the
            // series data.
            OutputStreamWriter writer = IO.toWriter(sink.open("series.json", true));
            try
            {
                TemplateManager.gson.toJson(this, writer);
            }
            finally
            {
                IO.closeQuietly(writer);
            }
        }

        @GsonKeep
        public static class SkuItem implements HasGuid
        {
            /**
             * This is the key an item is stored under when it sits in a KeyedList.
             */
            public final String itemGUID;
            public final String freeSampleURL;
            public final String shoppingURL;
            public final String moreInfoURL;
            public final boolean hot;
            public final String itemThumbnailURL;
            public final String itemDescription;

            SkuItem()
            {
                itemGUID = "";
                freeSampleURL = "";
                shoppingURL = "";
                moreInfoURL = "";
                hot = false;
                itemThumbnailURL = "";
                itemDescription = "";
            }

            @Override
            public String getGuid()
            {
                return itemGUID;
            }
        }
    }


    public static class SkuVendorGroup
    {
        public final String vendorName;
        protected final KeyedList<SkuSeries> seriesList = new KeyedList<>();

        SkuVendorGroup(String vendorName)
        {
            this.vendorName = vendorName;
        }

        public List<SkuSeries> getSeries()
        {
            // Returns a fresh copy, so changes to it do not reach the group.
            return this.seriesList.toList();
        }
    }


    public static class PerfectVendorGroup extends SkuVendorGroup
    {
        PerfectVendorGroup()
        {
            super("PERFECT");
            // Adding perfectSeries in the constructor means the group is already filled when the
            // static field is initialised.
            this.seriesList.putItem(perfectSeries);
        }
    }


    @GsonKeep
    public static class RoomTemplate extends BaseSku
    {
        private final String type;
        /**
         * Only the first entry is read, through primarySku.
         */
        private final List<RoomSku> sku;

        @GsonKeep
        private static class RoomSku
        {
            final String guid;
            final ImageNames image;
            final TextNames text;
            final List<ButtonInfo> button;

            RoomSku()
            {
                this("", new ImageNames(), new TextNames());
            }

            RoomSku(String guid, ImageNames imageNames, TextNames textNames)
            {
                this.guid = guid;
                image = imageNames;
                text = textNames;
                button = new ArrayList<>();
            }
        }

        RoomTemplate()
        {
            this("", new ImageNames(), new TextNames());
        }

        RoomTemplate(String guid, ImageNames imageNames, TextNames textNames)
        {
            type = "";
            sku = new ArrayList<RoomSku>();
            sku.add(new RoomSku(guid, imageNames, textNames));
        }

        @Override
        public void setDirectory(String directory)
        {
            this.directory = directory;
        }

        @Override
        public String getGuid()
        {
            return primarySku().guid;
        }

        public String getMenuImage()
        {
            return resolvePath(primarySku().image.menu);
        }

        public String getMenuPopupImage()
        {
            return resolvePath(primarySku().image.menu_popup_n);
        }

        public String getMenuPopupText(SkuSeries serie)
        {
            // The room's text entry names a SkuSeries field. "skuName" returns that series' name,
            // while the default empty name returns "", as for perfectSeries.
            return serie.getFieldValue(primarySku().text.menu_popup_n);
        }

        public @Nullable ButtonInfo getButton()
        {
            // Only the first button is used; an empty list gives null.
            return primarySku().button.isEmpty() ? null : primarySku().button.get(0);
        }

        private RoomSku primarySku()
        {
            // An empty sku list yields a fresh RoomSku with empty names, so the getters return the
            // directory alone or "" instead of throwing.
            return sku.isEmpty() ? new RoomSku() : sku.get(0);
        }

        private static RoomTemplate loadRoom(InputSource source)
        {
            InputStreamReader reader = IO.toReader(source.open("room.json"));
            try
            {
                return TemplateManager.gson.fromJson(reader, RoomTemplate.class);
            }
            finally
            {
                IO.closeQuietly(reader);
            }
        }

        @GsonKeep
        public static class ButtonInfo
        {
            public String action;
            public String name;
        }

        @GsonKeep
        public final static class TextNames extends MenuNames{}

        @GsonKeep
        public final static class ImageNames extends MenuNames
        {
            public ImageNames()
            {
            }

            public ImageNames(String menu, String menu_popup_n)
            {
                super(menu, menu_popup_n);
            }
        }

        @GsonKeep
        public static abstract class MenuNames
        {
            public final String menu;
            public final String menu_popup_n;

            public MenuNames()
            {
                this("", "");
            }

            public MenuNames(String menu, String menu_popup_n)
            {
                this.menu = menu;
                this.menu_popup_n = menu_popup_n;
            }
        }
    }

    public static abstract class BaseSku implements HasGuid, TemplateDB.StringCallback
    {
        /**
         * Transient, so Gson neither reads nor writes it. It is set through setDirectory after
         * loading.
         */
        public transient String directory;

        private BaseSku() {}

        /**
         * Joins with no separator, so directory must be empty or end with "/". A null directory
         * gives a string starting with "null".
         */
        public String resolvePath(String path)
        {
            return directory + path;
        }
    }
}
