// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector). The camera is the
// device's: openCamera(...).forResult(code) starts the system capture intent with a FileProvider
// output file, and obtainMultipleResult returns the earlier selection plus the new photo. The
// pending request is kept in static fields, since the result may be read through another instance.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /**
     * Longest side of a compressed photo, in pixels.
     */
    private static final int COMPRESS_MAX_SIDE = 1280;

    private static String sCameraPath;
    private static List<LocalMedia> sSelection = new ArrayList<>();
    private static boolean sCompress;
    /**
     * The result built from the pending request. Every read returns this same list, as the library
     * does (the list deserialized once from the result intent): callers that read it twice share
     * one list, so a photo removed through one is gone from the other.
     */
    private static List<LocalMedia> sResult;

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /**
     * Only photos are taken, so the mime type needs no handling.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this).themeStyle(themeStyleId);
    }

    static void startRequest(String cameraPath, List<LocalMedia> selection, boolean compress) {
        sCameraPath = cameraPath;
        sSelection = selection;
        sCompress = compress;
        sResult = null;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (sResult == null) {
            sResult = new ArrayList<>(sSelection);
            if (sCameraPath != null && new File(sCameraPath).exists()) {
                sResult.add(new LocalMedia(sCameraPath, sCompress ? compress(new File(sCameraPath)) : null));
            }
        }
        return sResult;
    }

    /**
     * Decodes the photo scaled down to at most COMPRESS_MAX_SIDE and writes it as JPEG beside it.
     * A photo that cannot be decoded is used as it is.
     */
    private static String compress(File photo) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(photo, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(photo, options);
        if (bitmap == null) {
            return photo.getPath();
        }
        File out = new File(photo.getParent(), "C_" + photo.getName());
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            return photo.getPath();
        } finally {
            bitmap.recycle();
        }
        return out.getPath();
    }

    /**
     * Decodes from a stream: decodeFile closes its descriptor through libcore, which a JVM host
     * (Robolectric on JDK 17) does not allow without opening java.io.
     */
    private static Bitmap decode(File photo, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(photo)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
