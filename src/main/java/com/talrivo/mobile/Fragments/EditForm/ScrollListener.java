package com.talrivo.mobile.Fragments.EditForm;

/**
 * Check @CustomNestedScrollView
 *
 */
public interface ScrollListener {
    /**
     * Method to notify FormEntityDetailsFragment, that scrollView was scrolled down
     *
     * @param margin - current value of margin after which fab icons will be hidden
     */
    void scrollDown(int margin);

    /**
     * Standard listener for scrolling, which based on scrollView offset, search element and adjust margin for FA buttons, if necessary.
     *
     * @param offset - scrollView offset to search there with element
     */
    void scrollToOffset(int offset);
}
