/*
 * Models one saved entry for a device, identified by devId, with an image path, a name and a
 * serNum, which PrePointModelAdapter persists into an auto-increment table. The id stays 0 on a
 * new object. After an insert the adapter writes the database-assigned id back through setId, so
 * the object then refers to that row.
 */
package app.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Stored by PrePointModelAdapter; selected, favorite and locked have no columns and are lost on save
 * and reload.
 */
public class PrePoint extends BaseModel {

    /**
     * Zero means not yet stored: the adapter's exists check skips the query and reports false for
     * any id of 0 or less.
     */
    private long id;
    private String devId;
    private String imagePath;
    private String name;
    private int serNum;
    private boolean selected;
    private boolean favorite;
    private boolean locked;

    public String getDevId() {
        return devId;
    }

    public long getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public int getSerNum() {
        return serNum;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setSerNum(int serNum) {
        this.serNum = serNum;
    }
}
