package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

/**
 * Stand-in for EasyPhotos' Builder.AlbumBuilder (the library is not served): sets how many
 * pictures and videos may be chosen, which are chosen already, whether only videos are listed,
 * and starts the album screen for a result.
 */
public class AlbumBuilder {

    private final Activity activity;

    private AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        Setting.clear();
        Setting.isShowCamera = isShowCamera;
        Setting.imageEngine = imageEngine;
        return new AlbumBuilder(activity);
    }

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        Setting.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public AlbumBuilder setCount(int selectorMaxCount) {
        Setting.count = selectorMaxCount;
        return this;
    }

    public AlbumBuilder setVideoCount(int selectorMaxCount) {
        Setting.videoCount = selectorMaxCount;
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        Setting.selectedPhotos = new ArrayList<>(selectedPhotos);
        return this;
    }

    public AlbumBuilder onlyVideo() {
        Setting.onlyVideo = true;
        return this;
    }

    public void start(int requestCode) {
        activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
    }
}
