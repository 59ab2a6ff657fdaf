/*
 * Activity that plays the video named by the "video_path" extra, shows a row of effect buttons,
 * and builds a project whose output file goes in the DCIM folder. Holding an effect button adds a
 * FilterEntry at the front of the player's filter list, starting at currentTime. Releasing the
 * button sets that entry's end and appends a TimeRange to filterConfigList. A second, muted
 * ExoPlayer running at 20x speed feeds thumbnails through ThumbnailCallback while ThumbnailTask
 * runs on its own thread. onCreate must finish first, because the touch listener relies on the
 * lateinit filterConfigList and on the playback views it sets up.
 */
package com.tordevex.magiceffect.musicvideomaker.VideoEditor

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ads.AdUtils

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.tordevex.magiceffect.musicvideomaker.MyApplication
import com.tordevex.magiceffect.musicvideomaker.R
import com.tordevex.magiceffect.musicvideomaker.VideoEditor.view.BottomDialogFragment

import video.FilterEntry
import video.Project
import video.TimeRange
import video.VideoPlayerView

import filter.BilateralFilter
import filter.BlurFilter
import filter.FourMirrorFilter
import filter.GlitchFilter
import filter.HuaJueFilter
import filter.LightingFilter
import filter.MatrixFilter
import filter.NineMirrorFilter
import filter.NoFilter
import filter.ScaleFilter
import filter.ShakeFilter
import filter.SixteenMirrorFilter
import filter.SoulOutFilter
import filter.SwirlFilter
import filter.VignetteFilter

import androidx.appcompat.app.AppCompatActivity

import ads.AdManager

import thumbnail.ThumbnailTask
import editor.ItemSpacingDecoration
import editor.ProgressListener
import editor.RecyclerTouchListener
import editor.ThumbnailCallback

import adapter.ThumbnailAdapter

import kotlinx.android.synthetic.main.activity_video_edit.*

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.ceil

class VideoEditActivity : AppCompatActivity() {
    /**
     * Playback position that a press and a release of an effect take as the filter's start and
     * end; this class only reads it.
     */
    var currentTime: Long = 0
    var duration: Long = 0
    private lateinit var mediaPath: String
    /**
     * Length returned by AdUtils.getVideoDuration. It is the initial end of each new FilterEntry
     * and sets how many thumbnails there are.
     */
    var videoDuration: Long = 0
    /**
     * Number of thumbnail slots, the video length divided by thumbInterval and rounded up.
     */
    private var thumbCount: Int = 0
    /**
     * Gap between thumbnails; onCreate replaces 1000 with 500 before any use.
     */
    var thumbInterval = 1000
    /**
     * One entry per thumbnail, filled with empty strings at first; the same list is handed to
     * ThumbnailAdapter.
     */
    val thumbnails: MutableList<String> = ArrayList()
    /**
     * Pixel width of each thumbnail cell, one twelfth of the screen width.
     */
    var thumbWidth: Int = 100
    private var isProcessing: Boolean = false
    var thumbAdapter: ThumbnailAdapter? = null
    /**
     * Holds the input path and the output path; created at the end of onCreate.
     */
    lateinit var videoProcessConfig: Project
    /**
     * Effect time ranges, taken from videoProcessConfig and added to on each release of an effect
     * button.
     */
    lateinit var filterConfigList: MutableList<TimeRange>

    var startTime: Long = 0
    var endTime: Long = 0
    /**
     * Filter of the press in progress; it stays set after release until the next press replaces
     * it.
     */
    var currentFilter: FilterEntry? = null
    /**
     * Starts at 0, so onCreate builds the effect row and then sets it to START_ADD_EFFECT.
     */
    var listInitState: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_video_edit)

        // A missing extra does not throw here: toString turns the null into the text "null".
        mediaPath = intent.getStringExtra("video_path").toString()
        glPlayerView.setDataSource(mediaPath)


        // With START_ADD_EFFECT, the effect row and the thumbnail strip are hidden and no effect
        // buttons are made.
        if (listInitState == START_ADD_EFFECT) {
            rvEffectList.visibility = View.INVISIBLE
            ivEffectProgress.visibility = View.INVISIBLE
            hsvEffectList.visibility = View.INVISIBLE
        } else {
            rvEffectList.visibility = View.VISIBLE
            ivEffectProgress.visibility = View.VISIBLE
            // Each name must match a case in effectTouchListener's when; any name without a case
            // gets a NoFilter.
            val effectDatas: Array<BottomDialogFragment.Option> = arrayOf(
                BottomDialogFragment.Option(R.drawable.ic_beauty_no, "No Filter"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "Swirl"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "Scale"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "Bilateral"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "Blur"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "Matrix"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "SoulOut"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "HuaJue"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "Lighting"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "Glitch"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "Shake"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "Vignette"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "4 Mirror"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "9 Mirror"),
                BottomDialogFragment.Option(R.drawable.ic_filter_langman, "16 Mirror")
            )
            val effects = arrayListOf(*effectDatas)
            hsvEffectList.visibility = View.VISIBLE
            for (option in effects) {
                val view = LayoutInflater.from(this).inflate(R.layout.item_record_beauty, null)
                view.findViewById<ImageView>(R.id.iv_beauty_image)!!.setImageResource(option.icon)
                view.findViewById<TextView>(R.id.tv_beauty_text)!!.text = option.name
                // The tag carries the Option, so the touch listener knows which effect was
                // pressed.
                view.tag = option
                llContainer.addView(view)
                view.setOnTouchListener(effectTouchListener)
            }
            listInitState = START_ADD_EFFECT
        }
        ivBack.setOnClickListener(ToolbarClickListener(DEFAULT_INDEX, this))
        // Any type other than DEFAULT_INDEX opens the reward dialog in ToolbarClickListener.
        ivSave.setOnClickListener(ToolbarClickListener(1, this))


        //-------- INIT VIDEO
        val videoDur = AdUtils.getVideoDuration(this, mediaPath)
        videoDuration = videoDur

        //Set thumbnail interval
        this.thumbInterval = 500
        //Calculate thumbnail count
        this.thumbCount = ceil((videoDur * 1.0f) / thumbInterval).toInt()
        //Init thumbnail holder
        for (i in 0 until thumbCount) {
            // Empty placeholders give the adapter one slot per index before any thumbnail exists.
            thumbnails.add(i, "")
        }

        //Calculate imageWidth
        val halfScreenWidth = resources.displayMetrics.widthPixels / 2
        // On a 1080 px wide screen, each thumbnail is 90 px and halfScreenWidth is 540 px.
        thumbWidth = resources.displayMetrics.widthPixels / 12


        //Create thumbnail adapter
        thumbAdapter = ThumbnailAdapter(thumbnails, thumbWidth)
        //Set adapter to recycler view
        rvEffectList.adapter = thumbAdapter

        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The manager is built vertical but switched to horizontal here, so the strip scrolls
        // sideways.
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        rvEffectList.layoutManager = mLayoutManager

        //Pad by half the screen width on both sides
        rvEffectList.setPaddingRelative(halfScreenWidth, 0, halfScreenWidth, 0)
        rvEffectList.setClipChildren(false)
        rvEffectList.addItemDecoration(ItemSpacingDecoration(this, halfScreenWidth))
        rvEffectList.setOnTouchListener(RecyclerTouchListener(this))


        // A second player, separate from glPlayerView, plays the same file only to take thumbnail
        // frames.
        val playerView = playerViewThumbnail
        playerView.mediaPath = mediaPath
        val context = playerView.context
        val videoUrl = playerView.mediaPath
        val listener = playerView.componentListener
        val dataSourceFactory = DefaultDataSourceFactory(context, "luedong")
        val player = ExoPlayerFactory.newSimpleInstance(context)
        playerView.visibility = View.VISIBLE
        playerView.player = player
        player.addListener(listener)
        // The repeat mode and play-when-ready set here are overwritten below, leaving the player
        // paused with no repeat.
        player.setRepeatMode(2)
        player.setPlayWhenReady(true)
        val mediaSource = ExtractorMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.parse(videoUrl))
        // Both flags reset the position and the state, so preparing starts from the beginning with
        // clean player state.
        player.prepare(mediaSource, true, true)
        playerView.player = player
        //Thumbnails are taken from a muted, paused player running at high speed
        player.volume = 0f
        // Repeat mode 0 is Player.REPEAT_MODE_OFF, so the thumbnail pass ends at the end of the
        // video.
        playerView.player!!.setRepeatMode(0)
        playerView.player!!.setPlayWhenReady(false)
        // Speed 20 with pitch 1 and skipSilence off; faster playback shortens the pass that
        // produces the frames.
        playerView.player?.playbackParameters = PlaybackParameters(20.0f, 1.0f, false)
        // The frame listener is set before the task thread starts, so no captured frame is missed.
        playerView.frameListener = ThumbnailCallback(this@VideoEditActivity)
        // Frames are taken off the main thread, stepping by thumbInterval for thumbCount frames.
        Thread(ThumbnailTask(playerView, thumbCount, thumbInterval)).start()


        glPlayerView.setProgressListener(ProgressListener(this@VideoEditActivity))


        var dcimDir = MyApplication.instance.dcimDir
        // The result of mkdirs is ignored, so a folder that cannot be made only shows up when the
        // export writes.
        if (!dcimDir.exists()) {
            dcimDir.mkdirs()
        }
        // 24-hour clock to the second, so no other export has this name
        val dateFormat: SimpleDateFormat =
            SimpleDateFormat("dd_MM_yyyy_HHmmss", Locale.ENGLISH)
        val date: String = dateFormat.format(Date())

        // The file name is the fixed prefix plus the formatted time.
        val outputFile = File(dcimDir, "Zujo_" + date + ".mp4")

        videoProcessConfig = Project(mediaPath, outputFile.absolutePath)

         // Taken after the Project is made, so effect ranges go to the same config that holds the
         // output path.
         filterConfigList = videoProcessConfig.filterConfigList


    }


    //Pressing an effect starts it at the current position, releasing it ends it there
    @SuppressLint("ClickableViewAccessibility")
    var effectTouchListener = View.OnTouchListener { v, event ->
        val option = v.tag as BottomDialogFragment.Option
        // The cast needs every view with this listener to be tagged with an Option, as onCreate
        // does.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startTime = currentTime

                // The new entry runs from the press point to the end of the video until release
                // trims it.
                currentFilter = FilterEntry(
                    startTime,
                    videoDuration, when (option.name) {
                        "Matrix" -> MatrixFilter(applicationContext)
                        "Lighting" -> LightingFilter(applicationContext)
                        "Shake" -> ShakeFilter(applicationContext)
                        "Swirl" -> SwirlFilter(applicationContext)
                        "Blur" -> BlurFilter(applicationContext)
                        "Bilateral" -> BilateralFilter()
                        "SoulOut" -> SoulOutFilter(applicationContext)
                        "HuaJue" -> HuaJueFilter(applicationContext)
                        "Vignette" -> VignetteFilter()
                        "No Filter" -> NoFilter()
                        "Scale" -> ScaleFilter(applicationContext)
                        "4 Mirror" -> FourMirrorFilter(applicationContext)
                        "9 Mirror" -> NineMirrorFilter(applicationContext)
                        "16 Mirror" -> SixteenMirrorFilter(applicationContext)
                        "Glitch" -> GlitchFilter(applicationContext)
                        else -> NoFilter()
                    }
                )

                // Index 0 puts the newest filter first; entries are never removed here, so each
                // press adds another one.
                glPlayerView.filterList.filters.add(0, currentFilter!!)

                val playerView = glPlayerView
                // If the shared playing flag is set, the texture view (created on first use with
                // the player view as its surface listener) is moved back to the bottom of the
                // overlay; otherwise the flag is set and the media player is started if it is
                // idle.
                if (VideoPlayerView.playing) {
                    if (playerView.textureView == null) {
                        playerView.textureView = TextureView(playerView.context).apply {
                            surfaceTextureListener = playerView
                        }
                    }
                    playerView.overlay.removeView(playerView.textureView)
                    val param = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    playerView.overlay.addView(playerView.textureView, 0, param)
                    VideoPlayerView.playing = true
                } else {
                    VideoPlayerView.playing = true
                    val mediaPlayer = playerView.mediaPlayer
                    if (mediaPlayer != null) {
                        if (!mediaPlayer.isPlaying) {
                            mediaPlayer.start()
                        }
                    }
                }
            }
            // CANCEL is handled like UP, so an interrupted press still records a range and pauses
            // playback.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endTime = currentTime

                currentFilter?.end = endTime
                currentFilter?.let {
                    // For example, a press at 2000 and a release at 3500 add a range of the
                    // filter's type from 2000 to 3500.
                    var filterConfig = TimeRange(it.filter?.getType(), it.start, endTime)
                    filterConfigList.add(filterConfig)
                }

                // Playback stops after each press ends, so effects are added one press at a time.
                glPlayerView.pause()
            }
        }
        // Returning true consumes ACTION_DOWN, which Android needs before it delivers the later UP
        // or CANCEL to this listener.
        true
    }


    @SuppressLint("HandlerLeak")
    var messageHandler: Handler = MessageHandler()

    /**
     * Sets the shared playing flag, restarts the editor's media player if it is idle, and then
     * loads the banner.
     */
    override fun onResume() {
        super.onResume()
        VideoPlayerView.playing = true
        val mediaPlayer = glPlayerView.mediaPlayer
        if (mediaPlayer != null && !mediaPlayer.isPlaying) {
            mediaPlayer.start()
        }
        AdManager.getInstance(this)
            .showBannerAd(findViewById(R.id.banner_container), findViewById(R.id.txtNoSpace))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the editor player when the activity is destroyed; the thumbnail player is not
        // released here.
        glPlayerView?.release()
    }

    override fun onPause() {
        super.onPause()
        glPlayerView.pause()
    }

    companion object {
        /**
         * Type value that ToolbarClickListener treats as back; every other value opens the dialog.
         */
        @JvmField
        val DEFAULT_INDEX = 0
        /**
         * listInitState value that makes onCreate hide the effect row and the thumbnail strip.
         */
        const val START_ADD_EFFECT = 2
    }


}
