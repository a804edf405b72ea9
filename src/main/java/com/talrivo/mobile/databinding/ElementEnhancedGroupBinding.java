/*
 * Binds the element_enhanced_group layout, a ConstraintLayout holding a divider, a label area with
 * two Label texts, a right icon, and a switch with its own frame and text. inflate creates the
 * view, and bind resolves nine child ids in a fixed order, stopping at the first absent one. The
 * root itself is exposed twice, through getRoot and through rootGroupLayout. The binding only
 * holds references; it sets no listeners or text.
 */
package com.talrivo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivo.mobile.Elements.Forms.Label;
import com.talrivo.mobile.R;

public final class ElementEnhancedGroupBinding implements ViewBinding {
    /**
     * Cast to ConstraintLayout in bind; getRoot returns it with that type, so callers need no
     * cast.
     */
    private final ConstraintLayout rootView;

    public final View divider;

    public final LinearLayout groupInfoArea;

    public final Label groupLabelText;

    public final Label groupSecondText;

    public final ConstraintLayout labelLayout;

    public final ImageView rightIcon;

    public final ConstraintLayout rootGroupLayout;

    public final Switch switchElement;

    public final FrameLayout switchElementLayout;

    public final TextView switchLabelText;

    private ElementEnhancedGroupBinding(ConstraintLayout rootView, View divider,
            LinearLayout groupInfoArea, Label groupLabelText, Label groupSecondText,
            ConstraintLayout labelLayout, ImageView rightIcon, ConstraintLayout rootGroupLayout,
            Switch switchElement, FrameLayout switchElementLayout, TextView switchLabelText) {
        this.rootView = rootView;
        this.divider = divider;
        this.groupInfoArea = groupInfoArea;
        this.groupLabelText = groupLabelText;
        this.groupSecondText = groupSecondText;
        this.labelLayout = labelLayout;
        this.rightIcon = rightIcon;
        this.rootGroupLayout = rootGroupLayout;
        this.switchElement = switchElement;
        this.switchElementLayout = switchElementLayout;
        this.switchLabelText = switchLabelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ElementEnhancedGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ElementEnhancedGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Layout params are generated from parent while attachToRoot is false, so the view is
        // sized for parent but not yet added to it.
        View view = inflater.inflate(R.layout.element_enhanced_group, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ElementEnhancedGroupBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Every lookup writes its id before searching, so on a break id names exactly the view
        // that was missing: with divider and group_info_area present but group_label_text absent,
        // the message names group_label_text and later ids are never checked.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.group_info_area;
            LinearLayout groupInfoArea = ViewBindings.findChildViewById(rootView, id);
            if (groupInfoArea == null) {
                break missingId;
            }

            id = R.id.group_label_text;
            Label groupLabelText = ViewBindings.findChildViewById(rootView, id);
            if (groupLabelText == null) {
                break missingId;
            }

            id = R.id.group_second_text;
            Label groupSecondText = ViewBindings.findChildViewById(rootView, id);
            if (groupSecondText == null) {
                break missingId;
            }

            id = R.id.label_layout;
            ConstraintLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }

            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // The root is not searched for, because child lookup only covers the root's
            // descendants; it is reused directly, and a root that is not a ConstraintLayout throws
            // a ClassCastException here.
            ConstraintLayout rootGroupLayout = (ConstraintLayout) rootView;

            id = R.id.switchElement;
            Switch switchElement = ViewBindings.findChildViewById(rootView, id);
            if (switchElement == null) {
                break missingId;
            }

            // switchElementLayout and switchElement are each looked up from the root, so both must
            // exist somewhere in the tree, whatever their nesting.
            id = R.id.switchElementLayout;
            FrameLayout switchElementLayout = ViewBindings.findChildViewById(rootView, id);
            if (switchElementLayout == null) {
                break missingId;
            }

            id = R.id.switch_label_text;
            TextView switchLabelText = ViewBindings.findChildViewById(rootView, id);
            if (switchLabelText == null) {
                break missingId;
            }

            // rootView is passed both as the root and as rootGroupLayout, so those two fields
            // refer to the same view.
            return new ElementEnhancedGroupBinding((ConstraintLayout) rootView, divider,
                    groupInfoArea, groupLabelText, groupSecondText, labelLayout, rightIcon,
                    rootGroupLayout, switchElement, switchElementLayout, switchLabelText);
        }
        // Any of the nine checks leads here; getResourceName converts the stored id into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
