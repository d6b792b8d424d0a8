/*
 * Defines the selectable live video qualities, each with a numeric id, localized title,
 * description and resolution text, and a video height. Auto can wrap the concrete quality it
 * resolved to. The companion resolves a quality from a stored id or from a measured height.
 */
package com.tortelio.app.data.model.live

import android.content.Context
import android.os.Parcelable
import com.tortelio.app.R
import kotlinx.parcelize.Parcelize

sealed class LiveQuality(val id: Int) : Parcelable {
    @Parcelize
    data class Auto(val quality: LiveQuality? = null) : LiveQuality(0) {
        override fun getTitle(context: Context): String = context.getString(R.string.live_quality_auto_title)

        override fun getDescription(context: Context): String = context.getString(R.string.live_quality_auto_desc)

        /**
         * Auto(Medium), for example, formats Medium's resolution text into
         * live_quality_auto_resolution.
         */
        override fun getResolution(context: Context): String {
            quality?.let {
                return context.getString(R.string.live_quality_auto_resolution, it.getResolution(context))
            }

            return context.getString(R.string.live_quality_auto_resolution_unknown)
        }

        /**
         * Int.MAX_VALUE ranks Auto above every fixed height.
         */
        override fun getVideoHeight() = Int.MAX_VALUE
    }

    @Parcelize
    data object High : LiveQuality(1) {
        override fun getTitle(context: Context): String = context.getString(R.string.live_quality_high_title)

        override fun getDescription(context: Context): String = context.getString(R.string.live_quality_high_desc)

        override fun getResolution(context: Context): String = context.getString(R.string.live_quality_high_resolution)

        override fun getVideoHeight() = 1080
    }

    @Parcelize
    data object Medium : LiveQuality(2) {
        override fun getTitle(context: Context): String = context.getString(R.string.live_quality_medium_title)

        override fun getDescription(context: Context): String = context.getString(R.string.live_quality_medium_desc)

        override fun getResolution(context: Context): String = context.getString(R.string.live_quality_medium_resolution)

        override fun getVideoHeight() = 720
    }

    @Parcelize
    data object Low : LiveQuality(3) {
        override fun getTitle(context: Context): String = context.getString(R.string.live_quality_low_title)

        override fun getDescription(context: Context): String = context.getString(R.string.live_quality_low_desc)

        override fun getResolution(context: Context): String = context.getString(R.string.live_quality_low_resolution)

        override fun getVideoHeight() = 540
    }

    @Parcelize
    data object Eco : LiveQuality(4) {
        override fun getTitle(context: Context): String = context.getString(R.string.live_quality_eco_title)

        override fun getDescription(context: Context): String = context.getString(R.string.live_quality_eco_desc)

        override fun getResolution(context: Context): String = context.getString(R.string.live_quality_eco_resolution)

        override fun getVideoHeight() = 360
    }

    abstract fun getTitle(context: Context): String
    abstract fun getDescription(context: Context): String
    abstract fun getResolution(context: Context): String
    abstract fun getVideoHeight(): Int

    companion object {
        /**
         * A getter, so each access builds a new list with a fresh Auto() holding no quality.
         */
        val values: List<LiveQuality>
            get() = listOf(Auto(), High, Medium, Low, Eco)

        /**
         * Unknown ids fall back to Auto(); id 0 also yields Auto() without a quality, so a
         * resolved quality is not restored by id.
         */
        fun getById(id: Int): LiveQuality = values.firstOrNull { id == it.id } ?: Auto()

        /**
         * 600 gives Low, 720 gives Medium, and 2160 gives High; negative heights also reach else
         * and give High, and Auto is never returned.
         */
        fun getByHeight(height: Int): LiveQuality =
            when {
                height in 0 until 540 -> Eco
                height in 540 until 720 -> Low
                height in 720 until 1080 -> Medium
                else -> High
            }
    }
}
