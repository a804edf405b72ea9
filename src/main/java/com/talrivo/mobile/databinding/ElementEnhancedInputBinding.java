/*
 * Binds the element_enhanced_input layout, a LinearLayout root holding an input area built from a
 * TextInputLayoutEx, a QuillWebView, a checkbox, a switch, two progress bars, right-side icons and
 * texts, and four ViewStub placeholders. Each inflate overload produces the view and passes it to
 * bind, which resolves twenty-two child ids one after another and builds the binding only if all
 * are present. The root is also exposed as rootInputLayout. The binding holds references only and
 * changes no view state.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.R;
import com.talrivo.mobile.UI.QuillWebView.QuillWebView;
import com.talrivo.mobile.UI.TextInputLayoutEx;

public final class ElementEnhancedInputBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Still a ViewStub reference after binding: inflating a stub replaces it in the tree with the
     * layout it loads, so this field keeps pointing at the detached stub rather than at the
     * inflated content.
     */
    public final ViewStub accountClassStub;

    public final TextView dropdownArrow;

    public final CheckBox elementCheckbox;

    public final TextView hardcodedLabel;

    public final ViewStub imageViewStub;

    public final LinearLayout infoArea;

    public final RelativeLayout innerInputLayout;

    public final TextInputLayoutEx inputLayout;

    public final View inputSeparatorLine;

    public final ViewStub inputTextStub;

    public final LinearLayout outerInputLayout;

    /**
     * Bound to the id progressBar, while progressBar1 is bound to the separate id progress_bar;
     * the two ids differ only in spelling and name distinct views.
     */
    public final ProgressBar progressBar;

    public final ProgressBar progressBar1;

    public final QuillWebView quillWebView;

    public final ViewStub rankingStub;

    public final ImageView rightIcon;

    public final AppCompatImageButton rightIcon2;

    public final TextView rightText;

    public final TextView rightText2;

    /**
     * Same object as rootView; see the direct cast in bind.
     */
    public final LinearLayout rootInputLayout;

    public final FrameLayout switchContainer;

    public final Switch switchElement;

    public final TextView switchLabelText;

    /**
     * Stores every argument unchanged; callers reach it only through bind, which has already
     * checked that none of them is null.
     */
    private ElementEnhancedInputBinding(LinearLayout rootView, ViewStub accountClassStub,
            TextView dropdownArrow, CheckBox elementCheckbox, TextView hardcodedLabel,
            ViewStub imageViewStub, LinearLayout infoArea, RelativeLayout innerInputLayout,
            TextInputLayoutEx inputLayout, View inputSeparatorLine, ViewStub inputTextStub,
            LinearLayout outerInputLayout, ProgressBar progressBar, ProgressBar progressBar1,
            QuillWebView quillWebView, ViewStub rankingStub, ImageView rightIcon,
            AppCompatImageButton rightIcon2, TextView rightText, TextView rightText2,
            LinearLayout rootInputLayout, FrameLayout switchContainer, Switch switchElement,
            TextView switchLabelText) {
        this.rootView = rootView;
        this.accountClassStub = accountClassStub;
        this.dropdownArrow = dropdownArrow;
        this.elementCheckbox = elementCheckbox;
        this.hardcodedLabel = hardcodedLabel;
        this.imageViewStub = imageViewStub;
        this.infoArea = infoArea;
        this.innerInputLayout = innerInputLayout;
        this.inputLayout = inputLayout;
        this.inputSeparatorLine = inputSeparatorLine;
        this.inputTextStub = inputTextStub;
        this.outerInputLayout = outerInputLayout;
        this.progressBar = progressBar;
        this.progressBar1 = progressBar1;
        this.quillWebView = quillWebView;
        this.rankingStub = rankingStub;
        this.rightIcon = rightIcon;
        this.rightIcon2 = rightIcon2;
        this.rightText = rightText;
        this.rightText2 = rightText2;
        this.rootInputLayout = rootInputLayout;
        this.switchContainer = switchContainer;
        this.switchElement = switchElement;
        this.switchLabelText = switchLabelText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ElementEnhancedInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ElementEnhancedInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Layout params come from parent even though the view is only added when attachToParent is
        // true; a true flag with a null parent throws at addView.
        View view = inflater.inflate(R.layout.element_enhanced_input, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Expects the tree as inflated: each of the four stubs must still be present under its own id,
     * and once a stub has been inflated its id is no longer guaranteed to be found, which would
     * make bind throw.
     */
    public static ElementEnhancedInputBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The checks run in field order and stop at the first failure: with all views up to
        // hardcoded_label present and image_view_stub absent, id ends as image_view_stub and none
        // of the seventeen later lookups run.
        missingId: {
            id = R.id.account_class_stub;
            ViewStub accountClassStub = ViewBindings.findChildViewById(rootView, id);
            if (accountClassStub == null) {
                break missingId;
            }

            id = R.id.dropdown_arrow;
            TextView dropdownArrow = ViewBindings.findChildViewById(rootView, id);
            if (dropdownArrow == null) {
                break missingId;
            }

            id = R.id.element_checkbox;
            CheckBox elementCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (elementCheckbox == null) {
                break missingId;
            }

            id = R.id.hardcoded_label;
            TextView hardcodedLabel = ViewBindings.findChildViewById(rootView, id);
            if (hardcodedLabel == null) {
                break missingId;
            }

            id = R.id.image_view_stub;
            ViewStub imageViewStub = ViewBindings.findChildViewById(rootView, id);
            if (imageViewStub == null) {
                break missingId;
            }

            id = R.id.info_area;
            LinearLayout infoArea = ViewBindings.findChildViewById(rootView, id);
            if (infoArea == null) {
                break missingId;
            }

            id = R.id.inner_input_layout;
            RelativeLayout innerInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerInputLayout == null) {
                break missingId;
            }

            id = R.id.input_layout;
            TextInputLayoutEx inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.input_separator_line;
            View inputSeparatorLine = ViewBindings.findChildViewById(rootView, id);
            if (inputSeparatorLine == null) {
                break missingId;
            }

            id = R.id.input_text_stub;
            ViewStub inputTextStub = ViewBindings.findChildViewById(rootView, id);
            if (inputTextStub == null) {
                break missingId;
            }

            id = R.id.outer_input_layout;
            LinearLayout outerInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (outerInputLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // A second progress bar under a different id; it fills progressBar1 so the name does
            // not clash with progressBar.
            id = R.id.progress_bar;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.quill_web_view;
            QuillWebView quillWebView = ViewBindings.findChildViewById(rootView, id);
            if (quillWebView == null) {
                break missingId;
            }

            id = R.id.ranking_stub;
            ViewStub rankingStub = ViewBindings.findChildViewById(rootView, id);
            if (rankingStub == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // findChildViewById returns the type the variable asks for without checking it, so a
            // view of another class under this id surfaces as a ClassCastException at this
            // assignment rather than as a null.
            id = R.id.right_icon_2;
            AppCompatImageButton rightIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon2 == null) {
                break missingId;
            }

            id = R.id.right_text;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.right_text_2;
            TextView rightText2 = ViewBindings.findChildViewById(rootView, id);
            if (rightText2 == null) {
                break missingId;
            }

            // The root is reused instead of looked up, because child lookup never matches the root
            // view; a root that is not a LinearLayout throws a ClassCastException here, partway
            // through the checks.
            LinearLayout rootInputLayout = (LinearLayout) rootView;

            id = R.id.switchContainer;
            FrameLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
            if (switchContainer == null) {
                break missingId;
            }

            id = R.id.switchElement;
            Switch switchElement = ViewBindings.findChildViewById(rootView, id);
            if (switchElement == null) {
                break missingId;
            }

            id = R.id.switch_label_text;
            TextView switchLabelText = ViewBindings.findChildViewById(rootView, id);
            if (switchLabelText == null) {
                break missingId;
            }

            // rootView appears twice in this call, as the root and as rootInputLayout, so both
            // fields hold the same view; the argument order must match the private constructor's
            // parameters exactly, since several neighbours share a type and a swap would still
            // compile.
            return new ElementEnhancedInputBinding((LinearLayout) rootView, accountClassStub,
                    dropdownArrow, elementCheckbox, hardcodedLabel, imageViewStub, infoArea,
                    innerInputLayout, inputLayout, inputSeparatorLine, inputTextStub,
                    outerInputLayout, progressBar, progressBar1, quillWebView, rankingStub,
                    rightIcon, rightIcon2, rightText, rightText2, rootInputLayout, switchContainer,
                    switchElement, switchLabelText);
        }
        // Only reached through one of the twenty-two breaks; getResourceName maps id back to a
        // resource name, so the message names the layout entry to restore rather than a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
