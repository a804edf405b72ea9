/*
 * Keeps a draft "post message to team" choice and its text in the global shared preferences under
 * two fixed keys. The keys do not include the type, so every instance reads and writes the same
 * pair. The type only chooses the default text returned when no text is stored. createMessage
 * resets the pair to "don't post" and the default text, and destroyMessage removes both keys so
 * later reads fall back to their defaults.
 */
package com.talrivo.mobile.Fragments.Opportunity;

import android.content.SharedPreferences;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Utility;

public class PostMessageHandler {
    public static final int TYPE_WON_OPPTY =1;
    public static final int TYPE_LOST_OPPTY =2;
    public static final int TYPE_LOST_LEAD =3;

    private static final String SHARED_PREF_POST_MSG="SHARED_PREF_POST_MSG";
    private static final String SHARED_PREF_MSG_TEXT="SHARED_PREF_MSG_TEXT";

    /**
     * Fetched when the handler is constructed.
     */
    private SharedPreferences prefs = Utility.getGlobalPref();
    private int curType;


    public PostMessageHandler(int curType) {
        this.curType = curType;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    //Public methods
    public void createMessage(){
        // Starts a fresh draft: posting off and the type's default text.
        changePost(false);
        changeMessage(getDefaultMsgText());
    }

    public void cancelCreation(){
        destroyMessage();
    }

    public void changePost(boolean post){
        SharedPreferences.Editor editor=prefs.edit();
        editor.putBoolean(SHARED_PREF_POST_MSG, post);
        // commit writes synchronously, so shouldPost sees the change at once.
        editor.commit();
    }

    public void changeMessage(String text){
        SharedPreferences.Editor editor=prefs.edit();
        editor.putString(SHARED_PREF_MSG_TEXT, text);
        editor.commit();
    }

    public String getMessage(){
        // With no stored text, e.g. after destroyMessage, this returns the type's default text.
        return prefs.getString(SHARED_PREF_MSG_TEXT, getDefaultMsgText());
    }

    public boolean shouldPost(){
        // Defaults to false when the flag is absent.
        return prefs.getBoolean(SHARED_PREF_POST_MSG, false);
    }


    /////////////////////////////////////////////////////////////////////////////////////////////
    //Private methods
    private String getDefaultMsgText(){
        // An unknown type falls through to the empty string.
        switch(curType){
            case TYPE_WON_OPPTY:
                 return GetLang.strById(R.string.lng_opportunity_won_textarea_default);
            case TYPE_LOST_OPPTY:
                 return GetLang.strById(R.string.lng_opportunity_lost_textarea_default);
            case TYPE_LOST_LEAD:
                 return GetLang.strById(R.string.lng_lead_lost_textarea_default);
        }
        return "";
    }

    /**
     * Removes both keys in one commit, so getMessage and shouldPost return their defaults
     * afterwards.
     */
    protected void destroyMessage(){
        SharedPreferences.Editor editor=prefs.edit();
        editor.remove(SHARED_PREF_MSG_TEXT);
        editor.remove(SHARED_PREF_POST_MSG);
        editor.commit();
    }
}
