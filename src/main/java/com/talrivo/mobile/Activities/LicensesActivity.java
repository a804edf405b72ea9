/*
 * Shows the bundled licenses.txt asset in the licenses TextView under a localized toolbar title.
 */
package com.talrivo.mobile.Activities;

import android.os.Bundle;
import android.widget.TextView;

import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.FileUtils;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

import java.io.IOException;

public class LicensesActivity extends BaseLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView text = (TextView)findViewById(R.id.licenses);
        text.setText(getLicensesText());
    }

    @Override
    public String getToolbarTitle() {
        return GetLang.strById(R.string.lng_about_licenses);
    }

    @Override
    public int getTabViewPagerContainerId() {
        return 0;
    }

    private String getLicensesText() {
        try {
            // Bytes are decoded with the platform default charset; a read failure is logged and
            // leaves the text empty.
            return new String(FileUtils.getAssetBytes("licenses.txt"));
        } catch (IOException e){
            Logger.log(this, e);
            return "";
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_licenses;
    }
}
