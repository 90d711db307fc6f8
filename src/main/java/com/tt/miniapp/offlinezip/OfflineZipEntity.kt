/*
 * Holds three strings, a module name, a URL and an MD5 value, and writes them to a Parcel in a
 * fixed order.
 */
package com.tt.miniapp.offlinezip

import android.os.Parcel
import android.os.Parcelable

class OfflineZipEntity : Parcelable {
    lateinit var moduleName: String
    lateinit var url: String
    lateinit var md5: String

    /**
     * Leaves all three fields unset, so reading one before assignment throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    constructor(moduleName: String, url: String, md5: String) : this() {
        this.moduleName = moduleName
        this.url = url
        this.md5 = md5
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(moduleName)
            writeString(url)
            writeString(md5)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /** Reads the values back in writeToParcel's order. */
    companion object CREATOR : Parcelable.Creator<OfflineZipEntity> {
        override fun createFromParcel(parcel: Parcel): OfflineZipEntity {
            // Each read is forced non-null with !!, so a parcel holding a null string throws
            // instead of producing a partial entity.
            return OfflineZipEntity(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OfflineZipEntity?> {
            return arrayOfNulls(size)
        }
    }
}
