/*
 * Callback interface with one method that receives a float progress value whenever it changes.
 */
package xyz.danoz.recyclerviewfastscroller;

public interface FastScrollerProgressListener {
    void onProgressChanged(float progress);
}
