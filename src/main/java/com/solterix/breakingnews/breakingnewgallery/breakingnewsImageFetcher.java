/*
 * Queries MediaStore for external images, newest taken first, and groups them into album folders.
 * getAllImage creates a checked catch-all folder, and scanImageFile adds every image to it and to
 * one folder per bucket name, kept in a map. The catch-all folder is returned first, followed by
 * each bucket folder with its files sorted; the bucket folders come in HashMap order, which is not
 * fixed. The activity is stored in a field by getAllImage because scanImageFile needs it for the
 * content resolver, so the scan must only run after that call.
 */
package com.solterix.breakingnews.breakingnewgallery;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class breakingnewsImageFetcher {
        /**
         * The order of these columns fixes the cursor indexes read in scanImageFile: 0 path, 1
         * bucket, 2 MIME type, 3 date added, 4 latitude, 5 longitude, 6 size.
         */
        private static final String[] IMAGE_COLUMNS = {
                "_data",
                "bucket_display_name",
                "mime_type",
                "date_added",
                "latitude",
                "longitude", "_size"
        };

        private final static String TAG = "breakingnewsImageFetcher";
        private Cursor cursor;
        private Activity activity;

        public ArrayList<breakingnewsAlbumFolder> getAllImage(Activity activity) {
            this.activity = activity;
            HashMap<String, Object> foldersMap = new HashMap<>();
            breakingnewsAlbumFolder albumFolder = new breakingnewsAlbumFolder();
            albumFolder.setChecked(true);
            albumFolder.setName("All breakingnewsImage");

            scanImageFile(foldersMap, albumFolder);

            ArrayList<breakingnewsAlbumFolder> foldersList = new ArrayList<>();

            foldersList.add(albumFolder);

            // At this point the list always holds the catch-all folder, so the bucket folders are
            // always appended after it.
            if (foldersList.size() > 0) {
                for (Map.Entry<String, Object> entry : foldersMap.entrySet()) {
                    breakingnewsAlbumFolder folderEntry = (breakingnewsAlbumFolder) entry.getValue();
                    // sort the files in each folder
                    Collections.sort(folderEntry.getAlbumFiles());
                    foldersList.add(folderEntry);
                }
            }
            return foldersList;
        }

    /**
     * Any exception is logged and swallowed, so the caller still gets whatever folders were filled
     * before it was thrown.
     */
    private void scanImageFile(HashMap<String, Object> foldersMap, breakingnewsAlbumFolder imageFolder) {
            try {
                cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_COLUMNS, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

                // A null cursor leaves both the catch-all folder and the map empty, and the result
                // is then just the empty catch-all folder.
                if (cursor != null) {
                    while (cursor.moveToNext()) {

                        breakingnewsAlbumFile imageFileVO = new breakingnewsAlbumFile();

                        String path = cursor.getString(0);
                        String bucketName = cursor.getString(1);
                        String mimeType = cursor.getString(2);
                        long addDate = cursor.getLong(3);
                        float latitude = cursor.getFloat(4);
                        float longitude = cursor.getFloat(5);
                        long size = cursor.getLong(6);

                        imageFileVO.setMediaType(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                        imageFileVO.setPath(path);
                        imageFileVO.setBucketName(bucketName);
                        imageFileVO.setMimeType(mimeType);
                        imageFileVO.setAddDate(addDate);
                        imageFileVO.setLatitude(latitude);
                        imageFileVO.setLongitude(longitude);
                        imageFileVO.setSize(size);

                        // The same file object is added to both the catch-all folder and its
                        // bucket folder.
                        imageFolder.addAlbumFile(imageFileVO);

                        // A null bucket name is a valid HashMap key, so images without a bucket
                        // are grouped together under a folder with an empty name.
                        breakingnewsAlbumFolder imageFolderVOExisting = (breakingnewsAlbumFolder) foldersMap.get(bucketName);

                        if (imageFolderVOExisting != null) {
                            imageFolderVOExisting.addAlbumFile(imageFileVO);
                        } else {
                            breakingnewsAlbumFolder imageFolderVONew = new breakingnewsAlbumFolder();
                            imageFolderVONew.setName(bucketName != null ? bucketName : "");
                            imageFolderVONew.addAlbumFile(imageFileVO);
                            foldersMap.put(bucketName, imageFolderVONew);
                        }

                    }

                    cursor.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "scanImageFile: " + e.getMessage());
            }
    }
 }
