/*
 * Loads nail-art templates from nail_template.json files, keeps them as ORM rows that hold each
 * template's JSON, and rebuilds template objects from those rows on demand. readTemplates parses a
 * bundle with the shared Gson instance and stamps the source directory on every template, and each
 * template's TemplateKind writes it as a row through the DAO of a chosen helper: TemplatesDBHelper
 * for built-ins, LiveDBHelper for SKU content. Every lookup and query reads through MergedDBHelper
 * and wraps the rows in a CachedList, which parses each row's JSON only when it is first accessed.
 * Templates find their files by joining their directory with the relative paths in their JSON.
 * LookExporter goes the other way: it collects per-finger art and the templates it references,
 * copies their files into a fresh export folder, writes a nail_template.json there and zips the
 * folder.
 */
package com.pf.youcamnail.template;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.pf.common.io.FileSystemStorage;
import com.pf.common.io.IO;
import com.pf.common.io.PrefixedStorages;
import com.pf.common.io.ReadStorage;
import com.pf.common.io.ReadWriteStorage;
import com.pf.common.io.WriteStorage;
import com.pf.common.utility.AssetUtils;
import com.pf.common.utility.Bitmaps;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.FileUtils;
import com.pf.common.utility.IniParser;
import com.pf.common.utility.Iterables;
import com.pf.common.utility.Log;
import com.pf.youcamnail.Globals;
import com.pf.youcamnail.manicure.Finger;
import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailShape;
import com.pf.youcamnail.manicure.PersistentImage;
import com.pf.youcamnail.networkmanager.MakeupConfig;
import com.pf.youcamnail.pages.project.ProjectManager;
import com.pf.youcamnail.utility.ZipUtil;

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
 * Find and save templates, the templates are archived in database.
 */
public class TemplateRepository {
    /**
     * VERSION and VERSION_STRING are derived once, when the class is initialized; VERSION_STRING
     * is the decimal text of the int.
     */
    private static final int VERSION = (int) MakeupConfig.TEMPLATE_VERSION;
    public static final String VERSION_STRING = String.valueOf(VERSION);
    /**
     * Shared by every parse and write in this class. Pretty printing indents the
     * nail_template.json that LookExporter writes. With this builder Gson skips transient fields
     * such as BaseTemplate.directory, so those values never reach the stored JSON and must be
     * restored separately.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Delegates to the kind, which reads the merged database and returns null when no row has this
     * id.
     */
    public static <T extends BaseTemplate> T findById(TemplateKind<T, ?> kind, String id) {
        return kind.findById(id);
    }

    /**
     * Loads every template of the kind visible in the scope, with no category filter, and compares
     * guids case-insensitively. Each comparison goes through CachedList.get, so every row up to
     * the match has its JSON parsed.
     */
    public static <T extends BaseTemplate> boolean containsGuid(
            TemplateKind<T, ?> kind, String guid, TemplateAttribute.AttributeFlags scope) {
        // An empty category id makes filterByCategory return without filtering.
        List<T> items = kind.queryFiltered(scope, false, "");
        for (T item : items) {
            if (item.guid.equalsIgnoreCase(guid))
                return true;
        }
        return false;
    }

    /**
     * Starts a scope-based search; the raw return type means callers receive an unchecked list.
     */
    public static <T extends BaseTemplate> TemplateSearch newSearch(TemplateKind<T, ?> kind) {
        return new TemplateSearch<>(kind);
    }

    /**
     * Starts a search by SKU; the category is applied only for the "PERFECT" SKU (see queryBySku).
     */
    public static <T extends BaseTemplate> TemplateQuery newQuery(TemplateKind<T, ?> kind, String skuId) {
        return new TemplateQuery<>(kind, skuId);
    }

    /**
     * Returns 2 when the total memory reported by Globals is at most 1024000 and 1 otherwise. For
     * example, 1024000 gives 2 and 1024001 gives 1. The value is read on every call.
     */
    private static int pickPoolSize() {
        return Globals.getInstance().getTotalMemory().intValue() <= 1024000 ? 2 : 1;
    }

    /**
     * Writes each template in the order all() yields them into the built-in database, with the
     * NONE attribute scope. createIfNotExists leaves rows that already exist untouched.
     */
    static void saveAll(TemplateBundle items) {
            for (BaseTemplate t : items.all())
                t.kind().saveItem(TemplateDBHelper.TemplatesDBHelper.INSTANCE, t, TemplateAttribute.NONE);
    }

    static void loadBuiltIn() {
        // The trailing slash lets readTemplates append the file name and lets each template join
        // its relative paths directly.
        String directory = "assets://templates/";
        TemplateBundle templates = readTemplates(directory);
        // readTemplates throws rather than returning null on a read or parse failure. This check
        // therefore catches a bundle that parsed but has no categories, which is logged as fatal
        // before saving continues.
        if (templates == null || templates.category == null || templates.category.isEmpty()) {
            Log.fatal("Templates", "parse built in template failed", new Throwable());
        }
        saveAll(templates);
    }

    /**
     * The trailing slash is added because templates resolve file paths by plain concatenation.
     * skuId is set on each template before saveItem so toDbItem stamps it on the row.
     */
    public static void saveSku(String directory, String skuId, TemplateAttribute.AttributeFlags scope) {
        // With no trailing slash a directory "x/sku1" would resolve "thumb.png" to
        // "x/sku1thumb.png".
        TemplateBundle templates = readTemplates(directory + "/");
        for (BaseTemplate t : templates.all()) {
            t.skuId = skuId;
            t.kind().saveItem(TemplateDBHelper.LiveDBHelper.INSTANCE, t, scope);
        }
    }

    /**
     * Deletes from the Sku database every template listed in the directory's nail_template.json,
     * matched by guid.
     */
    public static void deleteDirectoryTemplates(String directory) {
        // Re-reads the bundle so that the guids to delete come from the same file that saveSku
        // stored. A missing or unparseable file makes readTemplates throw, and nothing is deleted.
        TemplateBundle templates = readTemplates(directory + "/");
        for (BaseTemplate t : templates.all()) {
            // deleteItem removes the row by guid only. Attribute rows created during saving are
            // not touched here.
            t.kind().deleteItem(TemplateDBHelper.LiveDBHelper.INSTANCE, t);
        }
    }

    /**
     * Rows are removed first because deleteDirectoryTemplates reads nail_template.json from the directory;
     * deleting the files first would make that read throw.
     */
    public static void deleteLook(Look look) {
        // The row object is built only to get at the look's directory. Nothing is written.
        TemplateDB.Item item = look.toDbItem();
        deleteDirectoryTemplates(item.directory);
        FileUtils.delete(new File(item.directory));
    }



    /**
     * The directory must end with a separator, because the file name is appended without one. Any
     * failure while opening or parsing is logged and rethrown as an unchecked exception. The
     * reader is closed in every case, which also closes the wrapped stream.
     */
    private static TemplateBundle readTemplates(String directory) {
        InputStreamReader reader = null;
        try {
            InputStream is = AssetUtils.open(directory + "nail_template.json");
            reader = new InputStreamReader(is);
            return TemplateBundle.parse(reader, directory);
        } catch (Throwable t) {
            Log.d("Templates", "getTemplate(String directory)", t);
            throw ExceptionUtils.toRuntimeException(t);
        } finally {
            IO.closeQuietly(reader);
        }
    }

    /**
     * Unlike readTemplates, this method inserts File.separator itself, so the directory is passed
     * without a trailing slash. A FileNotFoundException, which happens when the directory does not
     * exist, is only logged, and no file is produced. Closing the writer in finally flushes the
     * buffered JSON; without the close the file could be left empty or truncated.
     */
    private static void writeTemplates(TemplateBundle templates, String directory) {
        OutputStreamWriter writer = null;
        try {
            FileOutputStream os = new FileOutputStream(directory
                    + File.separator + "nail_template.json");
            writer = new OutputStreamWriter(os);
            TemplateBundle.write(templates, writer);
        } catch (FileNotFoundException e) {
            Log.e("Templates", "getTemplate(String directory), get error: " + e.getMessage());
        }finally {
            IO.closeQuietly(writer);
        }
    }

    /**
     * Null or empty text gives false. Otherwise Boolean.parseBoolean applies, so only "true" in
     * any letter case gives true.
     */
    public static boolean parseBoolean(String value) {
        return !TextUtils.isEmpty(value) && Boolean.parseBoolean(value);
    }

    /**
     * Null or empty text gives 0. Other non-numeric text throws NumberFormatException, for example
     * " 5" if it was not trimmed first.
     */
    public static int parseInt(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    /**
     * Null or empty text gives 0.0f. Anything Float.parseFloat rejects throws
     * NumberFormatException.
     */
    public static float parseFloat(String value) {
        return TextUtils.isEmpty(value) ? 0.0F : Float.parseFloat(value);
    }

    /**
     * Mirrors the top-level keys of nail_template.json: each field name is a JSON key and holds
     * one list per template kind. Gson builds the bundle through its implicit no-arg constructor,
     * so a key missing from the file keeps its initializer. The ArrayList fields can take
     * additions, which LookExporter relies on. The emptyList fields cannot take additions and only
     * change when the JSON supplies that key.
     */
    static final class TemplateBundle {
        final List<StickerTemplate> sticker = new ArrayList<StickerTemplate>();
        final List<StickerInfo> sticker_info = Collections.emptyList();
        final List<Shape> shape = new ArrayList<Shape>();
        final List<Pattern2> pattern = new ArrayList<Pattern2>();
        final List<Brush> brush = Collections.emptyList();
        final List<Look> look = new ArrayList<Look>();
        final List<FingerArt> fingerArt = new ArrayList<FingerArt>();
        final List<Skin> skin = Collections.emptyList();
        final List<Background> background = Collections.emptyList();
        final List<Jewel> jewel = new ArrayList<Jewel>();
        final List<Topcoat> topcoat = new ArrayList<Topcoat>();
        final List<Category> category = new ArrayList<Category>();

        /**
         * Gson cannot fill the transient directory, so every parsed template gets it afterwards.
         * Without this, resolvePath would join paths onto an empty string.
         */
        static TemplateBundle parse(Reader reader, String directory) {
            TemplateBundle items = GSON.fromJson(reader, TemplateBundle.class);
            items.setDirectory(directory);
            return items;
        }

        static void write(TemplateBundle items, Writer writer) {
            GSON.toJson(items, writer);
        }

        /**
         * saveAll, saveSku, deleteDirectoryTemplates and setDirectory all walk templates in this
         * order, which differs from the field order: look comes after jewel.
         */
        Iterable<BaseTemplate> all() {
            return Iterables.concat(
                    sticker,
                    sticker_info,
                    shape,
                    pattern,
                    brush,
                    skin,
                    background,
                    jewel,
                    look,
                    fingerArt,
                    topcoat,
                    category);
        }

        /**
         * Sets the same directory string on every template in every list.
         */
        void setDirectory(String directory) {
            for (BaseTemplate t : all()) {
                t.directory = directory;
            }
        }
    }


    /**
     * Collects a SKU id and an optional category, and runs the query only when list is called.
     */
    public static class TemplateQuery<T extends BaseTemplate> {
        private final TemplateKind<T, ?> kind;
        private final String sku;
        /**
         * Null until withCategory is called, and a null category means no category filter.
         */
        private String category;

        private TemplateQuery(TemplateKind<T, ?> kind, String skuId) {
            this.kind = kind;
            this.sku = skuId;
        }

        /**
         * Returns this, so calls can be chained. The raw type makes the later list result
         * unchecked.
         */
        public TemplateQuery withCategory(String categoryId) {
            this.category = categoryId;
            return this;
        }

        /**
         * Runs a fresh database query on every call. Nothing is cached between calls.
         */
        public List<T> list() {
            return kind.queryBySku(sku, category);
        }
    }

    /**
     * Collects a scope and an ordering flag, and runs queryFiltered only when list is called.
     */
    public static class TemplateSearch<T extends BaseTemplate> {
        private final TemplateKind<T, ?> kind;
        private TemplateAttribute.AttributeFlags scope;
        private boolean reversed;
        /**
         * No method here sets category, so list passes null and filterByCategory returns without
         * filtering.
         */
        private String category;

        private TemplateSearch(TemplateKind<T, ?> kind) {
            this.kind = kind;
        }

        public TemplateSearch withScope(TemplateAttribute.AttributeFlags scope) {
            this.scope = scope;
            return this;
        }

        /**
         * When true, the deduplicated rows come back in the reverse of the database order.
         */
        public TemplateSearch reversed(boolean flag) {
            this.reversed = flag;
            return this;
        }

        public List<T> list() {
            // Without withScope, the scope falls back to TemplateAttribute.NONE.
            return kind.queryFiltered(scope == null ? TemplateAttribute.NONE : scope, reversed, category);
        }
    }

    /**
     * A read-only, lazily converted view over ORM rows: size comes from the rows, and each
     * template is parsed from its row's JSON on first access and then kept. Because it extends
     * AbstractList without overriding add, set or remove, callers that try to change it get
     * UnsupportedOperationException.
     */
    private static class CachedList<E extends BaseTemplate> extends AbstractList<E> {
        private final List<? extends TemplateDB.Item> items;
        /**
         * Keyed by list position. Rows must not be reordered after construction, or cached
         * templates would no longer match their rows.
         */
        private final SparseArray<E> cache = new SparseArray<E>();
        private Class<E> itemClass;

        CachedList(List<? extends TemplateDB.Item> items, Class<E> itemClass) {
            this.items = items;
            this.itemClass = itemClass;
        }

        /**
         * Returns the cached template when one exists; otherwise it parses the row and stores the
         * result. For example, calling get(3) twice parses row 3 only once, and the second call
         * returns the same object.
         */
        public E loadItem(int location) {
            E item = cache.get(location);
            if (item != null) {
                return item;
            }
            item = BaseTemplate.fromItem(items.get(location), itemClass);
            cache.put(location, item);
            return item;
        }

        @Override
        public E get(int location) {
            return loadItem(location);
        }

        @Override
        public int size() {
            return items.size();
        }
    }

    /**
     * Pairs a template class with its ORM row class and holds every database operation for that
     * pair. Callers choose a kind through the constants, and each operation picks a database
     * helper: reads use the merged database, writes use the helper passed in, and SKU deletes use
     * the live database.
     */
    public static class TemplateKind<T extends BaseTemplate, D extends TemplateDB.Item> {
        public static final TemplateKind<StickerTemplate, TemplateDB.Sticker> STICKER = of(StickerTemplate.class, TemplateDB.Sticker.class);
        private static final TemplateKind<StickerInfo, TemplateDB.StickerInfo> STICKER_INFO = of(StickerInfo.class, TemplateDB.StickerInfo.class);
        public static final TemplateKind<Shape, TemplateDB.Shape> SHAPE = of(Shape.class, TemplateDB.Shape.class);
        public static final TemplateKind<Pattern2, TemplateDB.Pattern> PATTERN = of(Pattern2.class, TemplateDB.Pattern.class);
        public static final TemplateKind<Brush, TemplateDB.Brush> BRUSH = of(Brush.class, TemplateDB.Brush.class);
        public static final TemplateKind<Look, TemplateDB.Look> LOOK = of(Look.class, TemplateDB.Look.class);
        public static final TemplateKind<Skin, TemplateDB.Skin> SKIN = of(Skin.class, TemplateDB.Skin.class);
        public static final TemplateKind<Background, TemplateDB.Background> BACKGROUND = of(Background.class, TemplateDB.Background.class);
        public static final TemplateKind<Jewel, TemplateDB.Jewel> JEWEL = of(Jewel.class, TemplateDB.Jewel.class);
        public static final TemplateKind<FingerArt, TemplateDB.FingerArt> FINGER_ART = of(FingerArt.class, TemplateDB.FingerArt.class);
        public static final TemplateKind<Topcoat, TemplateDB.Topcoat> TOPCOAT = of(Topcoat.class, TemplateDB.Topcoat.class);
        public static final TemplateKind<Category, TemplateDB.Category> CATEGORY = of(Category.class, TemplateDB.Category.class);
        /**
         * The array initializer runs after the constants above it, so each of its twelve entries
         * is already non-null.
         */
        static final TemplateKind<?, ?>[] ALL_KINDS = {
                STICKER,
                STICKER_INFO,
                SHAPE,
                PATTERN,
                BRUSH,
                LOOK,
                SKIN,
                BACKGROUND,
                JEWEL,
                FINGER_ART,
                TOPCOAT,
                CATEGORY
        };

        final Class<T> itemClass;
        final Class<D> dbClass;

        private TemplateKind(Class<T> itemClass, Class<D> dbClass) {
            this.itemClass = itemClass;
            this.dbClass = dbClass;
        }

        /**
         * Factory that lets the compiler infer both type parameters from the class arguments.
         */
        static <T extends BaseTemplate, D extends TemplateDB.Item> TemplateKind<T, D> of(Class<T> d, Class<D> dbClass) {
            return new TemplateKind<>(d, dbClass);
        }


        /**
         * Checks that the id exists first, so a missing id gives null instead of a query. The
         * distinct query then returns the matching rows, and only the first is turned into a
         * template. Both steps go to the merged database.
         */
        T findById(String id) {
            if (!dao().idExists(id))
                return null;
            List<D> items;
            try {
                items = dao().queryBuilder().distinct().where().eq("id", id).query();
            } catch (SQLException e) {
                throw ExceptionUtils.toRuntimeException(e);
            }
            return BaseTemplate.fromItem(items.get(0), itemClass);
        }

        /**
         * Joins the kind's rows with the attribute rows that match the scope, removes repeated
         * ids, optionally reverses the order, then filters by category. Removing duplicates comes
         * before reversing, so the kept copy is always the first in database order. For example,
         * rows A1, B, A2 (ids A, B, A) become A1, B, and reversed become B, A1. An empty result at
         * any stage is logged but not treated as an error.
         */
        List<T> queryFiltered(TemplateAttribute.AttributeFlags scope, boolean reverse, String categoryId) {
            List<D> items;
            try {
                items = dao().queryBuilder()
                                  .join(TemplateAttribute.attributeQuery(scope))
                                  .query();
                if (items.isEmpty()) {
                    Log.warn("Templates", " get " + scope + " return empty list");
                }

                filterDuplicateId(items);
                if (items.isEmpty()) {
                    Log.warn("Templates", " get " + scope + " return empty list after filterDuplicateId");
                }
            } catch (SQLException e) {
                throw ExceptionUtils.toRuntimeException(e);
            }

            if (reverse) {
                Collections.reverse(items);
            }

            filterByCategory(items, categoryId);
            if (items.isEmpty()) {
                Log.warn("Templates", " get " + scope + " return empty list after filterByCategory with id " + categoryId);
            }

            // Wraps the mutated row list, so only rows the caller actually reads are parsed.
            return new CachedList<>(items, itemClass);
        }

        /**
         * The SKU id "PERFECT" is handled by the scope-based path with NONE and honours the
         * category. Any other id is a plain equality query on the sku_id column, which ignores
         * categoryId and does no duplicate removal or reversal.
         */
        List<T> queryBySku(String skuId, String categoryId) {
            if ("PERFECT".equals(skuId)) {
                return queryFiltered(TemplateAttribute.NONE, false, categoryId);
            } else {
                List<D> items = dao().queryForEq("sku_id", skuId);
                if (items.isEmpty()) {
                    Log.warn("Templates", " get skuId " + skuId + " return empty list");
                }
                return new CachedList<>(items, itemClass);
            }
        }

        //Don't re-order items
        private void filterByCategory(List<D> items, String categoryId) {
            if (TextUtils.isEmpty(categoryId))
                return;
            boolean hasChanged = false;
            Map<Integer, D> filteredItems = new TreeMap<>();
            for (D dbItem : items) {
                BaseTemplate item = (BaseTemplate)BaseTemplate.fromItem(dbItem, itemClass);
                if (item.category.contains(categoryId)) {
                    hasChanged = true;
                    filteredItems.put(items.indexOf(dbItem), dbItem);
                }
            }
            items.clear();
            if (hasChanged)
                items.addAll(filteredItems.values());
        }

        /**
         * Keeps the first row seen for each id and drops later ones. The list is rewritten only
         * when at least one duplicate was found. For example, ids [a, b, a, c] become [a, b, c],
         * and lists of size 0 or 1 return at once.
         */
        private void filterDuplicateId(List<D> items) {
            if (items.size() <= 1) return;
            boolean hasChanged = false;
            Map<Integer, D> filteredItems = new TreeMap<>();
            Map<String, D> itemsId = new HashMap<>();
            for (D dbItem : items) {
                if (itemsId.containsKey(dbItem.id)) {
                    hasChanged = true;
                } else {
                    itemsId.put(dbItem.id, dbItem);
                    filteredItems.put(items.indexOf(dbItem), dbItem);
                }
            }
            if (hasChanged) {
                items.clear();
                items.addAll(filteredItems.values());
            }
        }

        /**
         * The helper's DAO is typed loosely, so the cast ties it to this kind's row class and
         * String ids.
         */
        private RuntimeExceptionDao<D, String> daoOf(TemplateDBHelper helper) {
            @SuppressWarnings(value = "unchecked")
            RuntimeExceptionDao<D, String> dao = (RuntimeExceptionDao<D, String>)helper.getRuntimeExceptionDao(dbClass);
            return dao;
        }

        /**
         * All reads go through the merged helper, whatever helper was used when the rows were
         * saved.
         */
        private RuntimeExceptionDao<D, String> dao() {
            return daoOf(TemplateDBHelper.MergedDBHelper.INSTANCE);
        }

        /**
         * The row carries the template's JSON, its directory and its skuId. The attribute for this
         * guid and scope is fetched or created in the same helper as the row. createIfNotExists
         * keeps an existing row with the same id unchanged, so saving a template again does not
         * update its stored JSON.
         */
        void saveItem(TemplateDBHelper helper, BaseTemplate item, TemplateAttribute.AttributeFlags scope) {
            @SuppressWarnings(value = "unchecked")
            D dbItem = (D) item.toDbItem();
            dbItem.setAttribute(TemplateAttribute.getOrCreateAttribute(helper, item.guid, scope));
            daoOf(helper).createIfNotExists(dbItem);
        }

        /**
         * Uses the guid as the row id. Deleting an id that has no row does nothing.
         */
        void deleteItem(TemplateDBHelper helper, BaseTemplate item) {
            daoOf(helper).deleteById(item.guid);
        }

        /**
         * Removes every row of this kind tagged with the SKU from the live database. SQL errors
         * are rethrown unchecked.
         */
        void deleteBySku(String skuId) {
            DeleteBuilder<D, String> deleter;
            try {
                deleter = daoOf(TemplateDBHelper.LiveDBHelper.INSTANCE).deleteBuilder();
                deleter.where().eq("sku_id", skuId);
                deleter.delete();
            } catch (SQLException e) {
                throw ExceptionUtils.toRuntimeException(e);
            }
        }

        @Override
        public String toString() {
            return "Kind [TemplateClass=" + itemClass + "', DatabaseClass=" + dbClass + "']";
        }
    }

    /**
     * Common state for all templates. guid is the row id, category drives filterByCategory, and
     * directory is the root that all relative paths are resolved against. Implementing ReadStorage
     * lets a template be handed out as a storage rooted at its own directory.
     */
    public static abstract class BaseTemplate implements ReadStorage {
        public final String guid;
        @Expose(serialize = false) public final String version;
        private final List<String> category;
        /**
         * Transient, so it is never in the JSON. It is restored from the row by fromItem or from
         * the file location by setDirectory.
         */
        transient String directory;
        /**
         * Not transient, so the SKU id set by saveSku is also written into the stored JSON.
         */
        String skuId;

        /**
         * Reached through subclass constructors that call super() implicitly, such as FingerArt().
         * It leaves directory and skuId null until they are set.
         */
        private BaseTemplate() {
            this.guid = null;
            this.version = "";
            this.category = Collections.emptyList();
        }
        BaseTemplate(String guid) {
            this.guid = guid;
            this.directory = "";
            this.skuId = "";
            this.version = "";
            this.category = Collections.emptyList();
        }

        /**
         * The argument is a path relative to this template, not a directory, despite the parameter
         * name.
         */
        @Override
        public InputStream openRead(String dir) {
            return AssetUtils.STORAGE.openRead(resolvePath(dir));
        }

        String resolvePath(String path) {
            return directory + path;
        }

        /**
         * Gson serializes the runtime class of the object passed in, so subclass fields are
         * included and transient ones are left out.
         */
        static <T extends BaseTemplate> String toJson(T template) {
            return GSON.toJson(template);
        }

        /**
         * Rebuilds the template from the row's JSON, then restores the transient directory from
         * the row's own directory column.
         */
        static <T extends BaseTemplate, D extends TemplateDB.Item> T fromItem(D item, Class<T> itemClass) {
            T template = GSON.fromJson(item.json, itemClass);
            template.directory = item.directory;
            return template;
        }

        abstract TemplateDB.Item toDbItem();

        abstract TemplateKind<?, ?> kind();
    }

    /**
     * thumb and pattern are paths relative to the template's directory, and the export copies them
     * under those same relative names.
     */
    public static abstract class ImageTemplate extends BaseTemplate {
        final String thumb;
        final String pattern;

        ImageTemplate() {
            this("", "", "");
        }

        ImageTemplate(String guid, String thumb, String pattern) {
            super(guid);
            this.thumb = thumb;
            this.pattern = pattern;
        }

        public String getThumbPath() {
            return resolvePath(thumb);
        }

        public String getImagePath() {
            return resolvePath(pattern);
        }

        /**
         * Copies the pattern image, and the thumbnail when it is set, into the export storage
         * under the same relative paths, overwriting existing files. Any failure is printed and
         * swallowed. A failure on the thumbnail copy leaves the pattern already exported.
         */
        public void exportTo(ReadWriteStorage exportStorage) {
            try {
                FileUtils.copy(AssetUtils.open(resolvePath(pattern)), exportStorage.openWrite(pattern, true));
                if (!TextUtils.isEmpty(thumb)) {
                    FileUtils.copy(AssetUtils.open(resolvePath(thumb)), exportStorage.openWrite(thumb, true));
                }
            } catch(Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A category entry with a localized name and a thumbnail path. Other templates refer to it
     * through their category lists.
     */
    public static class Category extends BaseTemplate {
        private final LocalizedText name;
        public final String thumb;

        /**
         * No-arg constructor used when parsing JSON. LocalizedText.INSTANCE is one shared
         * placeholder that stays in place only when the JSON has no name key.
         */
        Category() {
            this("", "", LocalizedText.INSTANCE);
        }

        Category(String guid, String thumb, LocalizedText name) {
            super(guid);
            this.name =name;
            this.thumb =thumb;
        }

        @Override
        TemplateKind<?, ?> kind() {
            return TemplateKind.CATEGORY;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Category(guid, directory, toJson(this)).setSkuId(skuId);
        }

        /**
         * Picks the text for the device's current default locale, which may be null if no code in
         * name matches and there is no "def" entry.
         */
        public String getName() {
            return name.getCurrent();
        }
    }

    /**
     * Field names match the JSON keys, such as color_number and color_name, so renaming them
     * breaks parsing of existing files and rows.
     */
    public static class Brush extends ImageTemplate {
        public final List<String> colors;
        final String color_number;
        final LocalizedText color_name;
        final String topcoat;

        Brush() {
            this("", "", "", Collections.<String>emptyList(), "", LocalizedText.INSTANCE, "");
        }

        Brush(String guid, String thumb, String pattern, List<String> colors, String color_number, LocalizedText color_name, String topcoat) {
            super(guid, thumb, pattern);
            this.colors = colors;
            this.color_number = color_number;
            this.color_name = color_name;
            this.topcoat = topcoat;
        }

        /**
         * When pattern contains a '/', returns this template's storage limited to the pattern's
         * folder: "brush/red/tex.png" gives the prefix "brush/red". A pattern with no '/' returns
         * this template unchanged.
         */
        public ReadStorage export() {
            int index = pattern.lastIndexOf("/");
            if(index < 0) {
                return this;
            } else {
                return PrefixedStorages.prefixed(this, pattern.substring(0, index));
            }
        }

        public String getPattern() {
            return pattern;
        }

        public String getThumb() {
            return thumb;
        }

        public String getColorNumber() {
            return color_number;
        }

        public String getColorName() {
            return color_name.getCurrent();
        }

        public String getTopcoat() {
            return topcoat;
        }

        @Override
        TemplateKind<?, ?> kind() {
            return TemplateKind.BRUSH;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Brush(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * Its type value is also passed to the row constructor, so it is stored in the row alongside
     * the JSON.
     */
    public static class Pattern2 extends ImageTemplate {
        public List<String> colors;
        public String type;

        @Override
        TemplateKind<?, ?> kind() {
            return TemplateKind.PATTERN;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Pattern(guid, type, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * Holds the width for the sticker that has the same guid. DEFAULT, with width 0.4, is what
     * getStickerInfo returns when no such row exists.
     */
    public static class StickerInfo extends BaseTemplate {
        public static StickerInfo DEFAULT = new StickerInfo("", 0.4f);
        public final float width;

        StickerInfo(String guid, float width) {
            super(guid);
            this.width = width;
        }

        @Override
        TemplateKind<?, ?> kind() {
            return TemplateKind.STICKER_INFO;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.StickerInfo(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * The anchor and length fields are transient caches filled from an .ini file that sits next to
     * the pattern image, and they are never stored in the JSON.
     */
    public static class Shape extends ImageTemplate {
        transient Rect anchors;
        transient float minLength;
        transient float maxLength;

        /**
         * Loads the anchors on the first call only. The Rect is created and assigned before
         * loading, so if the ini file has no sections the cached Rect stays at 0,0,0,0 and later
         * calls reuse it without reading again.
         */
        public void fillAnchorRect(Rect result) {
            if (anchors == null)
                loadAnchors(anchors = new Rect());

            result.set(anchors);
        }

        /**
         * The ini path is the pattern path with ".png" replaced by ".ini": "shape/S1.png" becomes
         * "shape/S1.ini". Only the first section name the set yields is read, and every other
         * section is ignored.
         */
        private void loadAnchors(Rect result) {
            InputStream is = null;
            try {
                is = AssetUtils.open(resolvePath(pattern.replace(".png", ".ini")));
                IniParser parser = new IniParser(is);
                Set<String> sections = parser.getSectionNames();
                if (!sections.iterator().hasNext())
                    return;
                String section = sections.iterator().next();
                result.set(readInt(parser, section, "left_top_nail_anchor_X"),
                           readInt(parser, section, "left_top_nail_anchor_Y"),
                           readInt(parser, section, "right_bottom_nail_anchor_X"),
                           readInt(parser, section, "right_bottom_nail_anchor_Y"));
            } catch (IOException e) {
                throw ExceptionUtils.toRuntimeException(e);
            } finally {
                IO.closeQuietly(is);
            }
        }

        /**
         * Trims the raw value before parsing, and empty text gives 0.
         */
        private static int readInt(IniParser parser, String section, String key) {
            return parseInt(parser.getValue(section, key).trim());
        }

        private static float readFloat(IniParser parser, String section, String key) {
            return parseFloat(parser.getValue(section, key).trim());
        }

        /**
         * The defaults of 1.0 and 1.15 are set before reading, so they survive a missing section.
         * Both fields are then replaced with the values from the ini file.
         */
        private void loadLengths() {
            this.minLength = 1.0F;
            this.maxLength = 1.15F;
            InputStream is = null;
            try {
                is = AssetUtils.open(resolvePath(pattern.replace(".png", ".ini")));
                IniParser iniParser = new IniParser(is);
                Set<String> sections = iniParser.getSectionNames();
                if (!sections.iterator().hasNext()) {
                    return;
                }
                String section = sections.iterator().next();
                this.minLength = readFloat(iniParser, section, "min_length");
                this.maxLength = readFloat(iniParser, section, "max_length");
            } catch (IOException e) {
                throw ExceptionUtils.toRuntimeException(e);
            } finally {
                IO.closeQuietly(is);
            }
        }

        /**
         * A freshly parsed Shape has 0 in its transient fields, so the first call loads both
         * lengths together. Later calls return the cached value.
         */
        public float getMinLength() {
            if (this.minLength > 0.0F) {
                return this.minLength;
            }
            loadLengths();
            return this.minLength;
        }

        /**
         * Shares the loading done by loadLengths, so whichever getter runs first fills both
         * values.
         */
        public float getMaxLength() {
            if (this.maxLength > 0.0F) {
                return this.maxLength;
            }
            loadLengths();
            return this.maxLength;
        }

        @Override
        TemplateKind<?, ?> kind() {
            return TemplateKind.SHAPE;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Shape(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * Describes the decoration of one nail. brush and draw are image paths, topcoat is a Topcoat
     * guid, and sticker, pattern and jewel refer to other templates by guid. LookExporter fills
     * these fields and rewrites topcoat.
     */
    public static class FingerArt extends BaseTemplate {
        public String brush;
        public String topcoat;
        public String draw;
        public List<StickerRef> sticker;
        public PatternRef pattern;
        public List<JewelRef> jewel;

        /**
         * Used when parsing JSON. It goes through the private BaseTemplate constructor, so
         * directory stays null until it is set.
         */
        FingerArt() {
        }

        /**
         * LookBuilder gives each finger a fresh random guid through this constructor.
         */
        FingerArt(String guid) {
            super(guid);
        }

        @Override
        TemplateKind<?, ?> kind() {
            return TemplateKind.FINGER_ART;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.FingerArt(guid, directory, toJson(this)).setSkuId(skuId);
        }

        /**
         * Points at another template by guid and records how it is placed on the nail.
         */
        public static class Placement {
            public String guid;
            public float scale;
            public float rotation;
            public float locationX;
            public float locationY;
        }

        public static class JewelRef extends Placement {
        }

        public static class StickerRef extends Placement {
        }

        /**
         * Refers to a Pattern2 by guid together with a scale and a color string.
         */
        public static class PatternRef {
            public String guid;
            public float scale;
            public String color;
        }
    }

    /**
     * Maps language codes to text. It implements the raw Map interface, so Gson reads a JSON
     * object of codes into it through put. resolve then picks the text for a locale.
     */
    public static class LocalizedText implements Map {
        /**
         * A shared empty default for constructors. Code that puts into it changes every template
         * that still holds it.
         */
        static LocalizedText INSTANCE = new LocalizedText();
        /**
         * Maps a locale key, either language_COUNTRY or a bare language, to the code used in the
         * JSON. "in" is the language code Java's Locale reports for Indonesian.
         */
        static final Map<String, String> CODES = buildCodes();

        private static Map<String, String> buildCodes() {
            Map<String, String> builder = new HashMap<>();
            builder.put("en", "enu");
            builder.put("zh_TW", "cht");
            builder.put("zh_CN", "chs");
            builder.put("ja", "jpn");
            builder.put("ko", "kor");
            builder.put("de", "deu");
            builder.put("es", "esp");
            builder.put("fr", "fra");
            builder.put("it", "ita");
            builder.put("pl", "plk");
            builder.put("pt_BR", "ptb");
            builder.put("pt_PT", "ptg");
            builder.put("pt", "prt");
            builder.put("ru", "rus");
            builder.put("nl", "nld");
            builder.put("in", "idn");
            builder.put("ms", "mys");
            builder.put("th", "tha");
            builder.put("tr", "tur");
            builder.put("fa", "fas");
            return Collections.unmodifiableMap(builder);
        }

        private final transient Map<String, String> values = new HashMap<>();

        public String getCurrent() {
            return resolve(Locale.getDefault());
        }

        /**
         * Tries language_COUNTRY first, then the bare language, then "cht" for any Chinese locale,
         * and finally "def". For example, pt_BR gives "ptb", de_AT falls back to "de" and gives
         * "deu", and zh_HK finds neither key and ends at "cht". If "def" is missing too, the
         * result is null.
         */
        String resolve(Locale locale) {
            String language = locale.getLanguage();
            String code = language + "_" + locale.getCountry();
            String localized = lookupCode(code);
            if (localized != null)
                return localized;
            localized = lookupCode(language);
            if (localized != null)
                return localized;
            if ("zh".equals(language)) {
                localized = lookup("cht");
                if (localized != null)
                    return localized;
            }
            return lookup("def");
        }

        /**
         * Returns null both when the locale key is not in CODES and when the mapped code has no
         * text.
         */
        private String lookupCode(String code) {
            String result = null;
            String language = CODES.get(code);
            if (language != null)
                result = lookup(language);
            return result;
        }

        public String store(String key, String value) {
            return values.put(key, value);
        }

        public String lookup(Object key) {
            return values.get(key);
        }

        public void clear() {
            values.clear();
        }

        public boolean containsKey(Object key) {
            return values.containsKey(key);
        }

        public boolean containsValue(Object value) {
            return values.containsValue(value);
        }

        /**
         * Compares the backing map with other. Two LocalizedText objects are equal when their
         * entries match, because HashMap.equals reads the other map's entries.
         */
        public boolean equals(Object other) {
            return values.equals(other);
        }

        public int hashCode() {
            return values.hashCode();
        }

        public boolean isEmpty() {
            return values.isEmpty();
        }

        public Set<String> keySet() {
            return values.keySet();
        }

        public Set<Map.Entry<String, String>> entrySet() {
            return values.entrySet();
        }

        public void putAll(Map map) {
            values.putAll(map);
        }

        public String removeValue(Object key) {
            return values.remove(key);
        }

        public int size() {
            return values.size();
        }

        public Collection<String> values() {
            return values.values();
        }

        @Override
        public Object get(Object key) {
            return lookup(key);
        }

        /**
         * The casts mean a non-String key or value throws ClassCastException, including any Gson
         * passes in while parsing.
         */
        @Override
        public Object put(Object key, Object value) {
            return store((String) key, (String) value);
        }

        @Override
        public Object remove(Object key) {
            return removeValue(key);
        }
    }

    /**
     * fingers holds one FingerArt guid per Finger, indexed by Finger.ordinal(). shape is a Shape
     * guid, and length is passed through from LookBuilder.
     */
    public static class Look extends BaseTemplate {
        public final LocalizedText name;
        public final String[] fingers;
        public final String shape;
        public final String background;
        final String thumb;
        public final float length;

        Look(String guid, String thumb, LocalizedText name, String[] fingers, String shape, String background, float length) {
            super(guid);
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

        /**
         * Records the look id on the project, then applies the shape before any finger art. The
         * new NailShape keeps the current thumb nail's scaleY, or 1 when no shape is set yet. Each
         * finger then receives the FingerArt whose guid is at its ordinal in fingers, and that
         * art's topcoat guid is recorded on the project. fingers must hold at least one entry per
         * Finger value.
         */
        public void applyTo(Manicurist manicurist, ProjectManager.Project project, boolean mergeLayers) {
            if(project != null) {
                project.getHand().lookId = guid;
            }
            if (shape != null) {
                Shape shapeTemplate = findById(TemplateKind.SHAPE, shape);

                NailShape thumbShape = manicurist.getShape(Finger.THUMB);
                manicurist.setShape(NailShape.create(shapeTemplate, thumbShape != null ? thumbShape.scaleY : 1));
                if (project != null) {
                    project.getHand().shapeId = shapeTemplate.guid;
                }
            }

            for (Finger finger : Finger.values()) {
                String fingerTemp = fingers[finger.ordinal()];
                FingerArt template = findById(TemplateKind.FINGER_ART, fingerTemp);
                manicurist.getNail(finger).applyFingerArt(template, mergeLayers);
                if (project != null) {
                    project.setTopcoat(finger, template.topcoat);
                }
            }
        }

        @Override
        TemplateKind<?, ?> kind() {
            return TemplateKind.LOOK;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Look(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }

    public static class Skin extends BaseTemplate {
        public String color;
        String pattern;

        public String getPattern() {
            return pattern;
        }

        @Override
        TemplateKind<?, ?> kind() {
            return TemplateKind.SKIN;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Skin(guid, directory, toJson(this)).setSkuId(skuId);
        }

        /**
         * Same result as pickPoolSize, which depends on the reported total memory.
         */
        public static int poolSize() {
            return pickPoolSize();
        }

        /**
         * guid starts as null and is filled by Gson from the JSON.
         */
        protected Skin() {
            super(null);
        }
    }

    public static class Background extends ImageTemplate {
        @Override
        TemplateKind<?, ?> kind() {
            return TemplateKind.BACKGROUND;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Background(guid, directory, toJson(this)).setSkuId(skuId);
        }

        public static int poolSize() {
            return pickPoolSize();
        }
    }

    public static class Jewel extends ImageTemplate {
        @Override
        TemplateKind<?, ?> kind() {
            return TemplateKind.JEWEL;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Jewel(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }

    /**
     * The pattern value names a folder that holds topcoat.jsn and the light and shadow images of
     * each layer. The layers are read lazily from that file.
     */
    public static class Topcoat extends ImageTemplate {
        /**
         * The layer used when no shape is given or no layer matches. Its paths are complete asset
         * paths and its directory is empty, so resolvePath returns them unchanged.
         */
        public static final TopcoatLayer DEFAULT =
                new TopcoatLayer("", "assets://templates/lighting/light.png", "assets://templates/lighting/shadow.png");
        private TopcoatLayer defaultTopcoat;
        private List<TopcoatLayer> topcoats;
        private final String color_number;
        private final LocalizedText color_name;

        Topcoat() {
            this("", "", "", "", LocalizedText.INSTANCE);
        }

        Topcoat(String guid, String thumb, String pattern, String color_number, LocalizedText color_name) {
            super(guid, thumb, pattern);
            this.color_number = color_number;
            this.color_name = color_name;
        }

        /**
         * The Brush gets an empty pattern, this topcoat's thumb and color data, and this topcoat's
         * own guid as its topcoat. The new Brush has an empty directory, so its thumbnail path
         * does not resolve against this topcoat's folder.
         */
        public Brush toBrush() {
            return new Brush(guid, thumb, "", Collections.<String>emptyList(), color_number, color_name, guid);
        }

        @Override
        TemplateKind<?, ?> kind() {
            return TemplateKind.TOPCOAT;
        }

        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Topcoat(guid, directory, toJson(this)).setSkuId(skuId);
        }

        public String getThumb() {
            return thumb;
        }

        /**
         * Loads the layers before checking the argument, so a missing topcoat.jsn throws even when
         * shapeGuid is empty. Matching is case-insensitive. When no layer matches, the layer from
         * the file with an empty shape is used, or DEFAULT when there is none.
         */
        public TopcoatLayer getTopcoatFor(String shapeGuid) {
            if (topcoats == null) {
                topcoats = loadTopcoats();
            }
            if (TextUtils.isEmpty(shapeGuid))
                return DEFAULT;
            for (TopcoatLayer topcoat : topcoats) {
                if (topcoat.shape.equalsIgnoreCase(shapeGuid)) {
                    return topcoat;
                }
            }
            return defaultTopcoat == null ? DEFAULT : defaultTopcoat;
        }

        private List<TopcoatLayer> loadTopcoats() {
            InputStreamReader reader = null;
            try {
                java.io.InputStream is = AssetUtils.open(directory + pattern + File.separator + "topcoat.jsn");
                reader = new InputStreamReader(is);
                Type type = new TypeToken<List<TopcoatLayer>>() {
                }.getType();
                List<TopcoatLayer> topcoats = GSON.fromJson(reader, type);
                for (TopcoatLayer l : topcoats) {
                    l.setDirectory(directory + pattern + File.separator);
                    if (TextUtils.isEmpty(l.shape)) {
                        defaultTopcoat = l;
                    }
                }
                return topcoats;
            } catch (Throwable t) {
                Log.d("Templates", "getTopcoat", t);
                throw ExceptionUtils.toRuntimeException(t);
            } finally {
                IO.closeQuietly(reader);
            }

        }

        /**
         * Exports the layer images, topcoat.jsn and the thumbnail, all under the same relative
         * paths, so the exported bundle resolves them as the source did. The pattern field names a
         * folder rather than one image, which is why the parent copy is not used. Errors are
         * printed and swallowed, so the export may be partial.
         */
        @Override
        public void exportTo(ReadWriteStorage exportStorage) {
            if (topcoats == null) {
                topcoats = loadTopcoats();
            }
            try {
                for(TopcoatLayer item : topcoats) {
                    FileUtils.copy(item.openRead(item.light), exportStorage.openWrite(pattern + File.separator + item.light, true));
                    FileUtils.copy(item.openRead(item.shadow), exportStorage.openWrite(pattern + File.separator + item.shadow, true));
                }
                FileUtils.copy(this.openRead(pattern + File.separator + "topcoat.jsn"),
                        exportStorage.openWrite(pattern + File.separator + "topcoat.jsn", true));
                FileUtils.copy(this.openRead(thumb),exportStorage.openWrite(thumb, true));
            } catch(Throwable e) {
                e.printStackTrace();
            }
        }

        /**
         * One pair of light and shadow images for a nail shape. An empty shape marks the fallback
         * layer. directory is not final because it is set after Gson has built the layer.
         */
        public static class TopcoatLayer implements ReadStorage {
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
                this.directory = "";
            }

            void setDirectory(String directory) {
                this.directory = directory;
            }

            @Override
            public InputStream openRead(String imgPath) {
                return AssetUtils.STORAGE.openRead(resolvePath(imgPath));
            }

            public String resolvePath(String path) {
                return this.directory + path;
            }
        }
    }

    public static class StickerTemplate extends ImageTemplate {
        /**
         * Sticker info rows share the sticker's guid, and a missing row yields the shared DEFAULT.
         */
        public StickerInfo getStickerInfo() {
            StickerInfo info = TemplateKind.STICKER_INFO.findById(guid);
            return info == null ? StickerInfo.DEFAULT : info;
        }
        @Override
        TemplateKind<?, ?> kind() {
            return TemplateKind.STICKER;
        }
        @Override
        TemplateDB.Item toDbItem() {
            return new TemplateDB.Sticker(guid, directory, toJson(this)).setSkuId(skuId);
        }
    }


    /**
     * Builds one exported look in its own folder. LookBuilder writes its images through this
     * object into lookDir, and export then adds the referenced templates and nail_template.json
     * before zipping the folder.
     */
    public static class LookExporter implements WriteStorage {
        private final File lookDir;
        private final ReadWriteStorage storage;
        private final LookBuilder builder;
        /**
         * Field initializers run before the constructor body, so id is already set when the
         * constructor builds lookDir and zipFile from it.
         */
        private final String id = newId();
        private final File exportDir;
        private final File zipFile;

        /**
         * Collects the parts of a look: one FingerArt per finger, a thumbnail, a shape name and a
         * length. Images are written to storage as soon as they are set, and build turns the
         * collected state into a Look.
         */
        public static class LookBuilder {
            private static final String THUMB_DIR = "look" + File.separator + "thumb";
            private static final String TEXTURE_DIR = "look" + File.separator + "texture";
            private static final String DRAW_DIR = "look" + File.separator + "draw";
            private final Map<Finger, FingerArt> fingerArts = new HashMap<>();
            private WriteStorage storage;
            private String[] fingerIds;
            private String lookId;
            private String thumbPath;
            private PersistentImage thumbImage;
            private LocalizedText name;
            /**
             * The shape guid used when setShapeName is never called.
             */
            private String shapeName = "Shape_D_03";
            private float length;

            /**
             * Creates one FingerArt with a fresh guid for each Finger value. build accepts only
             * exactly five, so it works only while Finger has five values.
             */
            private LookBuilder(WriteStorage storage) {
                this.storage = storage;
                for (Finger f : Finger.values()) {
                    fingerArts.put(f, new FingerArt(newId()));
                }
            }

            /**
             * Must be called before saveThumb and build, because both check the look id and the
             * thumbnail path it derives.
             */
            public void setLookId(String lookId) {
                this.lookId = lookId;
                thumbPath = THUMB_DIR + File.separator + lookId + ".png";
            }

            public void setShapeName(String shapeName) {
                this.shapeName = shapeName;
            }

            /**
             * Writes the PNG to look/thumb/<lookId>.png through the storage, which for
             * LookExporter lands inside lookDir.
             */
            public void saveThumb(Bitmap bitmap) {
                if (TextUtils.isEmpty(thumbPath) || TextUtils.isEmpty(lookId))
                    throw new IllegalArgumentException("No loook id !");
                thumbImage = PersistentImage.of(THUMB_DIR + File.separator + lookId + ".png", bitmap,
                        Bitmaps.BaseCodec.PNG_CODEC);
                thumbImage.writeTo(storage);
            }

            public void setLength(float length) {
                this.length = length;
            }

            public FingerArt getFingerArt(Finger finger) {
                return fingerArts.get(finger);
            }

            /**
             * Each call writes a new image named by a random UUID and points the finger's brush at
             * it. An earlier texture file stays in the folder and is included in the zip.
             */
            public void setTexture(Finger finger, Bitmap bitmap) {
                FingerArt fingerArt = getFingerArt(finger);
                final PersistentImage image;
                String path = TEXTURE_DIR + File.separator + newId() + ".png";
                image = PersistentImage.of(path, bitmap, Bitmaps.BaseCodec.PNG_CODEC);
                image.writeTo(storage);
                fingerArt.brush = path;
            }

            /**
             * Same pattern as setTexture, but under look/draw, and it sets the finger's draw path.
             */
            public void setDraw(Finger finger, Bitmap bitmap) {
                FingerArt fingerArt = getFingerArt(finger);
                final PersistentImage image;
                String path = DRAW_DIR + File.separator + newId() + ".png";
                image = PersistentImage.of(path, bitmap, Bitmaps.BaseCodec.PNG_CODEC);
                image.writeTo(storage);
                fingerArt.draw = path;
            }

            Collection<FingerArt> getFingerArts() {
                return fingerArts.values();
            }


            /**
             * Fills fingerIds by Finger ordinal so that Look.applyTo can index it in the same
             * order. The look is built with no background, and with null as its name unless one
             * was set elsewhere.
             */
            Look build() {
                if (TextUtils.isEmpty(lookId))
                    throw new IllegalArgumentException("No loook id !");
                if (fingerArts.size() != 5)
                    throw new IllegalArgumentException("fingerArt count must equal 5 !");

                fingerIds = new String[fingerArts.size()];
                for (Finger finger : Finger.values()) {
                    fingerIds[finger.ordinal()] = fingerArts.get(finger).guid;
                }
                if (TextUtils.isEmpty(thumbPath) || TextUtils.isEmpty(lookId))
                    throw new IllegalArgumentException("No loook id !");
                return new Look(lookId, thumbPath, name, fingerIds, shapeName,
                        null, length);
            }
        }

        public static String newId() {
            return UUID.randomUUID().toString();
        }

        /**
         * Each new exporter deletes the whole Export folder, including folders and zips from
         * earlier exporters, before any file is written.
         */
        public LookExporter() {
            this.exportDir = new File(Globals.getInstance().getExternalCacheDir(), "Export");
            this.lookDir = new File(exportDir + File.separator + id);
            this.zipFile = new File(Globals.getInstance().getExternalCacheDir(), "Export" + File.separator + id + ".zip");
            this.builder = new LookBuilder(this);
            this.storage = new FileSystemStorage(lookDir);
            prepareDirectory();
        }

        private void prepareDirectory() {
            if (exportDir.exists())
                FileUtils.delete(exportDir);
            exportDir.mkdirs();
        }

        public FingerArt getFingerArt(Finger finger) {
            return builder.getFingerArt(finger);
        }

        public LookBuilder getBuilder() {
            return builder;
        }

        @Override
        public OutputStream openWrite(String fileName, boolean overwite) {
            return storage.openWrite(fileName, overwite);
        }

        /**
         * Skips references with an empty guid, and templates that are not in the database, with a
         * warning. A sticker used on several fingers is added to the bundle once per use.
         */
        private void addStickers(TemplateBundle templates, FingerArt fingerArt) {
            if (fingerArt.sticker == null || fingerArt.sticker.size() == 0)
                return;
            for (FingerArt.StickerRef sticker : fingerArt.sticker) {
                if (TextUtils.isEmpty(sticker.guid))
                    continue;
                StickerTemplate stickerTemp = findById(TemplateKind.STICKER, sticker.guid);
                if (stickerTemp == null) {
                    Log.warn("Templates", "sticker:" + sticker.guid + " not exist!");
                    continue;
                }
                templates.sticker.add(stickerTemp);
                // Files are copied under their original relative paths, so once the bundle is read
                // back with lookDir as its directory they resolve to the copies.
                stickerTemp.exportTo(storage);
            }
        }

        /**
         * Exports the single referenced pattern and adds it to the bundle, or returns when the
         * reference is absent or unknown.
         */
        private void addPattern(TemplateBundle templates, FingerArt fingerArt) {
            if (fingerArt.pattern == null || TextUtils.isEmpty(fingerArt.pattern.guid))
                return;
            Pattern2 pattern = findById(TemplateKind.PATTERN, fingerArt.pattern.guid);
            if (pattern == null) {
                Log.warn("Templates", "pattern:" + fingerArt.pattern.guid + " not exist!");
                return;
            }
            templates.pattern.add(pattern);
            pattern.exportTo(storage);
        }

        private void addJewels(TemplateBundle templates, FingerArt fingerArt) {
            if (fingerArt.jewel == null || fingerArt.jewel.size() == 0)
                return;
            for (FingerArt.JewelRef jewel : fingerArt.jewel) {
                if (TextUtils.isEmpty(jewel.guid))
                    continue;
                Jewel jewelTemp = findById(TemplateKind.JEWEL, jewel.guid);
                if (jewelTemp == null) {
                    Log.warn("Templates", "jewel:" + jewel.guid + " not exist!");
                    continue;
                }
                templates.jewel.add(jewelTemp);
                jewelTemp.exportTo(storage);
            }
        }

        /**
         * cloneTopcoat may change fingerArt.topcoat to the guid of the exported copy. The source
         * files are copied only when a new copy is created, not when an earlier copy is reused.
         */
        private void addTopcoat(TemplateBundle templates, FingerArt fingerArt) {
            if (TextUtils.isEmpty(fingerArt.topcoat))
                return;
            Topcoat topcoat = findById(TemplateKind.TOPCOAT, fingerArt.topcoat);
            if (topcoat == null || TextUtils.isEmpty(topcoat.guid)) {
                Log.warn("Templates", "topcoat:" + fingerArt.topcoat + " not exist!");
                return;
            }

            Topcoat temp = cloneTopcoat(templates.topcoat, topcoat, fingerArt);
            if (temp != null) {
                templates.topcoat.add(temp);
                topcoat.exportTo(storage);
            }
        }

        // Reuses an already exported copy with the same base guid; otherwise gives the finger art's
        // topcoat a new unique guid and returns a copy under that guid.
        private static Topcoat cloneTopcoat(List<Topcoat> topcoats, Topcoat currentTopcoat, FingerArt fa) {
            if (fa.topcoat.isEmpty()) {
                return null;
            }
            for (Topcoat newTopcoat : topcoats) {
                String[] oldGuid = newTopcoat.guid.split("--");
                if (oldGuid[0].equalsIgnoreCase(fa.topcoat)) {
                    fa.topcoat = newTopcoat.guid;
                    return null;
                }
            }

            String newTopcoatId = fa.topcoat + "--" + UUID.randomUUID().toString();
            fa.topcoat = newTopcoatId;
            return new Topcoat(fa.topcoat, currentTopcoat.thumb, currentTopcoat.pattern,
                    currentTopcoat.color_number, currentTopcoat.color_name);
        }

        /**
         * Adds the templates each finger refers to, then all finger arts and the built look, and
         * writes the bundle into lookDir. mkdirs is needed because writeTemplates cannot create a
         * missing folder. build runs after the files are copied, so a missing look id throws once
         * the copies are already made.
         */
        private TemplateBundle buildTemplates() {
            TemplateBundle templates = new TemplateBundle();
            for (Finger finger : Finger.values()) {
                FingerArt fingerArt = getFingerArt(finger);
                addStickers(templates, fingerArt);
                addPattern(templates, fingerArt);
                addJewels(templates, fingerArt);
                addTopcoat(templates, fingerArt);
            }
            templates.fingerArt.addAll(builder.getFingerArts());
            Look look = builder.build();
            templates.look.add(look);
            lookDir.mkdirs();
            TemplateRepository.writeTemplates(templates, lookDir.getAbsolutePath());
            return templates;
        }

        /**
         * Any failure is printed and a partial zip is deleted, but the File is returned either
         * way. Callers can only tell success from failure by whether the file exists.
         */
        public File export() {
            try {
                buildTemplates();
                ZipUtil.zip(lookDir, zipFile);
            } catch (Throwable e) {
                e.printStackTrace();
                if (zipFile.exists()) {
                    zipFile.delete();
                }
            }
            return zipFile;
        }
    }
}
