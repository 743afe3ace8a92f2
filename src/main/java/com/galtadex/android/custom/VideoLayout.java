package com.galtadex.android.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.PublicLibs.Realview.Nord0429PlayNode;
import com.galtadex.slink.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.base.util.PlayNodeFactory;
import app.player.view.CaptureCallback;
import d.a.b.PlayerCallback;

/**
 * Plays a cloud clip (an HTTP address) of one device channel in a VideoView. A snapshot saves the
 * frame shown into the album's photos, a recording saves the clip into the album's recordings.
 */
public class VideoLayout extends FrameLayout {
    private final VideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Nord0429PlayNode playNode;
    private String url;
    /**
     * recording is set when a copy starts and cleared on the main looper when the copy ends.
     * Meanwhile, a second start copies nothing.
     */
    private boolean recording;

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
        // This restarts only when a URL is set. release clears it, so resuming after release does
        // nothing.
        if (url != null) videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
        url = null;
    }

    /** The clip plays with its sound. */
    public boolean isAudioEnabled() {
        return true;
    }

    /**
     * setPlayNode must come first. Files go in one folder per UMID under the root and are named by
     * local time to the second.
     */
    private String fileName(String root, String suffix) {
        File dir = new File(root + playNode.getUmid());
        dir.mkdirs();
        return new File(dir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + suffix).getPath();
    }

    /** Saves the frame shown; fails while nothing plays or when the frame can't be read. */
    public void setSnap(CaptureCallback callback) throws Exception {
        Bitmap frame = null;
        if (url != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // The retriever opens the address on its own, apart from the VideoView. The header map
            // is empty.
            retriever.setDataSource(url, new HashMap<>());
            // getCurrentPosition is in milliseconds, while getFrameAtTime takes microseconds: 2500
            // ms becomes 2500000.
            frame = retriever.getFrameAtTime(videoView.getCurrentPosition() * 1000L);
            retriever.release();
        }
        if (frame == null) {
            callback.onFailure(R.string.s_snap_fail);
            return;
        }
        String path = fileName(PlayNodeFactory.getImageRoot(), ".png");
        // The stream closes even if compress throws, and the exception reaches the caller.
        try (OutputStream out = new FileOutputStream(path)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        callback.onSuccess(path);
    }

    /**
     * Starts saving the clip into the album's recordings; true while it is being saved. The
     * callback hears when it is done (recording false, error null) or failed.
     */
    public boolean startRecording(final PlayerCallback callback) {
        // This returns false when no clip is set. A call while a copy runs returns true and starts
        // no other copy.
        if (url == null) return false;
        if (recording) return true;
        recording = true;
        // url is copied so a later playUrl or release doesn't change what this copy reads.
        final String source = url;
        final String path = fileName(PlayNodeFactory.getRecordRoot(), ".mp4");
        new Thread(() -> {
            String error = null;
            try (InputStream in = new URL(source).openStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                // The loop copies until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                // A failed copy deletes its partial file, and the error text goes to the callback.
                new File(path).delete();
                error = e.toString();
            }
            final String result = error;
            // recording is reset and the callback is called on the main looper, not on the copy
            // thread.
            handler.post(() -> {
                recording = false;
                callback.onRecordState(false, result);
            });
        }).start();
        return true;
    }
}
