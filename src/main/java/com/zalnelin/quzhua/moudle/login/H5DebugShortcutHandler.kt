/*
 * Watches key events for two volume-down presses within 300 ms and then invokes the supplied
 * callback to open a debug page. dispatchKeyEvent is the entry point. When the handler is enabled,
 * it logs the event and passes it to handleVolumeDown, which records the first tap's time and
 * counts the next accepted press inside the window. The second press calls openDebugPage, which
 * runs the callback at most once per 1000 ms of wall-clock time, and then clears the tap state.
 * The dispatcher returns true only when that second press completes the gesture, so the caller can
 * consume it.
 */
package com.zalnelin.quzhua.moudle.login

import android.view.KeyEvent
import com.talrera.compose.util.LogUtil

class H5DebugShortcutHandler(
    private val enabled: Boolean,
    private val onOpenDebugPage: () -> Unit
) {

    private var firstTapTime = 0L
    private var tapCount = 0
    /**
     * Wall-clock time of the last callback, while the tap fields use the key event's own time
     * base.
     */
    private var lastOpenTime = 0L

    fun handleVolumeDown(event: KeyEvent): Boolean {
        if (event.keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return false
        // Key-up events and auto-repeats from holding the key are ignored, so a long press never
        // counts as two taps.
        if (event.action != KeyEvent.ACTION_DOWN || event.repeatCount != 0) return false

        val eventTime = event.eventTime
        // Example: first tap at 1000, next at 1250 gives 250 ≤ 300, so the count reaches 2 and the
        // page opens; a next tap at 1400 instead becomes a new first tap.
        if (firstTapTime > 0L && eventTime - firstTapTime <= DOUBLE_TAP_WINDOW_MS) {
            tapCount += 1
            val elapsed = eventTime - firstTapTime
            LogUtil.d("$TAG: volume down accepted count=$tapCount elapsed=${elapsed}ms")
            if (tapCount >= 2) {
                LogUtil.d("$TAG: trigger open debug url page by double volume down")
                openDebugPage()
                // Tap state is cleared even when the cooldown skipped the open, so a third press
                // starts a fresh pair.
                resetTapState()
                return true
            }
            return false
        }

        firstTapTime = eventTime
        tapCount = 1
        LogUtil.d("$TAG: volume down first tap eventTime=$eventTime")
        return false
    }

    fun logKeyEvent(event: KeyEvent) {
        if (event.keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return
        LogUtil.d(
            "$TAG: key=${event.keyCode} action=${event.action} repeat=${event.repeatCount} " +
                "eventTime=${event.eventTime} downTime=${event.downTime} firstAt=$firstTapTime count=$tapCount"
        )
    }

    fun resetTapState() {
        if (firstTapTime > 0L || tapCount > 0) {
            LogUtil.d("$TAG: reset firstAt=$firstTapTime count=$tapCount")
        }
        firstTapTime = 0L
        tapCount = 0
    }

    fun openDebugPage() {
        val now = System.currentTimeMillis()
        if (now - lastOpenTime < OPEN_COOLDOWN_MS) {
            LogUtil.d("$TAG: skip duplicate open interval=${now - lastOpenTime}ms")
            return
        }
        lastOpenTime = now
        LogUtil.d("$TAG: start H5DebugUrlActivity")
        onOpenDebugPage()
    }

    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (!enabled) return false
        logKeyEvent(event)
        if (handleVolumeDown(event)) {
            LogUtil.d("$TAG: dispatchKeyEvent consumed key=${event.keyCode}")
            return true
        }
        return false
    }

    companion object {
        const val TAG = "H5DebugShortcut"
        const val DOUBLE_TAP_WINDOW_MS = 300L
        const val OPEN_COOLDOWN_MS = 1000L
    }
}
