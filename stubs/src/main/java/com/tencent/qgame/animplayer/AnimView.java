// Stand-in for Tencent VAP's AnimView (com.tencent.qgame.animplayer), which is not served and whose
// MediaCodec/OpenGL playback cannot run here: a FrameLayout that keeps the file it is asked to play
// and its loop count, and shows nothing.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public class AnimView extends FrameLayout {
    private int loop = 1;
    private File playingFile;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoop() {
        return loop;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void startPlay(File file) {
        playingFile = file;
    }

    public void stopPlay() {
        playingFile = null;
    }
}
