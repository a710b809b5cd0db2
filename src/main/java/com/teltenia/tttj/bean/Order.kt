/*
 * Models one purchase order as decoded by Gson from snake_case JSON and lets it travel through
 * Android Parcels. writeToParcel emits the fields in declaration order, and CREATOR must consume
 * them in exactly that order, since a Parcel holds no field names. Adding, removing or reordering
 * a property means changing both methods together, or every later field will be read from the
 * wrong slot.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Order(
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("iap_id") val iapId: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("order_sn") val orderSn: String?,
    @SerializedName("package_id")
    val packageId: String?,
    @SerializedName("package_name")
    val packageName: String?,
    @SerializedName("paid_gateway") val paidGateway: Int?,
    @SerializedName("paid_method")
    val paidMethod: Int?,
    @SerializedName("payer_open_id") val payerOpenId: String?,
    @SerializedName("payfor") val payfor: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName( "platform") val platform: Int?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("total_price") val totalPrice: Double?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("version") val version: String?
):Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android requires on
     * Parcelable classes.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0)null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0)null else parcel.readInt(),
                if (parcel.readInt()==0)null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0)null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt()==0)null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt()==0)null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written directly, because Parcel.writeString accepts null. Each nullable Int or
     * Double is preceded by 1 when present or 0 when null. For example, id = 42 writes 1 then 42,
     * while id = null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeString(iapId)
        if (id==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(orderSn)
        parcel.writeString(packageId)
        parcel.writeString(packageName)
        if (paidGateway==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(paidGateway)
        }
        if (paidMethod==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(paidMethod)
        }
        parcel.writeString(payerOpenId)
        parcel.writeString(payfor)
        parcel.writeString(phone)
        if (platform==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(platform)
        }

        // No presence flag is written here because the property can't be null, and the reader
        // takes this slot with a single readInt.
        parcel.writeInt(status)
        if (totalPrice==null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(totalPrice)
        }
        parcel.writeString(updatedAt)
        if (userId==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(userName)
        parcel.writeString(version)
    }
}
