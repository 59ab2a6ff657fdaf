// Stand-in for the view accessors that the Kotlin Android Extensions plugin generates for layout activity_video_edit
// (kotlinx.android.synthetic.main.activity_video_edit.*): each is the activity's view of the same id. findViewById is
// marked nullable in the platform classes here; the views are always in the layout, hence !!.
@file:JvmName("ActivityVideoEditViews")

package kotlinx.android.synthetic.main.activity_video_edit

import android.app.Activity
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.tordevex.magiceffect.musicvideomaker.R

import thumbnail.ThumbnailPlayerView
import video.EffectPlayerView

val Activity.glPlayerView: EffectPlayerView
    get() = findViewById<EffectPlayerView>(R.id.glPlayerView)!!

val Activity.playerViewThumbnail: ThumbnailPlayerView
    get() = findViewById<ThumbnailPlayerView>(R.id.playerViewThumbnail)!!

val Activity.rvEffectList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rvEffectList)!!

val Activity.ivEffectProgress: ImageView
    get() = findViewById<ImageView>(R.id.ivEffectProgress)!!

val Activity.hsvEffectList: HorizontalScrollView
    get() = findViewById<HorizontalScrollView>(R.id.hsvEffectList)!!

val Activity.llContainer: LinearLayout
    get() = findViewById<LinearLayout>(R.id.llContainer)!!

val Activity.ivBack: ImageView
    get() = findViewById<ImageView>(R.id.ivBack)!!

val Activity.ivSave: ImageView
    get() = findViewById<ImageView>(R.id.ivSave)!!
