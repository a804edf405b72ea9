/*
 * Holds a sort field id and a sort order id, and converts them to and from a JSON object with the
 * keys SortBy and SortOrder, for example {"SortBy":2,"SortOrder":1}.
 */
package com.talrivo.mobile.UI;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewSettingsData {
    private static final String SORT_BY = "SortBy";
    private static final String SORT_ORDER = "SortOrder";

    private int sortBy;
    private int sortOrder;

    public ViewSettingsData(int sortBy, int sortOrder) {
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
    }
    public ViewSettingsData(String jsonString) {
        JSONObject jsonObject = null;
        try
        {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            // Unparseable text is only logged, and both fields stay 0.
            e.printStackTrace();
        }
        if(jsonObject != null) {
            try {
                // getString turns numbers into text, so both 2 and "2" are read back as 2. If
                // SortBy is read but SortOrder is missing, sortOrder stays 0.
                sortBy = Integer.valueOf(jsonObject.getString(SORT_BY));
                sortOrder = Integer.valueOf(jsonObject.getString(SORT_ORDER));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The values are written as JSON numbers, which the string constructor reads back.
            jsonObject.put(SORT_BY, sortBy);
            jsonObject.put(SORT_ORDER, sortOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
    public int getSortBy() {return sortBy;}
    public int getSortDirection() {return sortOrder;}
    public void setDirection(int direction) {
        sortOrder = direction;
    }
    public void setSortBy(int sortId) {
        sortBy = sortId;
    }
}
