/*
 * Row model for a multi-type list adapter: getItemType tells the adapter which layout to use.
 * Path, date and the video flag are fixed at construction. editMode and checked are the only
 * mutable parts; both start false and change as the album enters selection mode and rows are
 * ticked.
 */
package com.PublicLibs.Realview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the album: a saved photo or recording (type 1) or the date heading its day (type 2).
 */
public class Nord0429MultiMediaBean implements MultiItemEntity {
    private final int itemType;
    private final String path;
    private final String date;
    private final boolean video;
    private boolean editMode;
    private boolean checked;

    public Nord0429MultiMediaBean(int itemType, String path, String date, boolean video) {
        this.itemType = itemType;
        this.path = path;
        this.date = date;
        this.video = video;
    }

    /**
     * Returns the constructor's value unchanged, so a row never switches between photo and
     * heading.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPath() {
        return path;
    }

    public String getDate() {
        return date;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
