package com.torletro.beautycircle.utility

import android.app.Activity
import io.reactivex.b.e

object CurrentActivityHolder {
    var activitySubject: e<Activity>? = null
        private set

    fun publishActivity(activity: Activity) {
        // Does nothing while activitySubject is null.
        activitySubject?.a(activity)
    }
}
