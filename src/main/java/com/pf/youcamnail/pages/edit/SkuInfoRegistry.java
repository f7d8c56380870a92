/*
 * Keeps one SkuInfo per page class in a HashMap keyed by the exact class object, so a subclass
 * gets its own entry apart from its parent.
 */
package com.pf.youcamnail.pages.edit;

import com.pf.youcamnail.activity.EditActivity;
import com.pf.youcamnail.template.Sku;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the SKU series picked for each panel class.
 */
public class SkuInfoRegistry
{
    public static class SkuInfo
    {
        public final Sku.SkuSeries sku;
        public final String text;

        public SkuInfo(Sku.SkuSeries sku, String text)
        {
            this.sku = sku;
            this.text = text;
        }
    }

    /**
     * Shared fallback for classes never stored; its null sku is how callers tell that nothing was
     * picked yet.
     */
    private static final SkuInfo emptyInfo = new SkuInfo(null, "");
    public static final SkuInfo defaultInfo = new SkuInfo(Sku.perfectSeries, "");

    private final Map<Class<? extends EditActivity.BaseFragment>, SkuInfo> infoByPageClass = new HashMap<Class<? extends EditActivity.BaseFragment>, SkuInfo>();

    public SkuInfoRegistry()
    {
    }

    public SkuInfo getInfo(Class<? extends EditActivity.BaseFragment> pageClass)
    {
        // Checking containsKey first means a class stored with a null info yields null, not
        // emptyInfo.
        if (infoByPageClass.containsKey(pageClass))
        {
            return infoByPageClass.get(pageClass);
        } else
        {
            return emptyInfo;
        }
    }

    public void putInfo(Class<? extends EditActivity.BaseFragment> pageClass, SkuInfo info)
    {
        infoByPageClass.put(pageClass, info);
    }
}
