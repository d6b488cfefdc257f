/*
 * Holds one MediaStore image's path, bucket name, MIME type, date added, latitude and longitude,
 * size and media type, all filled through setters; only the path has a getter. compareTo gives
 * albums their newest-first order by comparing addDate in reverse.
 */
package com.solterix.breakingnews.breakingnewgallery;

/**
 * One MediaStore image. Albums sort their files newest first.
 */
public class breakingnewsAlbumFile implements Comparable<breakingnewsAlbumFile> {
    private String path;
    private String bucketName;
    private String mimeType;
    private long addDate;
    private float latitude;
    private float longitude;
    private long size;
    private int mediaType;

    @Override
    public int compareTo(breakingnewsAlbumFile other) {
        // The arguments are swapped, so a larger addDate sorts first. For example, with this at
        // 200 and other at 100, Long.compare(100, 200) is -1, so this comes first. Equal dates
        // give 0. Long.compare also avoids the overflow that subtracting two longs could cause.
        return Long.compare(other.addDate, addDate);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
