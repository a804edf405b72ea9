/*
 * Shows one full-image intro slide. The title and image resource ids are stored in the arguments
 * bundle by newInstance, read back in onCreate, and applied when the view is inflated. Once the
 * view is laid out, the image gets a top margin that pushes it down toward the curtain view.
 */
package com.talrivo.mobile.Fragments.Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.talrivo.mobile.R;

public class IntroFullimageSlidesFragment extends Fragment {

    private final static String ARG_TITLE_NAME_ID = "TITLE_NAME_ID";
    private final static String ARG_IMAGE_ID = "IMAGE_ID";

    private int slideTitleId;
    private int slideImageId;

    /**
     * Keeping the ids in the arguments bundle lets them survive when Android re-creates the
     * fragment, which plain fields would not.
     */
    public static IntroFullimageSlidesFragment newInstance(int strId, int imgId) {
        IntroFullimageSlidesFragment fragment = new IntroFullimageSlidesFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TITLE_NAME_ID, strId);
        bundle.putInt(ARG_IMAGE_ID, imgId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; a fragment built any other way has no bundle
        // to read here.
        slideTitleId = getArguments().getInt(ARG_TITLE_NAME_ID);
        slideImageId = getArguments().getInt(ARG_IMAGE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_intro_fullimage_slides, container, false);
        AppCompatTextView text = view.findViewById(R.id.titleText);
        text.setText(slideTitleId);
        AppCompatImageView image = view.findViewById(R.id.imageView);
        image.setImageResource(slideImageId);
        // Posted so that the heights are measured first. By the time it runs the fragment may be
        // gone, so it returns early in that case.
        image.post(() -> {
            if (isDetached() || isRemoving() || !isAdded()) {
                return;
            }
            LinearLayout curtainView = view.findViewById(R.id.curtainView);
            // For example, a view 1000 high, an image 400 high, a curtain 500 high and a gradient
            // of 80 give 1000-400-500+80=180. With a 600 high image the result is -20, which the
            // max below clamps to 0.
            int offset = view.getHeight() -
                    image.getMeasuredHeight() -
                    curtainView.getHeight() +
                    (int) getResources().getDimension(R.dimen.login_gradient_height);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) image.getLayoutParams();
            lp.topMargin = Math.max(offset, 0);
            image.setLayoutParams(lp);
        });
        return view;
    }
}
