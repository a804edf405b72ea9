// Stand-in for xyz.danoz.recyclerviewfastscroller.sectionindicator.title.GroupSectionTitleIndicator (as
// forked for the app): the section title bubble of grouped lists, the same bubble here.
package xyz.danoz.recyclerviewfastscroller.sectionindicator.title;

import android.content.Context;
import android.util.AttributeSet;

public class GroupSectionTitleIndicator extends SectionTitleIndicator {

    public GroupSectionTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
