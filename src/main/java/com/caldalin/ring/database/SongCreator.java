/*
 * The Parcelable.Creator for Song: the framework's untyped createFromParcel and newArray forward
 * to typed helpers that build a Song from the parcel or allocate an empty Song array.
 */
package com.caldalin.ring.database;

import android.os.Parcel;
import android.os.Parcelable;

class SongCreator implements Parcelable.Creator {
    public Song newSong(Parcel in) {
        return new Song(in);
    }
    
    public Song[] newSongArray(int size) {
        return new Song[size];
    }

    public SongCreator() {}

    @Override
    public Object createFromParcel(Parcel in) {
        return newSong(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newSongArray(size);
    }
}
