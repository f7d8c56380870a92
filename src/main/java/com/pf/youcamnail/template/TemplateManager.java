/*
 * Manages the nail-styling template catalogue. Typed template models are parsed from a directory's
 * nail_template.json with the shared Gson instance, stored as JSON rows through ORMLite DAOs, and
 * read back as lazily parsed lists. Loading goes from readTemplateFile to a TemplateBundle, which
 * stamps the source directory on each template. Each template's getDao then picks the TemplateDao
 * that inserts its toDbItem row, with attribute flags, into the database helper the caller chose.
 * Reads always use the merged helper and restore each template's directory from its row, because
 * that field is left out of the JSON. TemplateExporter runs the reverse path: it collects
 * per-finger art through LookBuilder, copies every referenced asset into a session work directory,
 * writes a bundle file there and zips it.
 */
package com.pf.youcamnail.template;

import android.graphics.Bitmap;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.pf.common.gson.GsonKeep;
import com.pf.common.io.DirectoryOutputSink;
import com.pf.common.io.IO;
import com.pf.common.io.InputSource;
import com.pf.common.io.InputSources;
import com.pf.common.io.OutputSink;
import com.pf.common.io.OutputTarget;
import com.pf.common.utility.AssetOpener;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.IniFile;
import com.pf.common.utility.Iterables;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailShape;
import com.pf.youcamnail.manicure.PersistentImage;
import com.pf.youcamnail.networkmanager.NetworkConstants;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.template.TemplateAttribute.AttributeFlags;
import com.pf.youcamnail.utility.ZipUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The main access point to the set of available templates.
 */
public class TemplateManager {
    /**
     * Narrowed to int; templateVersionText is its decimal text.
     */
    private static final int templateVersion = (int) NetworkConstants.makeupVersion;
    public static final String templateVersionText = String.valueOf(templateVersion);

    /**
     * A DAO for templates of the given type.
     */
    public static class TemplateDao<T extends BaseTemplate, D extends TemplateDB.Item> {
        /**
         * Each constant pairs a template model class with its ORMLite row class. Every template
         * subclass's getDao returns one of these, so the bulk insert and delete helpers pick the
         * right table from the template alone. STICKER_INFOS is private, so outside
         * TemplateManager sticker info is reached only through StickerTemplate.getStickerInfo.
         */
        public static final TemplateDao<StickerTemplate, TemplateDB.Sticker>
                STICKERS = create(StickerTemplate.class, TemplateDB.Sticker.class);
        private static final TemplateDao<StickerInfoTemplate, TemplateDB.StickerInfo>
                STICKER_INFOS = create(StickerInfoTemplate.class, TemplateDB.StickerInfo.class);
        public static final TemplateDao<ShapeTemplate, TemplateDB.Shape>
                SHAPES = create(ShapeTemplate.class, TemplateDB.Shape.class);
        public static final TemplateDao<PatternTemplate2, TemplateDB.Pattern>
                PATTERNS = create(PatternTemplate2.class, TemplateDB.Pattern.class);
        public static final TemplateDao<BrushTemplate, TemplateDB.Brush>
                BRUSHES = create(BrushTemplate.class, TemplateDB.Brush.class);
        public static final TemplateDao<LookTemplate, TemplateDB.Look>
                LOOKS = create(LookTemplate.class, TemplateDB.Look.class);
        public static final TemplateDao<SkinTemplate, TemplateDB.Skin>
                SKINS = create(SkinTemplate.class, TemplateDB.Skin.class);
        public static final TemplateDao<BackgroundTemplate, TemplateDB.Background>
                BACKGROUNDS = create(BackgroundTemplate.class, TemplateDB.Background.class);
        public static final TemplateDao<JewelTemplate, TemplateDB.Jewel>
                JEWELS = create(JewelTemplate.class, TemplateDB.Jewel.class);
        public static final TemplateDao<FingerArtTemplate, TemplateDB.FingerArt>
                FINGER_ARTS = create(FingerArtTemplate.class, TemplateDB.FingerArt.class);
        public static final TemplateDao<TopcoatTemplate, TemplateDB.Topcoat>
                TOPCOATS = create(TopcoatTemplate.class, TemplateDB.Topcoat.class);

        /**
         * Holds each of the eleven DAOs declared above, in declaration order, so every template
         * table can be visited in one loop.
         */
        static final TemplateDao<?, ?>[] ALL_TYPES = {
                STICKERS, STICKER_INFOS, SHAPES, PATTERNS, BRUSHES,
                LOOKS, SKINS, BACKGROUNDS, JEWELS, FINGER_ARTS, TOPCOATS};

        /**
         * modelClass is the Gson target when rows are turned back into templates; dbClass selects
         * the ORMLite table through the helper's getRuntimeExceptionDao.
         */
        final Class<T> modelClass;
        final Class<D> dbClass;

        private TemplateDao(Class<T> modelClass, Class<D> dbClass) {
            this.modelClass = modelClass;
            this.dbClass = dbClass;
        }

        static <T extends BaseTemplate, D extends TemplateDB.Item>
                TemplateDao<T, D> create(Class<T> tClass, Class<D> dClass) {
            return new TemplateDao<T, D>(tClass, dClass);
        }

        //  Reading

        /**
         * Returns the item with a matching {@code guid}.
         *
         * @param resId GUID.
         * @return the item, or {@code null} if none exists.
         */
        T findById(String resId) {
            // Checking idExists first means the result.get(0) below never runs on an empty list.
            // The merged database is the one searched.
            if (!dao().idExists(resId)) {
                return null;
            }

            List<D> result;
            try {
                // Only the first matching row is used, and fromItem restores its directory because
                // that field is not part of the stored JSON.
                result = dao()
                    .queryBuilder()
                    .distinct()
                    .where()
                    .eq("id", resId)
                    .query();
            } catch (SQLException e) {
                throw ExceptionUtils.toRuntimeException(e);
            }

            return BaseTemplate.fromItem(result.get(0), modelClass);
        }

        /**
         * Returns all items of this type.
         */
        List<T> findAll() {
            return findAllIn(TemplateAttribute.NONE, false);
        }

        /**
         * Joins the attribute query built from the flags, then drops rows that repeat an id and
         * optionally reverses the order. The rows are wrapped in a LazyItemList, so a template is
         * parsed only when its position is read. findAll is this call with TemplateAttribute.NONE
         * and no reversal.
         */
        List<T> findAllIn(AttributeFlags attributes, boolean reversed) {
            List<D> items;
            try {
                items = dao()
                        .queryBuilder()
                        .join(TemplateAttribute.attributeQuery(attributes))
                        .query();
                dedupe(items);
            } catch (SQLException e) {
                throw ExceptionUtils.toRuntimeException(e);
            }

            // Reversal happens after dedupe, so the first occurrence of each id in query order is
            // the one kept either way; rows [a, b, c] reversed give [c, b, a].
            if (reversed) {
                Collections.reverse(items);
            }

            return new LazyItemList<T>(items, modelClass);
        }

        List<T> findBySku(String skuGUID) {
            // For the perfect-series SKU guid the result is findAll(). Any other SKU is an exact
            // match on the sku_id column, with no attribute join and no dedupe.
            return Sku.perfectSeries.skuGUID.equals(skuGUID) ?
                    findAll() :
                    new LazyItemList<T>(dao().queryForEq("sku_id", skuGUID), modelClass);
        }

        /**
         * Keeps the first row for each id and drops later repeats in place. The TreeMap is keyed
         * by indexOf, the position of the first element equal to the item, so survivors keep query
         * order. For example, ids [a, b, a, c] store a, b and c at keys 0, 1 and 3, and the list
         * becomes [a, b, c]. When nothing repeats the list is left untouched, and lists of zero or
         * one row skip the work.
         */
        private void dedupe(List<D> list) {
            if (list.size() > 1) {
                Map<Integer, D> ordered = new TreeMap<Integer, D>();
                Map<String, D> byId = new HashMap<String, D>();

                boolean found = false;
                for (D item : list) {
                    if (byId.containsKey(item.id)) {
                        found = true;
                    } else {
                        byId.put(item.id, item);
                        ordered.put(list.indexOf(item), item);
                    }
                }

                if (found) {
                    list.clear();
                    list.addAll(ordered.values());
                }
            }
        }

        //  Writing

        private RuntimeExceptionDao<D, String> daoFor(TemplateDBHelper dbHelper) {
            // Resolves the ORMLite DAO for dbClass from the given helper, so one TemplateDao can
            // read or write whichever database that helper opens.
            return dbHelper.getRuntimeExceptionDao(dbClass);
        }

        private RuntimeExceptionDao<D, String> dao() {
            // Every read goes through the merged helper, while the write methods take their helper
            // from the caller.
            return daoFor(TemplateDBHelper.MergedDBHelper.INSTANCE);
        }

        /**
         * Serializes the template to its row, links the row to an attribute record found or
         * created for the template's guid and flags, then stores it. Because of createIfNotExists,
         * a row whose id already exists is left as it was and is not updated.
         */
        void insert(TemplateDBHelper dbHelper, BaseTemplate template, AttributeFlags attributes) {
            @SuppressWarnings("unchecked")
            D item = (D) template.toDbItem();
            item.setAttribute(TemplateAttribute.getOrCreateAttribute(dbHelper, template.guid, attributes));
            daoFor(dbHelper).createIfNotExists(item);
        }

        void delete(TemplateDBHelper dbHelper, BaseTemplate template) {
            // Deletes by primary key, the template's guid; a guid with no row deletes nothing.
            daoFor(dbHelper).deleteById(template.guid);
        }

        void deleteBySku(String skuId) {
            try {
                // Removes every row whose sku_id equals skuId, and only in the live database.
                DeleteBuilder<D, String> deleteBuilder = daoFor(TemplateDBHelper.LiveDBHelper.INSTANCE).deleteBuilder();
                Where<D, String> where = deleteBuilder.where();
                where.eq("sku_id", skuId);
                deleteBuilder.delete();
            } catch (SQLException e) {
                throw ExceptionUtils.toRuntimeException(e);
            }
        }
    }

    /**
     * Returns 2 when the device value is at most 1024000, otherwise 1.
     */
    private static int computeLoadLimit() {
        // BackgroundTemplate.poolSize and SkinTemplate.getLimit both return this, so one memory
        // check sets both limits.
        return Globals.getInstance().getTotalMemory().intValue() <= 1024000 ? 2 : 1;
    }

    /**
     * Inserts all templates of the bundle into the templates database.
     */
    /* package */ static void insertAll(TemplateBundle templates) {
        // Every template from every list in the bundle goes to the templates database with empty
        // attribute flags. Its own getDao picks the table, and a guid already stored is skipped by
        // createIfNotExists.
        for (BaseTemplate t : templates.getAllTemplates()) {
            @SuppressWarnings("unchecked")
            TemplateDao<BaseTemplate, ?> dao = (TemplateDao<BaseTemplate, ?>) t.getDao();
            dao.insert(TemplateDBHelper.TemplatesDBHelper.INSTANCE, t, AttributeFlags.create());
        }
    }

    /**
     * Loads all the templates included in the APK.
     */
    /* package */ static void loadBuiltIn() {
        // The trailing slash matters: readTemplateFile appends the file name directly, and each
        // template resolves its relative paths by prefixing this directory.
        final String directory = "assets://templates/";
        final TemplateBundle templates = readTemplateFile(directory);
        insertAll(templates);
    }

    public static void insertWithSku(String path, @Nullable String skuId, AttributeFlags attributes) {
        // Appending "/" lets readTemplateFile and resolvePath join names directly; for example,
        // path "looks/a" reads "looks/a/nail_template.json".
        final String directory = path + "/";
        Iterable<BaseTemplate> allTemplates = readTemplateFile(directory).getAllTemplates();

        for (BaseTemplate t : allTemplates) {
            // Overwrites the skuId read from the file, even with null, because toDbItem
            // copies skuId into the row.
            t.skuId = skuId;
            @SuppressWarnings("unchecked")
            TemplateDao<BaseTemplate, ?> dao = (TemplateDao<BaseTemplate, ?>) t.getDao();
            // Rows go to the live database with the caller's attribute flags, unlike insertAll,
            // which writes to the templates database with empty flags.
            dao.insert(TemplateDBHelper.LiveDBHelper.INSTANCE, t, attributes);
        }
    }

    /**
     * Removes the templates listed in the directory's template file from the live database.
     */
    public static void deleteDirectoryTemplates(String path) {
        // The file must still be readable at path, because the guids to delete come from it. A
        // missing file makes readTemplateFile throw, and nothing is deleted.
        final String directory = path + "/";
        final TemplateBundle templates = readTemplateFile(directory);
        for (BaseTemplate t : templates.getAllTemplates()) {
            @SuppressWarnings("unchecked")
            TemplateDao<BaseTemplate, ?> dao = (TemplateDao<BaseTemplate, ?>) t.getDao();
            dao.delete(TemplateDBHelper.LiveDBHelper.INSTANCE, t);
        }
    }

    /**
     * Removes the templates of a look's directory and deletes its files.
     */
    public static void deleteItem(LookTemplate lookTemplate) {
        // toDbItem is called here only to get the look's directory.
        TemplateDB.Item item = lookTemplate.toDbItem();

        // Rows are deleted first, while nail_template.json still exists, because the recursive
        // delete below removes that file.
        deleteDirectoryTemplates(item.directory);
        FileUtils.deleteRecursively(new File(item.directory));// Clear exported files
    }

    /**
     * Any failure, such as a missing file or bad JSON, is logged and rethrown as a runtime
     * exception, and the reader is closed in every case.
     */
    private static TemplateBundle readTemplateFile(String directory) {
        InputStreamReader reader = null;
        try {
            String templateJsonFile = directory + "nail_template.json";

            reader = new InputStreamReader(AssetOpener.openStream(templateJsonFile));
            return TemplateBundle.parse(reader, directory);
        } catch (Throwable e) {
            Log.logThrowable("Templates", "getTemplate(String directory)", e);
            throw ExceptionUtils.toRuntimeException(e);
        } finally {
            IO.closeQuietly(reader);
        }
    }

    /**
     * Unlike readTemplateFile, this joins with File.separator, so directory is passed without a
     * trailing separator. Only FileNotFoundException is caught and logged, so a missing directory
     * leaves no file and raises nothing to the caller.
     */
    private static void writeTemplateFile(TemplateBundle templates, String directory) {
        OutputStreamWriter writer = null;
        try {
            String templateJsonFile = directory + File.separator + "nail_template.json";
            FileOutputStream output = new FileOutputStream(templateJsonFile);
            writer = new OutputStreamWriter(output);
            TemplateBundle.write(templates, writer);
        } catch (FileNotFoundException e) {
            Log.e("Templates", "getTemplate(String directory), get error: " + e.getMessage());
        } finally {
            // Closing the writer also flushes its buffer into the file, so the JSON is complete
            // only after this close.
            IO.closeQuietly(writer);
        }
    }

    /**
     * Deserializes query results lazily and caches them.
     */
    private static class LazyItemList<E extends BaseTemplate> extends AbstractList<E> {
        /**
         * cache maps a row position to its parsed template, so each position is parsed at most
         * once per list and positions never read are never parsed. AbstractList leaves add, set
         * and remove throwing UnsupportedOperationException, so the list is read-only.
         */
        private final SparseArray<E> cache = new SparseArray<E>();
        private final List<? extends TemplateDB.Item> items;
        private Class<E> itemClass;

        LazyItemList(List<? extends TemplateDB.Item> items, Class<E> clazz) {
            this.items = items;
            itemClass = clazz;
        }

        @Override
        public E get(int location) {
            E result = cache.get(location);

            if (result == null) {
                result = BaseTemplate.fromItem(items.get(location), itemClass);
                cache.put(location, result);
            }

            return result;
        }

        @Override
        public int size() {
            return items.size();
        }
    }

    /**
     * Common attributes included in all template classes.
     */
    public static abstract class BaseTemplate implements InputSource {
        /**
         * guid is the primary key of the template's row and the id that looks and finger arts use
         * to refer to it.
         */
        public final String guid;

        @Expose(serialize = false)
        public final String version;

        /**
         * transient keeps directory out of the JSON Gson reads and writes, so every load path sets
         * it afterwards. fromItem copies it from the row, and TemplateBundle.setDirectory stamps
         * the bundle's directory.
         */
        transient String directory;

        /**
         * skuId is not transient, so it also travels inside the JSON; toDbItem copies it to the
         * row through setSkuId.
         */
        String skuId;

        @SuppressWarnings("ConstantConditions")
        private BaseTemplate() {
            this.guid = null;
            this.version = "";
        }

        /**
         * directory and skuId start empty rather than null, so resolvePath on a template built in
         * code does not prefix the text "null".
         */
        BaseTemplate(String guid) {
            this.guid = guid;
            this.directory = "";
            this.skuId = "";
            this.version = "";
        }

        @Override
        public InputStream open(String relativePath) {
            // As an InputSource, the template opens its files by relative path, resolved against
            // directory first.
            return AssetOpener.INSTANCE.open(resolvePath(relativePath));
        }

        String resolvePath(String relativePath) {
            return directory + relativePath;
        }

        static <T extends BaseTemplate> T fromJson(String json, Class<T> cls) {
            return gson.fromJson(json, cls);
        }

        static <T extends BaseTemplate> String toJson(T template) {
            return gson.toJson(template);
        }

        static <T extends BaseTemplate, D extends TemplateDB.Item>
                T fromItem(D item, Class<T> cls) {
            // Of the converters here, only fromItem also restores directory; fromJson and toJson
            // do not touch it.
            T result = gson.fromJson(item.json, cls);
            result.directory = item.directory;
            return result;
        }

        /**
         * Each concrete template returns its matching TemplateDao constant and builds a row of
         * that DAO's row class. This pairing is what keeps the unchecked casts in insertAll,
         * insertWithSku and deleteDirectoryTemplates consistent.
         */
        abstract TemplateDao<?, ?> getDao();

        abstract TemplateDB.Item toDbItem();
    }

    /**
     * Template for specifications of reusable resources referenced by other templates.
     */
    public static abstract class AssetTemplate extends BaseTemplate {
        /**
         * Both are paths relative to directory. pattern names the main asset, which for topcoats
         * is a folder, and thumb may be empty.
         */
        final String thumb;
        final String pattern;

        /**
         * Subclasses without constructors of their own start from these empty values, and JSON
         * keys that are present replace them.
         */
        AssetTemplate() {
            this("", "", "");
        }

        AssetTemplate(String id, String thumb, String pattern) {
            super(id);
            this.thumb = thumb;
            this.pattern = pattern;
        }

        /**
         * Returns only the thumb path resolved against directory, so directory "d/" and thumb
         * "t.png" give "d/t.png"; no file-system work is done.
         */
        public String ensureExportDir() {
            return resolvePath(thumb);
        }

        public String getImagePath() {
            return resolvePath(pattern);
        }

        /**
         * Copies all asset files in this template to the output.
         */
        public void copyFiles(OutputSink output) {
            // The pattern file is always copied, and the thumb only when the resolved thumb path
            // is not empty. Each file lands in the output at the same relative path, matching the
            // paths stored in the template. Any failure is printed and swallowed, so the export
            // goes on with the file missing.
            try {
                FileUtils.copy(AssetOpener.openStream(resolvePath(pattern)), output.open(pattern, true));

                if (!TextUtils.isEmpty(ensureExportDir())) {
                    FileUtils.copy(AssetOpener.openStream(resolvePath(thumb)), output.open(thumb, true));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Template for specifications of background images
     */
    public static class BackgroundTemplate extends AssetTemplate {
        @Override
        TemplateDao<?, ?> getDao() {
            return TemplateDao.BACKGROUNDS;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Background(guid, directory, toJson(this)).setSkuId(skuId);
        }

        public static int poolSize() {
            return computeLoadLimit();
        }
    }

    /**
     * Template for specifications of skins.
     */
    public static class SkinTemplate extends BaseTemplate {
        public String color;
        String pattern;

        public String getPattern() {
            return pattern;
        }

        @Override
        TemplateDao<?, ?> getDao() {
            return TemplateDao.SKINS;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Skin(guid, directory, toJson(this)).setSkuId(skuId);
        }

        public static int getLimit() {
            return computeLoadLimit();
        }

        protected SkinTemplate() {
            super(null);
        }
    }

    /**
     * Template for specifications of the mask used in nail shading.
     */
    public static class ShapeTemplate extends AssetTemplate {

        /**
         * Nail anchor bounds read from the shape's ini file.
         */
        transient Rect bounds;
        /**
         * Nail length limits read from the same ini file as the bounds. They are transient, so
         * Gson neither writes nor reads them, and 0 means not yet loaded.
         */
        transient float minLength;
        transient float maxLength;

        public void copyBoundsTo(Rect out) {
            // Bounds are read from the ini file once and cached. Copying into the caller's Rect
            // keeps the cached one from being changed from outside.
            if (bounds == null) {
                bounds = new Rect();
                loadBounds(bounds);
            }
            out.set(bounds);
        }

        private void loadBounds(Rect out) {
            // The ini file sits beside the mask image, so "shapes/d.png" becomes "shapes/d.ini".
            // replace changes every ".png" in the path, not just the suffix.
            final String fileName = pattern.replace(".png", ".ini");
            try {
                InputStream is = AssetOpener.openStream(resolvePath(fileName));
                IniFile ini = new IniFile(is);
                Set<String> sections = ini.getSections();
                for (String section : sections) {
                    // Values come from the first section the set yields, and an empty value parses
                    // as 0 through toInt. If the file has no sections, out keeps the zeroes of a
                    // new Rect.
                    out.set(
                        readInt(ini, section, "left_top_nail_anchor_X"),
                        readInt(ini, section, "left_top_nail_anchor_Y"),
                        readInt(ini, section, "right_bottom_nail_anchor_X"),
                        readInt(ini, section, "right_bottom_nail_anchor_Y ")
                    );
                    // Only the first section is used
                    return;
                }
            } catch (IOException e) {
                throw ExceptionUtils.toRuntimeException(e);
            }
        }

        private static int readInt(IniFile ini, String section, String key) {
            // Trimming first lets padded values such as " 12 " parse. toInt turns empty text into
            // 0 and throws NumberFormatException for text like "1.5".
            String s = ini.getValue(section, key).trim();
            return TemplateManager.toInt(s);
        }

        private static float readFloat(IniFile ini, String section, String key) {
            String s = ini.getValue(section, key).trim();
            return TemplateManager.toFloat(s);
        }

        private void loadLengths() {
            // These defaults stay when the ini file has no sections. With a section, its values
            // replace both, even when they parse to 0.
            final float defaultMinMultible = 1.0f;
            final float defaultMaxMultible = 1.15f;
            minLength = defaultMinMultible;
            maxLength = defaultMaxMultible;

            final String fileName = pattern.replace(".png", ".ini");
            try {
                InputStream is = AssetOpener.openStream(resolvePath(fileName));
                IniFile ini = new IniFile(is);
                Set<String> sections = ini.getSections();
                for (String section : sections) {
                    minLength = readFloat(ini, section, "min_length");
                    maxLength = readFloat(ini, section, "max_length");
                    return;     //  Only the first section is used
                }
            } catch (IOException e) {
                throw ExceptionUtils.toRuntimeException(e);
            }
        }

        public float getMinLength() {
            // A value of 0 or below counts as not loaded, so a file that yields 0 is read again on
            // every call.
            if (minLength > 0)
                return minLength;
            loadLengths();
            return minLength;
        }

        public float getMaxLength() {
            if (maxLength > 0)
                return maxLength;
            loadLengths();
            return maxLength;
        }

        @Override
        TemplateDao<?, ?> getDao() {
            return TemplateDao.SHAPES;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Shape(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * Template for specifications of nail patterns.
     */
    public static class PatternTemplate2 extends AssetTemplate {
        public String type;
        public List<String> colors;

        @Override
        TemplateDao<?, ?> getDao() {
            return TemplateDao.PATTERNS;
        }

        @Override
        TemplateDB.Item toDbItem() {
            // Unlike the other row types, Pattern rows also take the pattern's type.
            return new TemplateDB.Pattern(guid, type, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * Template for specifications of base nail colour.
     */
    public static class BrushTemplate extends AssetTemplate {
        /**
         * The snake-case names match the JSON keys, since Gson maps fields by their names.
         */
        final String color_number;
        final LocaleNames color_name;

        final String topcoat;

        public final List<String> colors;

        /**
         * When Gson builds brushes through this constructor, keys absent from the JSON keep these
         * defaults, including the shared LocaleNames.instance as color_name.
         */
        BrushTemplate() {
            this("", "",
                    "", Collections.<String>emptyList(),
                    "", LocaleNames.instance, "");
        }

        BrushTemplate(String id, String thumb, String pattern,
                      List<String> colors, String color_number,
                      LocaleNames color_name, String topcoat) {
            super(id, thumb, pattern);
            this.colors = colors;
            this.color_number = color_number;
            this.color_name = color_name;
            this.topcoat = topcoat;
        }

        /**
         * Returns a source that resolves paths relative to the pattern's folder.
         */
        public InputSource export() {
            // Splits at the last "/": pattern "brush/red/p.png" gives a source rooted at
            // "brush/red", so files next to the pattern open by bare name. A pattern with no "/"
            // returns this template unchanged.
            final String searchTerm = "/";
            int index = pattern.lastIndexOf(searchTerm);
            return index >= 0 ? InputSources.subDirectory(this, pattern.substring(0, index)) : this;
        }

        public String getPatternPath() {
            return pattern;
        }

        public String getThumbPath() {
            return thumb;
        }

        public String getColorNumber() {
            return color_number;
        }

        public String getColorName() {
            // Looks up the device's default locale on each call, and gives null when neither the
            // locale nor "def" has a name.
            return color_name.getCurrent();
        }

        public String getTopcoat() {
            return topcoat;
        }

        @Override
        TemplateDao<?, ?> getDao() {
            return TemplateDao.BRUSHES;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Brush(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * Specifies a topcoat: similar to pattern, but maps to light/shadow layers of shapes.
     */
    public static class TopcoatTemplate extends AssetTemplate {
        private final String color_number;
        private final LocaleNames color_name;

        /**
         * topcoats stays null until findLayer or copyFiles first needs it, then holds the layers
         * from topcoat.jsn. defaultTopcoat is the last layer in that file with an empty shape.
         */
        private List<TopcoatLayer> topcoats;
        private TopcoatLayer defaultTopcoat;

        @GsonKeep
        public static class TopcoatLayer implements InputSource {
            /**
             * shape is matched against a shape id ignoring case. light and shadow are image paths
             * relative to directory, which loadTopcoats sets to the topcoat folder.
             */
            public final String shape;
            public final String light;
            public final String shadow;

            private String directory;

            TopcoatLayer() {
                this("", "", "");
            }

            TopcoatLayer(String shape, String light, String shadow) {
                this.shape = shape;
                this.light = light;
                this.shadow = shadow;
                directory = "";
            }

            void setDirectory(String directory) {
                this.directory = directory;
            }

            @Override
            public InputStream open(String relativePath) {
                return AssetOpener.INSTANCE.open(resolvePath(relativePath));
            }

            public String resolvePath(String relativePath) {
                return directory + relativePath;
            }
        }

        /**
         * It is built with an empty directory, so resolvePath leaves its full asset paths
         * unchanged when they are opened.
         */
        public static final TopcoatLayer defaultLayer = new TopcoatLayer("",
                "assets://templates/lighting/light.png",
                "assets://templates/lighting/shadow.png");

        TopcoatTemplate() {
            this("", "", "", "", LocaleNames.instance);
        }

        TopcoatTemplate(String id, String thumb, String pattern, String color_number, LocaleNames color_name) {
            super(id, thumb, pattern);
            this.color_number = color_number;
            this.color_name = color_name;
        }

        public BrushTemplate toBrush() {
            // The brush has no pattern and no colors, reuses this topcoat's thumb, color number
            // and LocaleNames object, and carries this template's own guid as its topcoat.
            return new BrushTemplate(guid, thumb, "",
                    Collections.<String>emptyList(), color_number, color_name, guid);
        }

        @Override
        TemplateDao<?, ?> getDao() {
            return TemplateDao.TOPCOATS;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Topcoat(guid, directory, toJson(this)).setSkuId(skuId);
        }

        public String getThumb() {
            return thumb;
        }

        public TopcoatLayer findLayer(String shape) {
            // Layers are loaded before the empty-shape check, so even a call with no shape reads
            // topcoat.jsn and throws if it cannot.
            if (topcoats == null) {
                topcoats = loadTopcoats();
            }

            // An empty shape always gets the built-in defaultLayer, never the file's own default.
            // For a named shape the order is a case-insensitive match, then the file's default,
            // then defaultLayer. For example, "Shape_A" against layers "shape_a" and "" returns
            // the "shape_a" layer.
            if (TextUtils.isEmpty(shape)) {
                return defaultLayer;
            }

            for (TopcoatLayer layer : topcoats) {
                if (layer.shape.equalsIgnoreCase(shape))
                    return layer;
            }

            if (defaultTopcoat != null) {
                return defaultTopcoat;
            }

            return defaultLayer;
        }

        private List<TopcoatLayer> loadTopcoats() {
            InputStreamReader reader = null;
            try {
                // Here pattern names a folder: directory "d/" and pattern "topcoat/x" read
                // "d/topcoat/x/topcoat.jsn".
                String templateFile = directory + pattern + File.separator + "topcoat.jsn";
                reader = new InputStreamReader(AssetOpener.openStream(templateFile));
                Type type = new TypeToken<List<TopcoatLayer>>() {
                }.getType();
                // The TypeToken carries the element type, so Gson builds TopcoatLayer objects
                // rather than generic maps.
                List<TopcoatLayer> topcoats = gson.fromJson(reader, type);

                for (TopcoatLayer topcoat : topcoats) {
                    String absoluteShapeDir = directory + pattern + File.separator;
                    topcoat.setDirectory(absoluteShapeDir);

                    // A later empty-shape layer overwrites an earlier one, so the last such layer
                    // becomes the default.
                    if (TextUtils.isEmpty(topcoat.shape)) {
                        defaultTopcoat = topcoat;
                    }
                }
                return topcoats;

            } catch (Throwable e) {
                // The failure is logged and rethrown, so it reaches whoever called findLayer or
                // copyFiles.
                Log.logThrowable("Templates", "getTopcoat", e);
                throw ExceptionUtils.toRuntimeException(e);
            } finally {
                IO.closeQuietly(reader);
            }
        }

        /**
         * This does not call the base copy, since pattern is a folder here. It copies each layer's
         * light and shadow images, topcoat.jsn and the thumb under pattern/ in the output, where
         * loadTopcoats looks after import. The load sits outside the try, so a bad topcoat.jsn
         * throws, while copy failures are printed and swallowed.
         */
        @Override
        public void copyFiles(OutputSink output) {
            if (topcoats == null) {
                topcoats = loadTopcoats();
            }
            try {
                for (TopcoatLayer topcoat : topcoats) {
                    // Each layer is read through its own directory, the topcoat folder, and
                    // written under pattern plus the same relative name, so the output repeats the
                    // folder layout.
                    FileUtils.copy(topcoat.open(topcoat.light), output.open(pattern + File.separator + topcoat.light, true));
                    FileUtils.copy(topcoat.open(topcoat.shadow), output.open(pattern + File.separator + topcoat.shadow, true));
                }

                FileUtils.copy(open(pattern + File.separator + "topcoat.jsn"),
                        output.open(pattern + File.separator + "topcoat.jsn", true));

                FileUtils.copy(open(thumb), output.open(thumb, true));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Specifies a sticker, i.e. a small piece of art, with a corresponding {@link StickerInfoTemplate}.
     */
    public static class StickerTemplate extends AssetTemplate {

        public StickerInfoTemplate getStickerInfo() {
            // Sticker info rows share the sticker's guid, so a primary-key lookup in the merged
            // database finds them.
            TemplateDB.StickerInfo item =
                    TemplateDao.STICKER_INFOS.dao().queryForId(guid);

            // A missing row gives the shared defaultInfo with width 0.4. fromJson, unlike
            // fromItem, does not restore the info's directory.
            return item != null ?
                    fromJson(item.json, StickerInfoTemplate.class) :
                    StickerInfoTemplate.defaultInfo;
        }

        @Override
        TemplateDao<?, ?> getDao() {
            return TemplateDao.STICKERS;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Sticker(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * Specifies extra information about its associated sticker.
     */
    public static class StickerInfoTemplate extends BaseTemplate {
        /**
         * This is the fallback for stickers with no info row. It is not final, so assigning it
         * changes the fallback for every sticker.
         */
        public static StickerInfoTemplate defaultInfo = new StickerInfoTemplate("", 0.4f);

        //  To be serialized
        public final float width;

        StickerInfoTemplate(String id, float width) {
            super(id);
            this.width = width;
        }

        @Override
        TemplateDao<?, ?> getDao() {
            return TemplateDao.STICKER_INFOS;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.StickerInfo(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * Specifies an instance of jewellery to apply to a finger.
     */
    public static class JewelTemplate extends AssetTemplate {
        @Override
        TemplateDao<?, ?> getDao() {
            return TemplateDao.JEWELS;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Jewel(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * Specifies the nail art applied to a given fingernail.
     */
    public static class FingerArtTemplate extends BaseTemplate {

        @GsonKeep
        public static class ItemRef {
            /**
             * guid is looked up in the sticker or jewel table by TemplateExporter. The transform
             * fields are only stored and serialized in this file.
             */
            public String guid;
            public float rotation;
            public float scale;
            public float locationX;
            public float locationY;
        }

        @GsonKeep
        public static class PatternRef {
            public String guid;
            public String color;
            public float scale;
        }

        @GsonKeep
        public static class StickerRef extends ItemRef { }

        @GsonKeep
        public static class JewelRef extends ItemRef { }

        /**
         * Used when Gson builds finger arts; the implicit super() call leaves guid null until the
         * JSON supplies it.
         */
        FingerArtTemplate() {
        }

        FingerArtTemplate(String id) {
            super(id);
        }

        /**
         * brush and draw hold image paths relative to the template directory, as LookBuilder sets
         * them. topcoat and pattern.guid hold template ids, while jewel and sticker stay null
         * unless the JSON has them.
         */
        public String brush;
        public String draw;
        public String topcoat;
        public PatternRef pattern;
        public List<JewelRef> jewel;
        public List<StickerRef> sticker;

        @Override
        TemplateDao<?, ?> getDao() {
            return TemplateDao.FINGER_ARTS;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.FingerArt(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * Specifies a look: the finger art of each finger, plus shape and background.
     */
    public static class LookTemplate extends BaseTemplate {
        /**
         * fingers holds finger-art guids indexed by Finger ordinal, so it needs one entry per
         * Finger value. shape and background are template guids and may be null.
         */
        public final LocaleNames name;
        public final String[] fingers;
        public final String shape;
        public final String background;
        final String thumb;
        public final float length;

        LookTemplate(String id, String thumb, LocaleNames name,
                     String[] fingers, String shape, String background, float length) {
            super(id);
            this.name = name;
            this.fingers = fingers;
            this.shape = shape;
            this.background = background;
            this.thumb = thumb;
            this.length = length;
        }

        public String getThumbPath() {
            return resolvePath(thumb);
        }

        public void applyTo(Manicurist m, ProjectManager.Project project, boolean mergeLayers) {
            // project may be null. The manicurist is updated either way, and only a non-null
            // project records the look, shape and topcoat ids.
            if (project != null) {
                project.getHand().lookId = guid;
            }

            if (shape != null) {
                // The SHAPES lookup supplies only the guid recorded on the project, while the
                // applied shape comes from TemplateRepository. The thumb's current scaleY, or 1
                // when it has no shape, becomes the new shape's length, so a thumb at 1.1 gives a
                // new shape at 1.1.
                ShapeTemplate shapeTemplate = findByGuid(TemplateDao.SHAPES, shape);
                NailShape thumbShape = m.getShape(Finger.THUMB);
                float length = thumbShape != null ? thumbShape.scaleY : 1;
                m.setShape(NailShape.create(TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, shape), length));
                if (project != null) {
                    project.getHand().shapeId = shapeTemplate.guid;
                }
            }

            // fingers[f.ordinal()] must name an existing finger art. Each finger gets that art,
            // and the project records the art's topcoat for that finger.
            for (Finger f : Finger.values()) {
                String fingerID = fingers[f.ordinal()];
                TemplateRepository.FingerArt template = TemplateRepository.findById(TemplateRepository.TemplateKind.FINGER_ART, fingerID);
                m.getNail(f).applyFingerArt(template, mergeLayers);
                if (project != null) {
                    project.setTopcoat(f, template.topcoat);
                }
            }
        }

        @Override
        TemplateDao<?, ?> getDao() {
            return TemplateDao.LOOKS;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Look(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * Provides all types of templates, for use in import/export.
     */
    @GsonKeep
    /* package */ static final class TemplateBundle {
        /**
         * Field names are the JSON keys of nail_template.json. Gson builds the bundle through its
         * no-arg constructor, so a key missing from the file leaves that list empty. The four
         * lists made with emptyList cannot be added to, and export adds only to the ArrayList
         * fields.
         */
        final List<StickerTemplate> sticker = new ArrayList<StickerTemplate>();
        final List<StickerInfoTemplate> sticker_info = Collections.emptyList();
        final List<ShapeTemplate> shape = new ArrayList<ShapeTemplate>();
        final List<PatternTemplate2> pattern = new ArrayList<PatternTemplate2>();
        final List<BrushTemplate> brush = Collections.emptyList();
        final List<LookTemplate> look = new ArrayList<LookTemplate>();
        final List<FingerArtTemplate> fingerArt = new ArrayList<FingerArtTemplate>();
        final List<SkinTemplate> skin = Collections.emptyList();
        final List<BackgroundTemplate> background = Collections.emptyList();
        final List<JewelTemplate> jewel = new ArrayList<JewelTemplate>();
        final List<TopcoatTemplate> topcoat = new ArrayList<TopcoatTemplate>();

        static TemplateBundle parse(Reader reader, String directory) {
            // setDirectory has to run right after parsing, because directory is transient and the
            // templates would otherwise have no base folder for their relative paths.
            TemplateBundle result = TemplateManager.gson.fromJson(reader, TemplateBundle.class);
            result.setDirectory(directory);
            return result;
        }

        static void write(TemplateBundle templates, Writer writer) {
            gson.toJson(templates, writer);
        }

        Iterable<BaseTemplate> getAllTemplates() {
            // The order differs from field order: looks, finger arts and topcoats come last.
            // insertAll, insertWithSku and deleteDirectoryTemplates handle templates in this
            // order.
            return Iterables.concat(
                    sticker, sticker_info, shape, pattern, brush,
                    skin, background, jewel, look, fingerArt, topcoat);
        }

        void setDirectory(String directory) {
            for (BaseTemplate t : getAllTemplates()) {
                t.directory = directory;
            }
        }
    }

    /**
     * Converts user-selected content into a template bundle and places it into a ZIP file.
     */
    public static final class TemplateExporter implements OutputTarget {
        /**
         * Field initializers run in order, so sessionId exists before workDir and zipFile use it.
         * Both live in the cache's Export folder, as Export/<id>/ and Export/<id>.zip.
         */
        private final String sessionId = newSessionId();
        private final File exportDir = new File(Globals.getInstance().getExternalCacheDir(), "Export");
        private final File workDir = new File(exportDir + File.separator + sessionId);
        private final File zipFile = new File(Globals.getInstance().getExternalCacheDir(), "Export" + File.separator + sessionId + ".zip");
        /**
         * LookBuilder receives this exporter before writer below is set. That is enough because
         * the builder only stores the reference and calls open later, after construction.
         */
        private final LookBuilder lookBuilder = new LookBuilder(this);

        public static String newSessionId() {
            return UUID.randomUUID().toString();
        }

        private final OutputSink writer = new DirectoryOutputSink(workDir);

        public TemplateExporter() {
            // Deletes the whole Export folder, including any other work directories and zips in
            // it, then recreates it empty.
            resetExportDir();
        }

        @SuppressWarnings("WeakerAccess")
        public static class LookBuilder {
            /**
             * These are relative to workDir, so images saved by the builder land under look/thumb,
             * look/texture and look/draw.
             */
            private static final String THUMB_DIR = "look" + File.separator + "thumb";
            private static final String TEXTURE_DIR = "look" + File.separator + "texture";
            private static final String DRAW_DIR = "look" + File.separator + "draw";

            private String[] fingerGuids;
            /**
             * Used as the look's shape guid unless setShapeName replaces it.
             */
            private String shapeName = "Shape_D_03";
            private String lookId;
            private String thumbPath;
            private LocaleNames localeName;
            private PersistentImage thumbImage;
            private float scale;

            /**
             * The constructor fills this with one finger art per Finger value, each with a fresh
             * random guid, and build relies on an entry for every finger.
             */
            private final Map <Finger, FingerArtTemplate> fingerArts = new HashMap<Finger, FingerArtTemplate>();

            private OutputTarget output;

            private LookBuilder(OutputTarget output) {
                this.output = output;
                for (Finger finger : Finger.values()) {
                    fingerArts.put(finger, new FingerArtTemplate(newSessionId()));
                }
            }

            /**
             * Also sets the thumbnail path, so this must be called before saveThumb and build.
             */
            public void setLookId(String lookId) {
                this.lookId = lookId;
                this.thumbPath = THUMB_DIR + File.separator + lookId + ".png";
            }

            public void setShapeName(String shapeName) {
                this.shapeName = shapeName;
            }

            /**
             * Writes the image as PNG to the thumb path inside the output through output::open. An
             * unset look id throws IllegalArgumentException here.
             */
            public void saveThumb(Bitmap lookImage) {
                if (TextUtils.isEmpty(thumbPath) || TextUtils.isEmpty(lookId)) {
                    throw new IllegalArgumentException("No loook id !");
                }

                final String path = THUMB_DIR + File.separator + lookId + ".png";
                thumbImage = PersistentImage.of(path, lookImage, Bitmaps.BaseCodec.PNG_CODEC);
                thumbImage.writeTo(output::open);
            }

            /**
             * Stored and passed as the look's length when build runs.
             */
            public void setLength(float scale) {
                this.scale = scale;
            }

            //  Fingernail art

            public FingerArtTemplate getFingerArt(Finger finger) {
                return fingerArts.get(finger);
            }

            public void setBrushBitmap(Finger finger, Bitmap texture) {
                FingerArtTemplate arts = getFingerArt(finger);
                // Each call names the file with a fresh UUID. Calling again for the same finger
                // writes a new file, and the earlier file stays in the work directory with no
                // reference to it.
                String path = TEXTURE_DIR + File.separator + newSessionId() + ".png";

                PersistentImage
                    .of(path, texture, Bitmaps.BaseCodec.PNG_CODEC)
                    .writeTo(output::open);

                arts.brush = path;
            }

            /**
             * Same as setBrushBitmap, but under look/draw and stored in the finger art's draw
             * field.
             */
            public void setDrawBitmap(Finger finger, Bitmap drawing) {
                FingerArtTemplate arts = getFingerArt(finger);
                String path = DRAW_DIR + File.separator + newSessionId() + ".png";

                PersistentImage
                    .of(path, drawing, Bitmaps.BaseCodec.PNG_CODEC)
                    .writeTo(output::open);

                arts.draw = path;
            }

            /**
             * Returns the map's live values view, so the finger arts placed in the bundle are the
             * same objects the exporter edits.
             */
            Collection<FingerArtTemplate> getFingerArts() {
                return fingerArts.values();
            }

            /**
             * Requires a look id and a thumb path, which setLookId sets together, and five finger
             * arts. The map holds one per Finger value, so the count check passes only when Finger
             * has five values. Guids are placed by ordinal to match LookTemplate.fingers, and the
             * look gets the stored localeName, shape name and length, with no background.
             */
            LookTemplate build() {
                if (TextUtils.isEmpty(lookId)) {
                    throw new IllegalArgumentException("No loook id !");
                }
                if (fingerArts.size() != 5) {
                    throw new IllegalArgumentException("fingerArt count must equal 5 !");
                }

                fingerGuids = new String[fingerArts.size()];
                for (Finger f : Finger.values()) {
                    fingerGuids[f.ordinal()] = fingerArts.get(f).guid;
                }

                if (TextUtils.isEmpty(thumbPath) || TextUtils.isEmpty(lookId)) {
                    throw new IllegalArgumentException("No loook id !");
                }

                return new LookTemplate(lookId, thumbPath, localeName, fingerGuids, shapeName, null, scale);
            }
        }

        private void resetExportDir() {
            if (exportDir.exists()) {
                FileUtils.deleteRecursively(exportDir);
            }
            exportDir.mkdirs();
        }

        public FingerArtTemplate getFingerArt(Finger finger) {
            return lookBuilder.getFingerArt(finger);
        }

        public LookBuilder getLookBuilder() {
            return lookBuilder;
        }

        /**
         * Implements OutputTarget by writing into workDir through the directory sink;
         * LookBuilder's image writes arrive here.
         */
        @Override
        public OutputStream open(String relativePath, boolean create) {
            return writer.open(relativePath, create);
        }

        /**
         * Each sticker guid is looked up in the merged database, and unknown guids are logged and
         * skipped. Found stickers join the bundle and their files are copied into the work
         * directory. The same guid on two fingers is added twice; on import createIfNotExists
         * keeps the first row.
         */
        private void addStickers(TemplateBundle templates, FingerArtTemplate fingerArt) {
            if (fingerArt.sticker == null || fingerArt.sticker.size() == 0) {
                return;
            }
            for (FingerArtTemplate.StickerRef sticker : fingerArt.sticker) {
                if (!TextUtils.isEmpty(sticker.guid)) {
                    StickerTemplate st = TemplateManager.findByGuid(TemplateDao.STICKERS, sticker.guid);
                    if (st == null) {
                        Log.logMessage("Templates", "sticker:" + sticker.guid + " not exist!");
                        continue;
                    }
                    templates.sticker.add(st);
                    st.copyFiles(writer);
                }
            }
        }

        /**
         * At most one pattern per finger, with the same lookup, log-and-skip and copy rules as
         * stickers.
         */
        private void addPattern(TemplateBundle templates, FingerArtTemplate fingerArt) {
            if (fingerArt.pattern == null || TextUtils.isEmpty(fingerArt.pattern.guid)) {
                return;
            }
            PatternTemplate2 pattern = TemplateManager.findByGuid(TemplateDao.PATTERNS, fingerArt.pattern.guid);
            if (pattern == null) {
                Log.logMessage("Templates", "pattern:" + fingerArt.pattern.guid + " not exist!");
            } else {
                templates.pattern.add(pattern);
                pattern.copyFiles(writer);
            }
        }

        /**
         * Same rules as addStickers, applied to the finger's jewel references.
         */
        private void addJewels(TemplateBundle templates, FingerArtTemplate fingerArt) {
            if (fingerArt.jewel == null || fingerArt.jewel.size() == 0) {
                return;
            }
            for (FingerArtTemplate.JewelRef jewelRef : fingerArt.jewel) {
                if (!TextUtils.isEmpty(jewelRef.guid)) {
                    JewelTemplate jewel = TemplateManager.findByGuid(TemplateDao.JEWELS, jewelRef.guid);
                    if (jewel == null) {
                        Log.logMessage("Templates", "jewel:" + jewelRef.guid + " not exist!");
                        continue;
                    }
                    templates.jewel.add(jewel);
                    jewel.copyFiles(writer);
                }
            }
        }

        /**
         * Only a topcoat that resolveTopcoat returns is added and copied, so a topcoat shared by
         * several fingers is exported once.
         */
        private void addTopcoat(TemplateBundle templates, FingerArtTemplate fingerArt) {
            if (TextUtils.isEmpty(fingerArt.topcoat)) {
                return;
            }

            TopcoatTemplate topcoat = TemplateManager.findByGuid(TemplateDao.TOPCOATS, fingerArt.topcoat);
            if (topcoat == null || TextUtils.isEmpty(topcoat.guid)) {
                Log.logMessage("Templates", "topcoat:" + fingerArt.topcoat + " not exist!");
                return;
            }

            TopcoatTemplate resolved = resolveTopcoat(templates.topcoat, topcoat, fingerArt);
            if (resolved != null) {
                templates.topcoat.add(resolved);
                topcoat.copyFiles(writer);
            }
        }

        /**
         * Gives each distinct topcoat a fresh id and points every finger art at it. Ids already in
         * the list are split at "--". If the prefix matches this finger's topcoat, the finger art
         * takes that id and null is returned; otherwise the id becomes "<id>--<uuid>" and a copy
         * is returned. For example, if thumb and index both use "gloss", thumb becomes "gloss--u1"
         * and adds a template, then index matches and becomes "gloss--u1" with nothing added.
         */
        private static TopcoatTemplate resolveTopcoat(List<TopcoatTemplate> list, TopcoatTemplate topcoat, FingerArtTemplate fingerArt) {
            if (!fingerArt.topcoat.isEmpty()) {
                for (TopcoatTemplate temp: list) {
                    String[] splits = temp.guid.split("--");
                    if (splits[0].equalsIgnoreCase(fingerArt.topcoat)) {
                        fingerArt.topcoat = temp.guid;
                        return null;
                    }
                }

                fingerArt.topcoat = fingerArt.topcoat + "--" + UUID.randomUUID().toString();
                return new TopcoatTemplate(fingerArt.topcoat, topcoat.thumb, topcoat.pattern, topcoat.color_number, topcoat.color_name);
            }
            return null;
        }

        /**
         * Order matters here. The add steps rewrite finger-art topcoat ids, build then checks the
         * look id, and the JSON is written last so it holds the rewritten ids.
         */
        private TemplateBundle buildBundle() {
            TemplateBundle templates = new TemplateBundle();

            for (Finger f : Finger.values()) {
                FingerArtTemplate fingerArt = getFingerArt(f);
                addStickers(templates, fingerArt);
                addPattern(templates, fingerArt);
                addJewels(templates, fingerArt);
                addTopcoat(templates, fingerArt);
            }
            templates.fingerArt.addAll(lookBuilder.getFingerArts());

            LookTemplate lookTemplate = lookBuilder.build();
            templates.look.add(lookTemplate);

            //  Write template json to disk
            workDir.mkdirs();
            // The mkdirs call above ensures the folder exists for the FileOutputStream in
            // writeTemplateFile. Without it, that method logs FileNotFoundException and writes
            // nothing.
            writeTemplateFile(templates, workDir.getAbsolutePath());

            return templates;
        }

        /**
         * Any failure, including a missing look id from build, is printed and a partly written zip
         * is deleted. The same File is still returned, so callers must check that it exists.
         */
        public File export() {
            try {
                buildBundle();

                ZipUtils.zip(workDir, zipFile);
            } catch (Throwable e) {
                e.printStackTrace();
                if (zipFile.exists()) {
                    zipFile.delete();
                }
            }
            return zipFile;
        }
    }

    public static boolean toBoolean(String bool) {
        // Null or empty gives false. Otherwise only "true" in any letter case gives true, so
        // "TRUE" is true and "yes" is false.
        return !TextUtils.isEmpty(bool) && Boolean.parseBoolean(bool);
    }

    public static int toInt(String intStr) {
        int result = 0;
        // Null or empty gives 0. Other text must be a plain integer or parseInt throws
        // NumberFormatException, so "7" gives 7 and "7.5" throws.
        if (!TextUtils.isEmpty(intStr)) {
            result = Integer.parseInt(intStr);
        }
        return result;
    }

    public static float toFloat(String floatStr) {
        float result = 0;
        // Follows the same rule as toInt for floats: "1.15" gives 1.15f and empty text gives 0.
        if (!TextUtils.isEmpty(floatStr)) {
            result = Float.parseFloat(floatStr);
        }
        return result;
    }

    public static <T extends BaseTemplate> T findByGuid(
            TemplateDao<T, ?> dao, String guid) {
        // Returns null when no row in the merged database has this guid.
        return dao.findById(guid);
    }

    public static <T extends BaseTemplate> boolean containsGuid(
            TemplateDao<T, ?> dao, String guid, AttributeFlags attributes) {
        // Parses every row that matches the flags and compares guids ignoring case, so the cost
        // grows with the size of the table.
        for (T t : dao.findAllIn(attributes, false)) {
            if (t.guid.equalsIgnoreCase(guid)) {
                return true;
            }
        }
        return false;
    }

    public static <T extends BaseTemplate> List<T> findAll(
            TemplateDao<T, ?> dao) {
        return dao.findAll();
    }

    public static <T extends BaseTemplate> List<T> findAllIn(
            TemplateDao<T, ?> dao, AttributeFlags flags) {
        return dao.findAllIn(flags, false);
    }

    public static <T extends BaseTemplate> List<T> findBySku(
            TemplateDao<T, ?> dao, String skuId) {
        return dao.findBySku(skuId);
    }

    public static <T extends BaseTemplate> List<T> findAllOrdered(
            TemplateDao<T, ?> dao, AttributeFlags flags, boolean descending) {
        // descending only reverses the query's own order after dedupe; no sort key is applied
        // here.
        return dao.findAllIn(flags, descending);
    }

    /**
     * Localized names keyed by three-letter language codes.
     *
     * This object translates between Java locale codes and those keys.
     */
    @GsonKeep
    public static class LocaleNames implements Map {
        /**
         * This is the empty default passed by the no-arg BrushTemplate and TopcoatTemplate
         * constructors. Those templates hold this one object until Gson replaces the field.
         */
        static LocaleNames instance = new LocaleNames();

        @VisibleForTesting
        static final Map<String, String> localeCodes;
        /**
         * transient keeps Gson from writing this field by name. Gson treats Map types as JSON
         * objects, so the names come in through put and go out through entrySet.
         */
        private final transient Map<String, String> storage = new HashMap<String, String>();

        static {
            Map<String, String> rawMap = new HashMap<String, String>();
            rawMap.put("en", "enu");
            rawMap.put("zh_TW", "cht");
            rawMap.put("zh_CN", "chs");
            rawMap.put("ja", "jpn");
            rawMap.put("ko", "kor");
            rawMap.put("de", "deu");
            rawMap.put("es", "esp");
            rawMap.put("fr", "fra");
            rawMap.put("it", "ita");
            rawMap.put("pl", "plk");
            rawMap.put("pt_BR", "ptb");
            rawMap.put("pt_PT", "ptg");
            rawMap.put("pt", "prt");
            rawMap.put("ru", "rus");
            rawMap.put("nl", "nld");
            rawMap.put("in", "idn");
            rawMap.put("ms", "mys");
            rawMap.put("th", "tha");
            rawMap.put("tr", "tur");

            localeCodes = Collections.unmodifiableMap(rawMap);
        }

        @Override
        public Object get(Object key) {
            return findValue(key);
        }

        @Override
        public Object put(Object name, Object value) {
            // Both arguments are cast to String, so non-String keys or values throw
            // ClassCastException.
            return putName((String) name, (String) value);
        }

        @Override
        public Object remove(Object key) {
            return removeValue(key);
        }

        public String getCurrent() {
            return lookup(Locale.getDefault());
        }

        /**
         * @return the name for the given locale, falling back to its language,
         * then to "cht" for Chinese, then to "def".
         */
        @VisibleForTesting
        String lookup(Locale locale) {
            // For pt_BR, "pt_BR" maps to "ptb", and with no "ptb" name it tries "pt", which maps
            // to "prt". zh_HK has no code for "zh_HK" or "zh", so it tries "cht" and then "def". A
            // code found in localeCodes but missing from storage counts as a miss, and the result
            // is null when even "def" is absent.
            final String language = locale.getLanguage();
            final String country = locale.getCountry();
            String localeName = lookupCode(language + "_" + country);

            if (localeName == null) {
                localeName = lookupCode(language);
                if (localeName == null) {
                    if ("zh".equals(language)) {
                        localeName = findValue("cht");
                        if (localeName != null) {
                            return localeName;
                        }
                    }

                    localeName = findValue("def");
                }
            }

            return localeName;
        }

        private String lookupCode(String code) {
            String name = localeCodes.get(code);
            // An unknown code gives null without reading storage.
            return name != null ? findValue(name) : null;
        }

        public String putName(String key, String value){
            return storage.put(key, value);
        }

        public String findValue(Object key) {
            return storage.get(key);
        }

        @Override
        public void clear() {
            storage.clear();
        }

        @Override
        public boolean containsKey(Object key) {
            return storage.containsKey(key);
        }

        @Override
        public boolean containsValue(Object value) {
            return storage.containsValue(value);
        }

        @Override
        public boolean equals(Object o) {
            return storage.equals(o);
        }

        @Override
        public int hashCode() {
            return storage.hashCode();
        }

        @Override
        public boolean isEmpty() {
            return storage.isEmpty();
        }

        @Override
        public Set<String> keySet() {
            return storage.keySet();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void putAll(Map map) {
            storage.putAll(map);
        }

        public String removeValue(Object key) {
            return storage.remove(key);
        }

        @Override
        public int size() {
            return storage.size();
        }

        @Override
        public Collection<String> values() {
            return storage.values();
        }

        @Override
        public Set<Map.Entry<String, String>> entrySet() {
            return storage.entrySet();
        }
    }

    /**
     * Every parse, row conversion and bundle write in this file uses this one instance. Pretty
     * printing makes the stored JSON multi-line, and Gson leaves null fields out by default, so an
     * unloaded topcoats list is not written.
     */
    public static final Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .create();
}
