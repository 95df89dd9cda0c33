package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Stand-in for EasyPhotos' setting.Setting (the library is not served): what the AlbumBuilder
 * set for the album screen that it starts.
 */
public class Setting {

    public static ImageEngine imageEngine;
    public static boolean isShowCamera;
    public static String fileProviderAuthority;
    public static int count = 1;
    public static int videoCount = -1;
    public static boolean onlyVideo;
    public static ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public static void clear() {
        imageEngine = null;
        isShowCamera = false;
        fileProviderAuthority = null;
        count = 1;
        videoCount = -1;
        onlyVideo = false;
        selectedPhotos = new ArrayList<>();
    }

    /** Videos are listed when only videos are wanted or a video count was set. */
    public static boolean showVideo() {
        return onlyVideo || videoCount > 0;
    }
}
