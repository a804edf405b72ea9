/*
 * Lets a view be given a ViewGroup, possibly null, through parentViewToIntercept.
 */
package com.talrivo.mobile.UI

import android.view.ViewGroup

interface ParentInterceptorOverride {
    var parentViewToIntercept: ViewGroup?
}
