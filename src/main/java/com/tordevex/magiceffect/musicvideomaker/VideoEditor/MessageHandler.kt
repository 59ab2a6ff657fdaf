/*
 * A Handler subclass whose message handling only defers to the base Handler.
 */
package com.tordevex.magiceffect.musicvideomaker.VideoEditor

import android.os.Handler
import android.os.Message

class MessageHandler : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
