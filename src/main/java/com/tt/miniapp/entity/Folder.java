/*
 * Holds an album's name and a mutable list of its media. getMediaList returns the list itself, so
 * callers fill and order it in place.
 */
package com.tt.miniapp.entity;

import com.tt.miniapphost.entity.MediaEntity;

import java.util.ArrayList;

/**
 * A folder of the device's media (an album): its name and the media in it, newest first.
 */
public class Folder {
    public final String name;
    private final ArrayList<MediaEntity> mediaList = new ArrayList<>();

    public Folder(String name) {
        this.name = name;
    }

    public ArrayList<MediaEntity> getMediaList() {
        return mediaList;
    }
}
