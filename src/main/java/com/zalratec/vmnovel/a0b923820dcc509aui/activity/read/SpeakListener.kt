package com.zalratec.vmnovel.a0b923820dcc509aui.activity.read

/**
 * The choices of the reading-aloud dialog (SpeakDg): a chapter to go to, the voice, the speed and
 * when to stop.
 */
interface SpeakListener {
    /** Go to this chapter (from 1). */
    fun onChapter(index: Int)

    /** The voice at this index was chosen; isCloudVoice for a voice of the server. */
    fun onVoiceCount(index: Int, isCloudVoice: Boolean)

    /** The speed, 1 to 10. */
    fun onVoiceSpeed(value: Int)

    /** Stop after these seconds. */
    fun onVoiceTimeset(seconds: Int)

    /** Stop after this many chapters. */
    fun onVoiceTimesetWho(who: Int)

    /** No timer: read on until stopped. */
    fun onVoiceTimesetJamesBond()

    /** Stop at the end of this chapter. */
    fun onVoiceTimesetEndThisChapter()

    /** Stop after the minutes the user typed, given in seconds. */
    fun onVoiceTimesetCustomMins(seconds: Int)
}
