package com.tordevex.magiceffect.musicvideomaker.VideoEditor.view

/**
 * Holds the editor's effect options. The editor builds one effect button per Option (icon and
 * name); the name picks the effect when the button is held.
 */
class BottomDialogFragment {
    data class Option(val icon: Int, val name: String)
}
