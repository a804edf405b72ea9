/*
 * Finishes open activities whose exact class matches a given list, walking the stack kept by
 * App.lifecycleHandler.
 */
package com.talrivo.mobile.Utils

import android.app.Activity
import com.talrivo.mobile.Activities.EditableFormActivity
import com.talrivo.mobile.App
import com.talrivo.mobile.Core.Initializer
import kotlin.jvm.JvmStatic

class BackStack {

    companion object {

        @JvmStatic
        fun finishFormActivities() {
            finishActivities(ArrayList<Class<*>>().apply { add(EditableFormActivity::class.java) })
            // Runs after the form activities have been asked to finish.
            Initializer.getInstance().globalModel.entityManager.refreshDirty()
        }

        @JvmStatic
        fun finishActivity(activityClass: Class<*>, beforeActivityFinish: (Activity) -> Unit = { }) {
            finishActivities(ArrayList<Class<*>>().apply { add(activityClass) }, beforeActivityFinish)
        }

        @JvmStatic
        fun finishActivities(activityClasses: List<Class<*>>, beforeActivityFinish: (Activity) -> Unit = { }) {
            val activitiesStack = App.lifecycleHandler.activitiesStack
            // Walks from the top of the stack down, and calls the callback on each match just
            // before finish(). Matching compares javaClass, so subclasses of a listed class are
            // left open.
            for (i in activitiesStack.size - 1 downTo 0) {
                if (activityClasses.contains(activitiesStack[i].javaClass)) {
                    beforeActivityFinish.invoke(activitiesStack[i])
                    activitiesStack[i].finish()
                }
            }
        }
    }
}
