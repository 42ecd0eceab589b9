/*
 * Playback controls and state queries implemented by VoicePlayer, which plays one clip at a time.
 */
package com.leo.auction.chat.widget.voice;

public interface IVoicePlayer {

    void start() ;

    void restart() ;

    void pause() ;

    void stop() ;

    void seekTo(int pos) ;

    int getCurrentPosition() ;

    int getDuration() ;

    boolean isPlaying() ;

    boolean isIDLE() ;

    boolean isPause() ;

    boolean isBuffPause() ;

    void release() ;
}
