package com.pf.youcamnail.template;

/**
 * Where a stored template came from, as the attribute flags that mark its rows.
 */
public final class TemplateType {
    /**
     * A look the user saved or downloaded as a look. LookDownloader saves a look of a link
     * (its brand flag set) in the "look" folder, which TemplateDBHelper loads as CUSTOM.
     */
    public static final TemplateAttribute.AttributeFlags CUSTOM = TemplateAttribute.CUSTOM;
    public static final TemplateAttribute.AttributeFlags BRAND_LOOK = TemplateAttribute.CUSTOM;
    /**
     * A look downloaded from a brand's list (the look metadata), kept in the "brand_look" folder.
     */
    public static final TemplateAttribute.AttributeFlags DOWNLOADED = TemplateAttribute.DOWNLOAD;
    public static final TemplateAttribute.AttributeFlags LOOK = TemplateAttribute.DOWNLOAD;

    private TemplateType() {
    }
}
