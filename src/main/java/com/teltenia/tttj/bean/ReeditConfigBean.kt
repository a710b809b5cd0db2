/*
 * Holds the settings for re-editing one video (path, aspect ratio, optional cut, volume,
 * de-duplication options, project id) and passes them between Android components as a Parcelable.
 * The aspect ratio and the de-duplication flags together decide the export resolution and frame
 * rate. Both are worked out again, with fresh random picks, on every read. Identity rests on
 * randomId alone, and the parcel layout in writeToParcel must match CREATOR's read order field for
 * field.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.huawei.hms.videoeditor.sdk.bean.HVERational
import com.teltenia.tttj.utils.revise
import java.util.UUID

data class ReeditConfigBean(
    val videoPath: String,
    var videoRatio : String = "9:16",
    var cut : CutConfigBean? = null,
    var volume : Int = 50,
    val removeDuplicationConfig: RemoveDuplicationConfig = RemoveDuplicationConfig(),
    val randomId : String = UUID.randomUUID().toString(),
    var projectId : String? = null
) : Parcelable {

    companion object {
        /**
         * Portrait sizes for 9:16; the 16:9 branch of resolution draws from this list too, passed
         * through revise.
         */
        val RESOLUTION_9_16 = listOf(
            Pair(480, 853),
            Pair(720, 1280),
            Pair(1080, 1920),
            Pair(1440, 2560),
            Pair(2160, 3840)
        )

        val RESOLUTION_3_4 = listOf(
            Pair(480, 640),
            Pair(720, 960),
            Pair(1080, 1440),
            Pair(1440, 1920),
            Pair(2160, 2880)
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ReeditConfigBean> = object : Parcelable.Creator<ReeditConfigBean> {
            override fun createFromParcel(parcel: Parcel): ReeditConfigBean {
                // Arguments follow writeToParcel's order exactly; an int of 0 means no cut,
                // otherwise the cut's bytes follow inline, as RemoveDuplicationConfig's do.
                return ReeditConfigBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if(parcel.readInt()==0) null else CutConfigBean.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    RemoveDuplicationConfig.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<ReeditConfigBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parses videoRatio as "w:h", e.g. "9:16" gives 9 and 16; a value with no colon uses the same
     * number twice, and non-numeric parts throw NumberFormatException.
     */
    val ratioHVERational: HVERational get() {
        return HVERational(
            videoRatio.split(":").first().toInt(),
            videoRatio.split(":").last().toInt()
        )
    }

    // Picks a random resolution for the ratio when resolution de-duplication is on
    val resolution: Pair<Int, Int> get() {
        // Each read draws again, so callers needing a stable size should read once; an unlisted
        // ratio falls back to 1080x1920 whatever the flag.
        return when(videoRatio) {
            "9:16" -> if(removeDuplicationConfig.resolution) {
                RESOLUTION_9_16.random()
            } else {
                Pair(1080, 1920)
            }
            "16:9" -> if(removeDuplicationConfig.resolution) {
                 RESOLUTION_9_16.random().revise()
            } else {
                Pair(1920, 1080)
            }
            "3:4" -> if(removeDuplicationConfig.resolution) {
                RESOLUTION_3_4.random()
            } else {
                Pair(1080, 1440)
            }
            "4:3" -> if(removeDuplicationConfig.resolution) {
                RESOLUTION_3_4.random().revise()
            } else {
                Pair(1440, 1080)
            }
            else -> Pair(1080, 1920)
        }
    }

    // Picks a random frame rate when frame rate de-duplication is on
    fun exportFrameRate() : Int {
        return if(removeDuplicationConfig.frameRate) {
            // 24 appears twice, so it is picked with probability 2/5 and each other rate with 1/5.
            listOf(24,24,30,50,60).random()
        } else 30
    }

    /**
     * Equality and hashing ignore every field but randomId, so configs with identical settings
     * differ unless they share an id; copy() keeps the id and stays equal.
     */
    override fun hashCode(): Int = randomId.hashCode()
    override fun equals(other: Any?): Boolean = ((other as? ReeditConfigBean)?.randomId == this.randomId)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoPath)
        parcel.writeString(videoRatio)
        if(cut==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cut!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(volume)
        removeDuplicationConfig.writeToParcel(parcel, flags)
        parcel.writeString(randomId)
        parcel.writeString(projectId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
