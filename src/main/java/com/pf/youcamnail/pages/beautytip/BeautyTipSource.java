/*
 * Abstract base for a source of beauty category data keyed by long IDs; it keeps change listeners
 * and calls each, in order added, when notifyListeners runs, while data accessors default to zero
 * or null for subclasses to override.
 */
package com.pf.youcamnail.pages.beautytip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public abstract class BeautyTipSource
{
    protected ArrayList<DataChangeListener> listeners = new ArrayList<DataChangeListener>();
    protected Map<Long,BeautyCategoryData> itemMap;

    public static interface DataChangeListener
    {
        public void onDataChanged();
    }

    public void addListener(DataChangeListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(DataChangeListener listener)
    {
        // Removes only the first occurrence, so a listener added twice stays registered once.
        if(listeners.contains(listener))
        {
            listeners.remove(listener);
        }
    }

    public void notifyListeners()
    {
        // Adding or removing listeners from inside a callback can throw
        // ConcurrentModificationException.
        for(DataChangeListener listener: listeners)
        {
            listener.onDataChanged();
        }
    }

    public void reset(){}
    /**
     * Defaults return zero or null unless a subclass overrides them.
     */
    public int getCount(){ return 0; }
    public Map<Long,BeautyCategoryData> getItemMap(){ return null; }
    public Collection<Long> getIds(){ return null;}
    public BeautyCategoryItem getItem(int id){ return null;}
    public void release(){}
}
