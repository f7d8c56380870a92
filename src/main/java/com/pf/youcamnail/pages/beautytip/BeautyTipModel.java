/*
 * Base for beauty-tip category models: it keeps the change listeners and calls each one on
 * notifyListeners, while every data method answers null or 0 until a subclass overrides it.
 */
package com.pf.youcamnail.pages.beautytip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public abstract class BeautyTipModel
{
    protected Map<Long, BeautyCategoryDisplay> items;
    protected ArrayList<DataChangeListener> listeners = new ArrayList<>();

    public void addListener(final DataChangeListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(final DataChangeListener listener)
    {
        if (listeners.contains(listener))
        {
            listeners.remove(listener);
        }
    }

    /**
     * Listeners run in the order added; one added twice runs twice, and each removeListener call
     * drops one copy.
     */
    public void notifyListeners()
    {
        for (DataChangeListener listener : listeners)
        {
            listener.onDataChanged();
        }
    }

    public BeautyCategoryItem getItem(final int position)
    {
        return null;
    }

    public void reset()
    {
    }

    public void release()
    {
    }

    public int getCount()
    {
        return 0;
    }

    public Map<Long, BeautyCategoryDisplay> getItems()
    {
        return null;
    }

    public Collection<Long> getFilmIds()
    {
        return null;
    }

    public interface DataChangeListener
    {
        void onDataChanged();
    }
}
