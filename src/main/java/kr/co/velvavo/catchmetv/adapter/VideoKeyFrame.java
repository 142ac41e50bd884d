package kr.co.velvavo.catchmetv.adapter;

import android.graphics.Bitmap;

/**
 * One frame of the upload's key-frame strip: its time in seconds and the frame image.
 */
public class VideoKeyFrame {
    private int mTime;
    /**
     * The same Bitmap object is stored and returned; nothing here copies or recycles it.
     */
    private Bitmap mKeyFrameImage;

    public int getTime() {
        return mTime;
    }

    public void setTime(int time) {
        mTime = time;
    }

    public Bitmap getKeyFrameImage() {
        return mKeyFrameImage;
    }

    public void setKeyFrameImage(Bitmap keyFrameImage) {
        mKeyFrameImage = keyFrameImage;
    }
}
