/*
 * Stand-in for the music SDK's BCategory (com.judian.support.jdplay.api.data.resource): a category
 * (folder) of the music library, known by its path in the library; Parcelable, as the app passes it in a Bundle.
 */
package com.judian.support.jdplay.api.data.resource;

import android.os.Parcel;
import android.os.Parcelable;

public class BCategory implements Parcelable {

    public static final Creator<BCategory> CREATOR = new Creator<BCategory>() {
        @Override
        public BCategory createFromParcel(Parcel in) {
            return new BCategory(in.readString(), in.readString(), in.readString());
        }

        @Override
        public BCategory[] newArray(int size) {
            return new BCategory[size];
        }
    };

    private final String path;
    private final String name;
    private final String imagePath;

    public BCategory(String path, String name, String imagePath) {
        this.path = path;
        this.name = name;
        this.imagePath = imagePath;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /** The picture's address; may be empty. */
    public String getImagePath() {
        return imagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(imagePath);
    }
}
