/*
 * Holds main-screen state shared between the activity and its tab fragments. Full-screen state
 * lives in one StateFlow that several read-only properties expose under different names, so every
 * reader sees the same value. One-shot requests (leave full screen, reset controls, reload lists)
 * go through SharedFlows without replay, so only collectors active at the moment of the request
 * receive them. The selected category starts as null, and its readers see it only after a category
 * is chosen.
 */
package app.model

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinCategory

/**
 * State the main screen shares with its tabs: the full-screen player, the continue-watching offer,
 * the tab bar style and the drama categories.
 */
class HomeViewModel : ViewModel() {

    private val fullScreen = MutableStateFlow(false)
    /**
     * One buffered slot lets tryEmit succeed from plain code while a collector is busy; with no
     * collector, the event is dropped.
     */
    private val exitFullScreen = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val controlsReset = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Null until the first selectCategory call; categoryChanges filters that null out.
     */
    private val category = MutableStateFlow<ZaltalinCategory?>(null)
    private val reset = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The drama offered for "continue watching"; null hides the offer. */
    val continueWatchZaltalin = MutableStateFlow<Zaltalin?>(null)

    /** True while the tab bar has its dark style; the continue-watching offer shows only then. */
    val darkTabStyle = MutableStateFlow(true)

    /** The continue-watching offer, as the main layout reads it. */
    val skit: StateFlow<Zaltalin?> get() = continueWatchZaltalin

    /** Whether the continue-watching offer may show, as the main layout reads it. */
    val vip: StateFlow<Boolean> get() = darkTabStyle

    /** A home player is in full screen: the bottom tabs are hidden. */
    val lock: StateFlow<Boolean> get() = fullScreen

    /** A home player is in full screen: the home top bar is hidden. */
    val mainHomeShowNext: StateFlow<Boolean> get() = fullScreen

    /** A home player is in full screen: paging stops and the status bar keeps one style. */
    val lightModeFlow: Flow<Boolean> get() = fullScreen

    /** A home player is in full screen: back leaves full screen instead of leaving the app. */
    val isBackIntercepted: StateFlow<Boolean> get() = fullScreen

    fun onFullScreenChanged(isFullScreen: Boolean) {
        // StateFlow ignores a value equal to the current one, so reporting the same state twice
        // notifies nobody the second time.
        fullScreen.value = isFullScreen
    }

    /**
     * Back while in full screen: asks the players to leave full screen and hide their controls.
     */
    fun handleInterceptedBack() {
        // Both events go out together, and either is lost if its single buffer slot still holds an
        // unconsumed event.
        exitFullScreen.tryEmit(Unit)
        controlsReset.tryEmit(Unit)
    }

    fun exitFullScreenEvent(): Flow<Unit> = exitFullScreen

    fun controlsResetEvent(): Flow<Unit> = controlsReset

    fun selectCategory(category: ZaltalinCategory) {
        // Setting a category equal to the current one emits nothing, since StateFlow drops equal
        // values.
        this.category.value = category
    }

    /** The category shown in the drama tab, each time it changes. */
    fun categoryChanges(): Flow<ZaltalinCategory> = category.filterNotNull()

    /** Asks the category lists to reload. */
    fun refresh() {
        // Delivered only to collectors of resetEvents active at this moment; it is not replayed to
        // later collectors.
        reset.tryEmit(Unit)
    }

    fun resetEvents(): Flow<Unit> = reset
}
