/*
 * Keeps each activity's locale in step with the app language and tracks whether instance state has
 * been saved. The locale is applied when the base context is attached, on configuration changes
 * and on every start. If the language found on start differs from the one recorded on the previous
 * start, the activity is recreated so its views pick up the new language. The saved flag tells
 * callers whether a fragment transaction would now lose state.
 */
package com.talrivo.mobile.Activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrivo.mobile.App;
import com.talrivo.mobile.Fragments.Settings.Language;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    private boolean mStateSaved;
    private Language mActivityLanguage = null;

    @Override
    protected void attachBaseContext(Context newBase) {
        App.updateLocale(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        App.updateLocale(this);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        // Started again, so fragment transactions are allowed until the next save.
        mStateSaved = false;
        Language currentLanguage = App.updateLocale(this);
        super.onStart();
        // On the first start the field is still null, so the language is only recorded and no
        // recreate happens.
        boolean languageChanged = mActivityLanguage != null && currentLanguage != mActivityLanguage;
        mActivityLanguage = currentLanguage;
        if (languageChanged) {
            recreate();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Set by both overloads and cleared again on start and on restore.
        mStateSaved = true;
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mStateSaved = false;
    }

    public boolean isStateSaved() {
        return mStateSaved;
    }
}
