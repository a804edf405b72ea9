/*
 * Hooks a screen implements to fill a ToolbarHelper's menu items, titles and navigation button.
 */
package com.talrivo.mobile.UI.Toolbar;

public interface ToolbarBind {
    void setMenuItems(ToolbarHelper toolbarFactory);
    void setToolbarTitle (ToolbarHelper toolbarHelper);
    void setToolbarTitleAfterModel (ToolbarHelper toolbarHelper);
    void setToolbarNavigationButton(ToolbarHelper toolbarHelper);

}
