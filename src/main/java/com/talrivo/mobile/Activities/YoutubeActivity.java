/*
 * Shows a getting-started video in a YouTube player fragment and logs the screen view to
 * analytics. Once the player initializes, it cues the video whose id comes from a string resource.
 * When initialization fails, it shows the library's recovery dialog for user-recoverable errors
 * and logs any other error.
 */
package com.talrivo.mobile.Activities;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.talrivo.mobile.R;
import com.talrivo.mobile.Utils.Analytics;
import com.talrivo.mobile.Utils.AnalyticsProperties;
import com.talrivo.mobile.Utils.GetLang;
import com.talrivo.mobile.Utils.Logger;

public class YoutubeActivity extends BaseLayoutActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.youtube_layout;
    }

    @Override
    public String getToolbarTitle() {
        return GetLang.strById(R.string.lng_start_with_p_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getInstance().logChangeView(AnalyticsProperties.Screen.HelpAndSupport, AnalyticsProperties.ScreenType.GettingStarted);
        // YouTubePlayerFragment is a framework fragment, so it is looked up through
        // getFragmentManager rather than the support manager. If the layout lacks it, nothing is
        // initialized.
        YouTubePlayerFragment youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtubeFragment);

        if (youTubePlayerFragment != null) {
            // The key comes from a string resource, and the listener below receives the player
            // asynchronously.
            youTubePlayerFragment.initialize(GetLang.strById(R.string.google_maps_api_key),
                    new YouTubePlayer.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                            // When wasRestored is true, the player already kept its video and
                            // position, so cueing again would reset it. cueVideo loads the video
                            // without starting playback.
                            if (!wasRestored) {
                                youTubePlayer.cueVideo(GetLang.strById(R.string.youtube_id));
                            }
                        }

                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                            // Recoverable errors show the library's dialog with request code 1.
                            // Other errors are formatted into the localized message and logged as
                            // a Throwable, with nothing shown to the user.
                            if (youTubeInitializationResult.isUserRecoverableError()) {
                                youTubeInitializationResult.getErrorDialog(YoutubeActivity.this, 1).show();
                            } else {
                                String errorMessage = String.format(GetLang.strById(R.string.lng_player_error), youTubeInitializationResult.toString());
                                Logger.log(YoutubeActivity.this.getBaseContext(), new Throwable(errorMessage));
                            }
                        }
                    });
        }
    }

    @Override
    public int getTabViewPagerContainerId() {
        // Returns 0 because this screen has no tab pager container.
        return 0;
    }
}
