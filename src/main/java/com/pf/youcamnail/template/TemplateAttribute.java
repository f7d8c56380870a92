/*
 * Describes a template's origin as three flags (sku, download, custom) and maps them onto the
 * attribute table. Flag sets can be built only inside the package, so other code uses the four
 * preset constants. getOrCreateAttribute stores one attribute row per guid through a chosen
 * database helper. attributeQuery builds a read query on the merged views that matches rows with
 * exactly the given three flags.
 */
package com.pf.youcamnail.template;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.pf.common.utility.ExceptionUtils;

import java.sql.SQLException;

public class TemplateAttribute {
    public static final AttributeFlags NONE = AttributeFlags.create();
    public static final AttributeFlags SKU = AttributeFlags.create().withSku();
    public static final AttributeFlags DOWNLOAD = AttributeFlags.create().withDownload();
    public static final AttributeFlags CUSTOM = AttributeFlags.create().withCustom();

    @SuppressWarnings("SimplifiableIfStatement")
    public static final class AttributeFlags {
        boolean sku;

        boolean download;

        boolean custom;

        AttributeFlags() {
        }

        static AttributeFlags create() {
            return new AttributeFlags();
        }

        AttributeFlags withSku() {
            sku = true;
            return this;
        }

        AttributeFlags withDownload() {
            download = true;
            return this;
        }


        AttributeFlags withCustom() {
            custom = true;
            return this;
        }
    }

    private static RuntimeExceptionDao<TemplateDB.Attribute, String> attributeDao(TemplateDBHelper dbSwitcher) {
        return dbSwitcher.getRuntimeExceptionDao(TemplateDB.Attribute.class);
    }

    static TemplateDB.Attribute getOrCreateAttribute(TemplateDBHelper dbSwitcher, String guid, TemplateAttribute.AttributeFlags attribute) {
        // createIfNotExists looks the row up by guid; if one already exists it stays unchanged,
        // and the returned object carries the passed flags rather than the stored ones.
        TemplateDB.Attribute attr = new TemplateDB.Attribute(guid, attribute.sku, attribute.download, attribute.custom);
        attributeDao(dbSwitcher).createIfNotExists(attr);
        return attr;
    }


    static QueryBuilder<TemplateDB.Attribute, String> attributeQuery(AttributeFlags attribute) {
        QueryBuilder<TemplateDB.Attribute, String> qb = attributeDao(TemplateDBHelper.MergedDBHelper.INSTANCE).
                queryBuilder();
        try {
            // All three flags must match, so NONE selects only rows whose flags are all false, not
            // every row.
            qb.
                    where().
                    eq("sku", attribute.sku).
                    and().
                    eq("download", attribute.download).
                    and().
                    eq("custom", attribute.custom);

        } catch (SQLException e) {
            throw ExceptionUtils.toRuntimeException(e);
        }
        return qb;
    }
}
