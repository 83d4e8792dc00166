/*
 * A music entity that travels between Android components through a Parcel. writeToParcel and the
 * Parcel constructor must handle fields in exactly the same order: id, title, artist, album,
 * genre, trackNumber, duration, displayName, selected, state, path, hasArt, enabled, mimeType,
 * folder, favorite, isMusic. Each boolean is written as a one-element boolean array. The field
 * defaults ("<unknown>", -1, true and so on) apply only to the no-argument constructor, because
 * the parcel constructor overwrites every field. CREATOR hands the rebuilding to SongCreator.
 */
package com.caldalin.ring.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 表示一个音乐实体
 */
public class Song implements Parcelable {

    public long id = -1;
    
    public String title = "<unknown>";
    
    public String artist = "<unknown>";
    
    public String album = "<unknown>";
    
    public String genre = "<unknown>";
    
    public int trackNumber = -1;
    
    public long duration = 0;
    
    public boolean selected = false;
    
    public int state = 0;
    
    public String path = null;
    
    public boolean hasArt = true;
    
    public boolean enabled = true;
    
    public String mimeType = "<unknown>";
    
    public String folder = "<unknown>";
    
    public String displayName = "<unknown>";
    
    public boolean isMusic = false;
    
    public boolean favorite = false;

    /**
     * 从Parcel中恢复
     */
    Song(Parcel in) {
        // Parcel.readBooleanArray requires an array of the length that was written, so this array
        // is kept at one element to match writeToParcel.
        boolean[] b = new boolean[1];
        this.id = in.readLong();
        this.title = in.readString();
        this.artist = in.readString();
        this.album = in.readString();
        this.genre = in.readString();
        this.trackNumber = in.readInt();
        this.duration = in.readLong();
        this.displayName = in.readString();
        
        
        in.readBooleanArray(b);
        this.selected = b[0];
        
        this.state = in.readInt();
        this.path = in.readString();
        
        in.readBooleanArray(b);
        this.hasArt = b[0];
        
        in.readBooleanArray(b);
        this.enabled = b[0];
        this.mimeType = in.readString();
        this.folder = in.readString();
        
        // favorite is read before isMusic, which follows the write order rather than the order the
        // fields are declared in.
        in.readBooleanArray(b);
        this.favorite = b[0];
        in.readBooleanArray(b);
        this.isMusic = b[0];
    }

    public Song() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        boolean[] b = new boolean[1];
        out.writeLong(this.id);
        out.writeString(this.title);
        out.writeString(this.artist);
        out.writeString(this.album);
        out.writeString(this.genre);
        out.writeInt(this.trackNumber);
        out.writeLong(this.duration);
        out.writeString(this.displayName);
        
        
        b[0] = this.selected;
        out.writeBooleanArray(b);
        
        out.writeInt(this.state);
        out.writeString(this.path);
        
        b[0] = this.hasArt;
        out.writeBooleanArray(b);
        b[0] = this.enabled;
        out.writeBooleanArray(b);
        out.writeString(this.mimeType);
        out.writeString(this.folder);
        
        b = new boolean[1];
        b[0] = this.favorite;
        out.writeBooleanArray(b);
        b[0] = this.isMusic;
        out.writeBooleanArray(b);
    }

    public static final Parcelable.Creator CREATOR = new SongCreator();
}
