/*
 * Builds a snapshot of the brand looks available locally from the makeup item and customer
 * databases plus files on disk. The constructor runs four steps in order: load metadata whose look
 * file exists and is not deleted, keep brands whose brand file exists sorted by sort order, index
 * the metadata by guid, and group looks per available brand. The results are unmodifiable and
 * fixed once built, so seeing later downloads takes a new catalog from getInstance.
 * loadTemplateLooks separately lists DOWNLOAD templates that lack a live database record.
 */
package com.pf.youcamnail.pages.edit.hand.looks;

import com.pf.youcamnail.networkmanager.database.NetworkDatabaseManager;
import com.pf.youcamnail.networkmanager.database.customerinfo.BrandEntity;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemDao;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;
import com.pf.youcamnail.networkmanager.downloader.brand.BrandDownloader;
import com.pf.youcamnail.template.BrandLookTemplate;
import com.pf.youcamnail.template.TemplateAttribute;
import com.pf.youcamnail.template.TemplateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookCatalog {

    public final List<MakeupItemMetadata> metadatas;
    public final List<BrandEntity> availableItems;
    public final Map<String,MakeupItemMetadata> metadataById;
    public final Map<String, List<TemplateManager.LookTemplate>> looksByBrand;

    /**
     * Not a singleton: each call reads the databases and disk again.
     */
    public static LookCatalog getInstance() {
        return new LookCatalog();
    }

    private LookCatalog() {
        // metadatas must come first because every later field derives from it, and availableItems
        // must exist before its ids can restrict groupByBrand.
        metadatas = loadMetadata();
        availableItems = buildAvailableItems(metadatas);
        metadataById = indexById(metadatas);
        looksByBrand = groupByBrand(extractIds(availableItems), metadatas);
    }

    private static Map<String,MakeupItemMetadata> indexById(List<MakeupItemMetadata> metadatas) {
        Map<String,MakeupItemMetadata> metadataById = new HashMap<String, MakeupItemMetadata>();
        for (MakeupItemMetadata metadata : metadatas) {
            // A duplicate guid keeps the last metadata in list order.
            metadataById.put(metadata.guid, metadata);
        }
        return Collections.unmodifiableMap(metadataById);
    }

    private static List<BrandEntity> buildAvailableItems(List<MakeupItemMetadata> metadatas) {
        List<BrandEntity> availableItems = new ArrayList<BrandEntity>();
        List<BrandEntity> available = NetworkDatabaseManager.getCustomerInfoDao().loadAll();
        List<String> availableBrandIds = extractIds(available);
        for (BrandEntity customer : available) {
            // A brand is kept only if its brand file exists on disk.
            if (new File(BrandDownloader.resolveBrandPath(customer)).exists()
                && availableBrandIds.contains(customer.getCustomerId())) {
                availableItems.add(customer);
            }
        }
        // Ascending by the natural order of getSortOrder, so groupByBrand receives ids in that
        // order.
        Collections.sort(availableItems, new Comparator<BrandEntity>() {
            @Override
            public int compare(BrandEntity lhs, BrandEntity rhs) {
                return lhs.getSortOrder().compareTo(rhs.getSortOrder());
            }
        });
        return Collections.unmodifiableList(availableItems);
    }

    private static List<MakeupItemMetadata> loadMetadata() {
        List<MakeupItemMetadata> metadatas;
        List<MakeupItemMetadata> result;
        metadatas = NetworkDatabaseManager.getMakeupItemDao().findAllByCid(-1L);
        // A null result from the DAO yields an empty list, so callers never get null.
        if (metadatas == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<MakeupItemMetadata>();
            for (MakeupItemMetadata makeupItem : metadatas) {
                // Keeps only items whose look file exists and that are not marked deleted.
                if (new File(BrandDownloader.resolveLookPath(makeupItem)).exists()
                    && !makeupItem.isDeleted()) {
                    result.add(makeupItem);
                }
            }
            result = Collections.unmodifiableList(result);
        }
        return result;
    }

    /**
     * Lists DOWNLOAD look templates with no usable database record, meaning no record for the guid
     * or one marked deleted; each guid costs one or two DAO lookups.
     */
    static List<TemplateManager.LookTemplate> loadTemplateLooks() {
        MakeupItemDao dao = NetworkDatabaseManager.getMakeupItemDao();
        List<TemplateManager.LookTemplate> downloadable = new ArrayList<TemplateManager.LookTemplate>();
        for (TemplateManager.LookTemplate look : TemplateManager.findAllIn(TemplateManager.TemplateDao.LOOKS, TemplateAttribute.DOWNLOAD)) {
            if (!dao.existsByGuid(look.guid)) {
                downloadable.add(look);
            } else if (dao.findByGuid(look.guid).isDeleted()) {
                downloadable.add(look);
            }
        }
        return Collections.unmodifiableList(downloadable);
    }

    // Per brand: downloaded looks first, then new items, then the rest.
    private static Map<String, List<TemplateManager.LookTemplate>> groupByBrand(List<String> availableBrandIds, List<MakeupItemMetadata> metadatas) {
        Map<String, List<TemplateManager.LookTemplate>> looksByBrand;
        // Per-brand counts of downloaded and new looks placed so far; they give the insert index
        // for the next look of each kind.
        Map<String, Integer> brandDownloadCount = new HashMap<String, Integer>();
        Map<String, Integer> brandNewCount = new HashMap<String, Integer>();
        Map<String, List<TemplateManager.LookTemplate>> brandedLooks = new HashMap<String, List<TemplateManager.LookTemplate>>();
        for (MakeupItemMetadata item : metadatas) {
            String inBrand = item.customerId;
            // Items whose brand is not available are dropped. A brand's key is created as soon as
            // any of its items is seen, so it can map to an empty list, while a brand with no
            // items has no key and gets null.
            if (availableBrandIds.contains(inBrand)) {
                if (!brandedLooks.containsKey(inBrand)) {
                    brandedLooks.put(inBrand, new ArrayList<TemplateManager.LookTemplate>());
                }
                List<TemplateManager.LookTemplate> looks = brandedLooks.get(inBrand);
                // A look matching a DOWNLOAD template is represented by that template rather than
                // by a BrandLookTemplate.
                if (TemplateManager.containsGuid(TemplateManager.TemplateDao.LOOKS, item.guid, TemplateAttribute.DOWNLOAD)) {
                    Integer downloadCount = brandDownloadCount.get(inBrand);
                    if (downloadCount == null) {
                        downloadCount = 0;
                    }
                    // Inserting at downloadCount keeps downloaded looks in order at the front. For
                    // items d1, n1, o1, d2, n2 (downloaded, new, other) the list grows [d1],
                    // [d1,n1], [d1,n1,o1], then d2 at 1 gives [d1,d2,n1,o1], then n2 at 2+1=3
                    // gives [d1,d2,n1,n2,o1].
                    looks.add(downloadCount, TemplateManager.findByGuid(TemplateManager.TemplateDao.LOOKS, item.guid));
                    brandDownloadCount.put(inBrand, downloadCount + 1);
                } else if (new File(BrandDownloader.resolveLookPath(item)).exists()) {
                    TemplateManager.LocaleNames name = new TemplateManager.LocaleNames();
                    // The metadata name is stored under the def key as its only locale name.
                    name.putName("def", item.name);
                    BrandLookTemplate look = new BrandLookTemplate(item, name);
                    if (item.isNew) {
                        Integer newCount = brandNewCount.get(inBrand);
                        if (newCount == null) {
                            newCount = 0;
                        }
                        Integer downloadedCount = brandDownloadCount.get(inBrand);
                        if (downloadedCount == null) {
                            downloadedCount = 0;
                        }
                        // New items go in right after the downloaded looks, at index
                        // downloadedCount + newCount, keeping their relative order.
                        // Items that are not new are appended.
                        looks.add(downloadedCount + newCount, look);
                        brandNewCount.put(inBrand, newCount + 1);
                    } else {
                        looks.add(look);
                    }
                }
            }
        }
        looksByBrand = Collections.unmodifiableMap(brandedLooks);
        return looksByBrand;
    }

    /**
     * Keeps the input order, so ids follow the brand sort order when given availableItems.
     */
    private static List<String> extractIds(List<BrandEntity> customers) {
        List<String> availableBrandIds = new ArrayList<String>();
        for (BrandEntity customer : customers) {
            availableBrandIds.add(customer.getCustomerId());
        }
        availableBrandIds = Collections.unmodifiableList(availableBrandIds);
        return availableBrandIds;
    }
}
