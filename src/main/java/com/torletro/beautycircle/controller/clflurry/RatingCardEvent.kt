/*
 * Constructing this object at once builds a rating-card analytics event with the source, operation
 * and version, and sends it.
 */
package com.torletro.beautycircle.controller.clflurry

import com.renvivel.analytics.SourceTracker

class RatingCardEvent (operation:String, rating: Int, source:String) : SourceTracker(eventName)
{
    companion object
    {
        private var eventName = "BC_Rating_Card"
        private var version = "2"
    }

    init
    {
        HashMap<String?, String?>().let {
            it["source"] = source
            it["operation"] = operation
            // Ratings of zero or below are left out, e.g. 0 from a back press with no star picked.
            if (rating > 0)
            {
                it["rating"] = rating.toString()
            }
            it["ver"] = version
            setParams(it)
        }
        send()
    }
}
