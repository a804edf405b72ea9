// Stand-in for com.google.android.youtube.player.YouTubePlayerFragment (YouTube Android Player API).
// There is no YouTube service here: the fragment is a plain player host that initializes at once and
// shows the id of the cued video.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
    private TextView view;
    private String videoId;

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, id -> {
            videoId = id;
            if (view != null) view.setText(id);
        }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText(videoId);
        return view;
    }

    @Override
    public void onDestroyView() {
        view = null;
        super.onDestroyView();
    }
}
