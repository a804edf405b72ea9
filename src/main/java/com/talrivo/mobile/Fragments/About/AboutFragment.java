/*
 * Shows the about screen: a looping video from an app asset played onto a TextureView, plus text
 * links that open web pages or the licenses screen. init opens the asset and registers the
 * fragment as the surface listener. When the surface becomes available, a MediaPlayer is built
 * from that asset, prepared asynchronously and started, and the view fades in once the first frame
 * renders. Destroying the surface releases the player. onPause hides the video and onResume fades
 * it back only if it has already rendered, while a one-shot layout listener shrinks the video when
 * it overlaps the text below it.
 */
package com.talrivo.mobile.Fragments.About;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.talrivo.mobile.Activities.LicensesActivity;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.IntentActionHelper;
import com.talrivo.mobile.Utils.Logger;
import com.talrivo.mobile.Utils.Utility;

public class AboutFragment extends Fragment implements TextureView.SurfaceTextureListener {
    private TextureView textureView;
    /**
     * Opened once in init and read each time a surface becomes available; closed in onDestroyView.
     */
    private AssetFileDescriptor descriptor;
    private MediaPlayer mediaPlayer;
    /**
     * Set only after the first video frame renders and cleared by clearMediaPlayer, so onResume
     * fades in only a player that has really shown a frame.
     */
    private boolean mPrepared;
    private int shortAnimDuration;
    private int mediumAnimDuration;
    /**
     * Set in onDestroyView so a late first-frame event does not animate the view after teardown.
     */
    private boolean isDestroyed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, null);
        init(view);
        return view;
    }

    private void init(View view) {
        isDestroyed = false;
        // Read once here; the short duration is used for the fade-out on teardown and the medium
        // one for every fade-in.
        shortAnimDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mediumAnimDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        textureView = (TextureView) view.findViewById(R.id.textureView);
        // Kept transparent until the first frame renders, so an empty surface is never visible.
        textureView.setAlpha(0);
        final TextView webText = (TextView) view.findViewById(R.id.webText);
        final TextView versionText = (TextView) view.findViewById(R.id.versionText);
        TextView licensesText = (TextView) view.findViewById(R.id.licensesText);

        TextView etulaLink = (TextView) view.findViewById(R.id.termsText);
        TextView privacyLink = (TextView) view.findViewById(R.id.privacyText);
        // LinkMovementMethod makes links embedded in the text clickable; the click listeners below
        // also open a fixed page for a tap anywhere on the view.
        etulaLink.setMovementMethod(LinkMovementMethod.getInstance());
        privacyLink.setMovementMethod(LinkMovementMethod.getInstance());

        etulaLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentActionHelper.intentActionBrowser(getActivity(), "https://www.app-vendor.example/terms/");
            }
        });

        privacyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentActionHelper.intentActionBrowser(getActivity(), "https://www.app-vendor.example/privacy/");
            }
        });

        versionText.setText(Utility.getAppVersion(getContext()));
        webText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentActionHelper.intentActionBrowser(getActivity(), "https://www.app-vendor.example");
            }
        });

        licensesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), LicensesActivity.class);
                startActivity(intent);
            }
        });

        // If the asset cannot be opened, the surface listener is never registered, so no player is
        // created and the video stays transparent; the error is only logged.
        try {
            descriptor = getResources().getAssets().openFd("about_screen.mp4");
            textureView.setSurfaceTextureListener(this);
        } catch (Exception e) {
            Logger.log(getContext(), e);
        }

        final PercentRelativeLayout layout = (PercentRelativeLayout) view.findViewById(R.id.globalLayout);
        // Runs after the first layout pass, when view positions are known, and then removes
        // itself.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int textTop = webText.getBottom() + webText.getPaddingBottom();
                int bottomLayout = versionText.getTop();
                // Only an overlap shrinks the video. For example, webText bottom 500 plus padding
                // 20 gives textTop 520; with versionText top 480 and video height 300, vidH is 300
                // + 480 − 520 = 260, so the video becomes 260×260 and is centred horizontally.
                if (textTop > bottomLayout) {
                    int vidH = textureView.getHeight() + bottomLayout - textTop;
                    // A zero or negative height leaves the original layout params in place.
                    if (vidH > 0) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(vidH, vidH);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        textureView.setLayoutParams(params);
                    }
                }
                // Removed whether or not a resize happened, so the check runs only once per view.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Does nothing to a missing player but always resets mPrepared, so onResume never fades in
     * after a release.
     */
    private void clearMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        try {
            // A surface can become available again after being destroyed, so any earlier player is
            // released before a new one is made.
            clearMediaPlayer();
            mediaPlayer = new MediaPlayer();
            // An asset descriptor covers a region of a larger file, so the start offset and length
            // select just the video bytes.
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            mediaPlayer.setSurface(new Surface(surfaceTexture));
            mediaPlayer.setLooping(true);
            // Returns at once; playback starts in the prepared callback, and fading waits for the
            // first-frame info event.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // Only the first-frame event acts; the listener is then cleared so the
                            // fade runs once per player.
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                // After view teardown the event is ignored, leaving mPrepared
                                // false.
                                if (isDestroyed) {
                                    return false;
                                }
                                mp.setOnInfoListener(null);
                                textureView.animate().alpha(1).setDuration(mediumAnimDuration).start();
                                mPrepared = true;
                            }
                            return false;
                        }
                    });
                }
            });
        } catch (Exception e) {
            Logger.log(getContext(), e);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        clearMediaPlayer();
        // Returning true lets the TextureView release the SurfaceTexture itself once the player is
        // gone.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onDestroyView() {
        isDestroyed = true;
        // Fades out on teardown, then closes the asset descriptor.
        textureView.animate().alpha(0).setDuration(shortAnimDuration).start();
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (Exception e) {
                Logger.log(getContext(), e);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Hides instantly rather than animating; onResume restores visibility only when mPrepared
        // is set.
        textureView.setAlpha(0);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPrepared) {
            textureView.animate().alpha(1).setDuration(mediumAnimDuration).start();
        }
    }
}
