/*
 * Builds a CommonTaskLoader from three lambdas, starts it at once and returns it. The three steps
 * are a pre-execute step, background work yielding a Boolean, and a post-execute step that
 * receives that Boolean.
 */
package com.talrivo.mobile.Utils

import kotlin.jvm.JvmStatic

class AsyncUtility {

    companion object {

        @JvmStatic
        fun doAsync(actionInBg: () -> Boolean, actionPostExec: (Boolean) -> Unit): CommonTask {
            return doAsync({ }, actionInBg, actionPostExec)
        }

        @JvmStatic
        fun doAsync(actionPreExec: () -> Unit, actionInBg: () -> Boolean, actionPostExec: (Boolean) -> Unit): CommonTask {
            // Locks on the companion so that only one caller at a time creates and starts a task;
            // the work itself runs outside the lock.
            synchronized(this){
                val task = object: CommonTaskLoader<Any, Int, Boolean>(){
                    override fun onTaskPreExecute() {
                        actionPreExec.invoke()
                    }
                    override fun doTaskInBackground(vararg params: Any?): Boolean {
                        return actionInBg.invoke()
                    }
                    override fun onTaskPostExecute(result: Boolean) {
                        actionPostExec(result)
                    }
                }
                task.execute()
                return task
            }
        }
    }
}
