/*
 * Holds an optional consumer that is handed each activity passed to publishActivity; nothing
 * happens while it is unset.
 */
package com.torletro.beautycircle.utility

import android.app.Activity
import io.reactivex.functions.Consumer

object CurrentActivityHolder {
    var activitySubject: Consumer<Activity>? = null
        private set

    fun publishActivity(activity: Activity) {
        activitySubject?.accept(activity)
    }
}
