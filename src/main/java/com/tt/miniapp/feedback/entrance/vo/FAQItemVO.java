/*
 * Holds one FAQ entry read from a JSON object and moves it between Android components as a
 * Parcelable. parseFromJson fills id, name, value, children and the related labels, calling itself
 * for each related label. The Parcel constructor and writeToParcel carry id, name, value, tags,
 * typeCode, statusCode, sortOrder, remark and the related labels in one fixed order. children is
 * never written to or read from the Parcel, so it is null after a round trip. parseFromJson leaves
 * tags, the int codes and remark unset.
 */
package com.tt.miniapp.feedback.entrance.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FAQItemVO implements Parcelable {
    public static final Creator<FAQItemVO> CREATOR = new Creator<FAQItemVO>() {
        @Override
        public FAQItemVO createFromParcel(Parcel source) {
            return new FAQItemVO(source);
        }

        @Override
        public FAQItemVO[] newArray(int size) {
            return new FAQItemVO[size];
        }
    };

    public FAQItemVO() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field. relatedLabels is rebuilt through CREATOR, so nested
     * labels come back as FAQItemVO too.
     */
    public FAQItemVO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.value = in.readString();
        this.tags = in.createStringArrayList();
        this.typeCode = in.readInt();
        this.statusCode = in.readInt();
        this.sortOrder = in.readInt();
        this.remark = in.readString();
        this.relatedLabels = in.createTypedArrayList(CREATOR);
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public JSONArray getChildren() {
        return this.children;
    }

    public List<FAQItemVO> getRelatedLabels() {
        return this.relatedLabels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeStringList(this.tags);
        dest.writeInt(this.typeCode);
        dest.writeInt(this.statusCode);
        dest.writeInt(this.sortOrder);
        dest.writeString(this.remark);
        // writeTypedList writes each related label through its own writeToParcel, so nested labels
        // are written recursively in the same layout.
        dest.writeTypedList(this.relatedLabels);
    }

    public long id;
    public String name;
    public String value;
    public List<String> tags;
    public int typeCode;
    public int statusCode;
    public int sortOrder;
    public String remark;
    public JSONArray children;
    public List<FAQItemVO> relatedLabels;

    /**
     * A missing related_labels, like an empty one, yields an empty list, and its elements that are
     * not objects are skipped. Missing strings become "" and a missing id becomes 0.
     */
    public static FAQItemVO parseFromJson(JSONObject data) {
        FAQItemVO item = new FAQItemVO();
        item.id = data.optLong("id");
        item.name = data.optString("name");
        item.children = data.optJSONArray("children");
        item.value = data.optString("value");
        JSONArray relatedLabels = data.optJSONArray("related_labels");
        if (relatedLabels == null) {
            relatedLabels = new JSONArray();
        }
        // The length is only a starting capacity: elements that are not objects are skipped, so
        // three elements with one string among them give a list of two items.
        List<FAQItemVO> vos = new ArrayList<>(relatedLabels.length());

        for (int i = 0; i < relatedLabels.length(); ++i) {
            // Recursion depth follows the nesting depth of related_labels in the JSON.
            JSONObject label = relatedLabels.optJSONObject(i);
            if (label != null) {
                vos.add(parseFromJson(label));
            }
        }

        item.relatedLabels = vos;
        return item;
    }
}
