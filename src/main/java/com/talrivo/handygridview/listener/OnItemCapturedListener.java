/*
 * Receives paired notices for an item view at a position: first captured, then released.
 */
package com.talrivo.handygridview.listener;

import android.view.View;

public interface OnItemCapturedListener {

    void onItemCaptured(View item, int position);

    void onItemReleased(View item, int position);

}
