package com.galtadex.android.custom;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.PublicLibs.Realview.Nord0429PlayNode;

/**
 * Plays a cloud clip (an HTTP address) of one device channel in a VideoView.
 */
public class VideoLayout extends FrameLayout {
    private final VideoView videoView;
    private Nord0429PlayNode playNode;
    private String url;

    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setPlayNode(Nord0429PlayNode playNode) {
        this.playNode = playNode;
    }

    public void playUrl(String url) {
        this.url = url;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void resume() {
        if (url != null) videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
        url = null;
    }
}
