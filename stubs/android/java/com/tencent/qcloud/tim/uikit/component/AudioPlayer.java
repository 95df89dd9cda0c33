package com.tencent.qcloud.tim.uikit.component;

/**
 * Stand-in for TUIKit (Tencent IM's UI kit): the voice message player. The stand-in chat has no
 * voice messages, so no playback is ever running and stopPlay has nothing to stop.
 */
public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void stopPlay() {
    }
}
