/*
 * Groups image files under an album name, with a checked flag for the picker. Files are appended
 * in the order addAlbumFile is called.
 */
package com.solterix.breakingnews.breakingnewgallery;

import java.util.ArrayList;

/**
 * An album of the photo pickers: a MediaStore bucket, or the combined one.
 */
public class breakingnewsAlbumFolder {
    private String name;
    private boolean checked;
    /**
     * Created together with the object, so getAlbumFiles never returns null. It returns this same
     * list, and changes made through it change the album.
     */
    private ArrayList<breakingnewsAlbumFile> albumFiles = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ArrayList<breakingnewsAlbumFile> getAlbumFiles() {
        return albumFiles;
    }

    public void addAlbumFile(breakingnewsAlbumFile albumFile) {
        albumFiles.add(albumFile);
    }
}
