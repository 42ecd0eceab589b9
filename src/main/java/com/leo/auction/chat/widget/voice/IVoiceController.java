package com.leo.auction.chat.widget.voice;

import android.app.Activity;
import android.view.View;

/**
 * Controller contract on message list,responsible of voice play animation
 */

public interface IVoiceController {

    /**
     * responding to the click event
     */
    void onClickResponse();

    /**
     * set voice player
     * @param mVoicePlayer
     */
    void setVoicePlayer(VoicePlayer mVoicePlayer);

    /**
     * set controller state
     * @param state
     */
    void setControllerState(int state);

    /**
     * Get the activity hosting the controller
     * @return
     */
    Activity getActivity();

    /**
     * Get voice source url
     * @return
     */
    String getVoiceSourceUrl();

    /**
     * Release resources
     */
    void release();

    /**
     * Id of the message this controller plays; VoicePlayer compares it to tell a repeat click from
     * a click on another message.
     */
    String getMessageId();

    /**
     * 重设VoiceControllerView
     * @param controllerView
     */
    void resetVoiceControllerView(View controllerView);

}
