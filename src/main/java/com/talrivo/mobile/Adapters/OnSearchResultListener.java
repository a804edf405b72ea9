/*
 * Callback that receives the number of results a search produced.
 */
package com.talrivo.mobile.Adapters;

public interface OnSearchResultListener
{
    void OnSearchResult(int size);
}
