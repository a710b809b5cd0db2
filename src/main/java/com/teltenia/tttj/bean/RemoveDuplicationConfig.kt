/*
 * Records which de-duplication options are chosen: nullable strings for effect, filter, mask and
 * frame, and booleans for the rest, flipped by the change methods. It is parceled inline inside
 * ReeditConfigBean, so the field order here and in createFromParcel must stay in step.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

data class RemoveDuplicationConfig(
    var effect: String? = null,
    var filter: String? = null,
    var mask: String? = null,
    var frame: String? = null,
    var md5 : Boolean = false,
    var resolution: Boolean = false,
    var frameRate: Boolean = false,
    var mirror: Boolean = false
) : Parcelable {

    fun changeMirror() {
        mirror = !mirror
    }

    fun changeMD5() {
        md5 = !md5
    }

    fun changeFrameRate() {
        frameRate = !frameRate
    }

    fun changeResolution() {
        resolution = !resolution
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(effect)
        parcel.writeString(filter)
        parcel.writeString(mask)
        parcel.writeString(frame)
        // Booleans travel as ints, 1 for true and 0 for false; reading treats any non-zero as
        // true.
        parcel.writeInt(if(md5) 1 else 0)
        parcel.writeInt(if(resolution) 1 else 0)
        parcel.writeInt(if(frameRate) 1 else 0)
        parcel.writeInt(if(mirror) 1 else 0)
    }

    /**
     * Naming the companion CREATOR yields the static CREATOR field that Android looks up for a
     * Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<RemoveDuplicationConfig> {
        override fun createFromParcel(parcel: Parcel): RemoveDuplicationConfig {
            return RemoveDuplicationConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RemoveDuplicationConfig?> {
            return arrayOfNulls(size)
        }
    }
}
