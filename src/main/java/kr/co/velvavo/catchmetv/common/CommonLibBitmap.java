/*
 * Static helpers that load, crop, rotate, scale, mask, tint, blur and encode Android bitmaps, and
 * that draw text into bitmaps. Most helpers build and return a new bitmap from their input. Text
 * and margin sizes come from the DataManager singleton, which scales values to the device and sets
 * font sizes on a Paint. getBitampFromLocalUri chains several helpers in order: a bounds-only
 * decode, an EXIF orientation read, a sampled decode, rotateBitmap with exifOrientationToDegrees,
 * and a final fit to the target size. The file, URL and asset loaders print a stack trace and
 * return null on failure, while getBitampFromLocalUri lets its exceptions propagate.
 */
package kr.co.velvavo.catchmetv.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import kr.co.velvavo.catchmetv.data.DataManager;

/**
 * Holds static helpers only, and the private constructor blocks instances, so the non-static
 * methods below cannot be reached from outside through an instance.
 */
public class CommonLibBitmap {
    private CommonLibBitmap() {
    }

    /**
     * Decodes an image file sampled down toward width x height, rotates it upright from its EXIF
     * tag, then scales it so one side equals the target and the other keeps the aspect ratio. A
     * width or height of 0 throws ArithmeticException in the integer divisions.
     */
    public static Bitmap getBitampFromLocalUri(String filePath, int width, int height) throws Exception {
        // 이미지 읽기
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decoder fills only outWidth and outHeight and allocates no
        // pixels, so the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // 이미지 사이즈를 비율로 줄이며 Orientation을 읽음.
        ExifInterface ei = new ExifInterface(filePath);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int bmpWidth = options.outWidth;
        int bmpHeight = options.outHeight;
        // EXIF orientations 6 and 8 are the 90 and 270 degree rotations, so the stored width and
        // height are swapped to match the upright image. For example, a 4000x3000 file tagged 6
        // counts as 3000 wide and 4000 high.
        if (orientation == 6 || orientation == 8) {
            bmpWidth = options.outHeight;
            bmpHeight = options.outWidth;
        }
        // The divisions are integer divisions, so floor has no further effect. For a 3000x4000
        // upright size and a 1000x1000 target, the sample size is min(3, 4) = 3. A result of 0 or
        // 1 makes the decoder read at full size.
        options.inSampleSize = Math.min((int) Math.floor(bmpWidth / width), (int) Math.floor(bmpHeight / height));
        options.inJustDecodeBounds = false;

        // 실제 이미지를 읽어 orientation 값과 원하는 화면 사이즈 값으로 수정.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
        // Rotation runs after the sampled decode, so the smaller bitmap is the one rotated and the
        // later ratio checks see the upright dimensions.
        bmp = rotateBitmap(bmp, CommonLibBitmap.exifOrientationToDegrees(orientation));

        // Compares the two ratios as integers. For a 1500x2000 bitmap and a 1000x1000 target, 1 <
        // 2 picks this branch, giving width 1500*1000/2000 = 750 and height 1000. For 1800x1500,
        // the ratios are 1 and 1, so the else branch fits the width instead.
        if (bmp.getWidth() / width < bmp.getHeight() / height) {
            int scale = bmp.getWidth() * height / bmp.getHeight();
            bmp = Bitmap.createScaledBitmap(bmp, scale, height, true);
        } else {
            int scale = bmp.getHeight() * width / bmp.getWidth();
            bmp = Bitmap.createScaledBitmap(bmp, width, scale, true);
        }
        return bmp;
    }

    // 전달 받은 비트맵 이미지 중앙의 정사각형 부분 리턴
    public static Bitmap getSquareBitmap(Bitmap bitmap) {
        // The crop takes the shorter side and centres it on the longer one. A square input comes
        // back as the same object, not a copy.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (bitmapWidth == bitmapHeight)
            return bitmap;
        else if (bitmapWidth < bitmapHeight) {
            // For a 300x500 input, the crop starts at y = (500-300)/2 = 100 and keeps 300x300.
            int topYCrop = (bitmapHeight - bitmapWidth) / 2;

            return Bitmap.createBitmap(bitmap, 0, topYCrop, bitmapWidth, bitmapWidth);
        } else {
            int leftXCroop = (bitmapWidth - bitmapHeight) / 2;
            return Bitmap.createBitmap(bitmap, leftXCroop, 0, bitmapHeight, bitmapHeight);
        }
    }

    // 전달 받은 비트맵 이미지를 scaleW : scaleH 비율 크기로 조정하여 중앙의 영역 리턴
    public static Bitmap getScaledBitmap(Bitmap bitmap, float scaleW, float scaleH) {
        // Keeps the largest centred region with a scaleW:scaleH shape, without resizing any
        // pixels.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // Picks the side that limits the shape. For a 1000x1000 input at 16:9, 62.5 < 111.1, so
        // the full width is kept with height 1000*9/16 = 562, starting at y = (1000-562)/2 = 219.
        if ((float) bitmapWidth / (float) scaleW < (float) bitmapHeight / (float) scaleH) {
            int topYCroop = (int) ((float) bitmapWidth * (float) scaleH / (float) scaleW);
            int topYCrop = (bitmapHeight - topYCroop) / 2;
            return Bitmap.createBitmap(bitmap, 0, topYCrop, bitmapWidth, topYCroop);
        } else {
            int rightXCroop = (int) ((float) bitmapHeight * (float) scaleW / (float) scaleH);
            int leftXCroop = (bitmapWidth - rightXCroop) / 2;
            return Bitmap.createBitmap(bitmap, leftXCroop, 0, rightXCroop, bitmapHeight);
        }
    }

    // 전달 받은 Bitmap 이미지를 지정한 각도로 회전된 Bitmap 이미지를 리턴
    public static Bitmap rotateBitmap(Bitmap srcBitmap, int degree) {
        // Rotates about the origin over the whole bitmap, with filtering on. createBitmap places
        // the result so that nothing is cut off, so a 90 or 270 degree turn swaps width and
        // height.
        int bitmapWidth = srcBitmap.getWidth();
        int bitmapHeight = srcBitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        return Bitmap.createBitmap(srcBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

    // 전달 받은 문자열로 비트맵을 생성해서 리턴
    public static Bitmap getBitmapFromString(Context con, String srcString, int fontSize, int fontColor) {
        // Uses a right margin of 4, turned into device pixels by DataManager, as the default for
        // the overload below.
        return getBitmapFromString(con, srcString, fontSize, fontColor,
                DataManager.getInstance().getResizeValueFromDeviceScale(4, con.getResources().getDisplayMetrics()));
    }

    // 전달 받은 문자열로 오른쪽 여백을 지정한 비트맵을 생성해서 리턴
    public static Bitmap getBitmapFromString(Context con, String srcString, int fontSize, int fontColor, int rightMarginSize) {
        // Renders one line of bold text into a transparent ARGB_8888 bitmap that is exactly as
        // wide as the text plus rightMarginSize.
        Paint paint = new Paint();

        DataManager.getInstance().setTextFontSize(con, paint, fontSize);
        paint.setColor(fontColor);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        // 일단 배경용 비트맵.. 사각형 크기를 알아내기 위한 적당한 크기의 비트맵
        Rect rt = new Rect();
        // Measures a fixed 64-character sample of Latin letters, digits and two escaped
        // characters. The resulting height and bottom are the same for any string in this font, so
        // bitmaps made from different strings share one height and one baseline.
        paint.getTextBounds("aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ1234567890\ud653\ucf5c", 0, 64, rt);
        int height = rt.height();
        int bottom = rt.bottom;

        // 두번째는 출력할 문구를 한 줄에 보여줄때 필요한 픽셀 크기를 계산
        paint.getTextBounds(srcString, 0, srcString.length(), rt);

        // The height is the sample height plus 1 scaled pixel, and the width comes from the bounds
        // of srcString alone. An empty srcString gives zero text width, so the bitmap is only as
        // wide as the margin.
        Bitmap bitmap = Bitmap.createBitmap(rt.width() + rightMarginSize, height + DataManager.getInstance().getResizeValueFromDeviceScale(1, con.getResources().getDisplayMetrics()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // rt.bottom is how far the sample reaches below the baseline, so a baseline at height -
        // bottom leaves room for descenders. For example, bounds of top -30 and bottom 8 give a
        // height of 38 and a baseline at y = 30.
        canvas.drawText(srcString, 0, height - bottom, paint);

        return bitmap;
    }

    // 전달 받은 문자열을 배경색 적용된 둥근 모서리 비트맵을 생성해서 리턴
    public static Bitmap getRoundRectBitmapFromString(Context con, String srcString, int textColor, int backgroundColor, int edgeSize) {
        // ml insets the rounded rectangle from the bitmap edges, and widthMargin and heightMargin
        // pad the text inside it. All four are device-scaled through DataManager, and the font
        // size is fixed at 14 through setTextFontSize.
        int ml = DataManager.getInstance().getResizeValueFromDeviceScale(2, con.getResources().getDisplayMetrics());
        int cornerRadiusValue = DataManager.getInstance().getResizeValueFromDeviceScale(16, con.getResources().getDisplayMetrics());
        int widthMargin = DataManager.getInstance().getResizeValueFromDeviceScale(13, con.getResources().getDisplayMetrics());
        int heightMargin = DataManager.getInstance().getResizeValueFromDeviceScale(6, con.getResources().getDisplayMetrics());

        Paint textPaint = new Paint();
        DataManager.getInstance().setTextFontSize(con, textPaint, 14);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        Paint backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        // 일단 배경용 비트맵.. 사각형 크기를 알아내기 위한 적당한 크기의 비트맵
        Rect rt = new Rect();
        // Uses the same fixed sample measurement as getBitmapFromString, so every label has the
        // same height whatever its text.
        textPaint.getTextBounds("aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ1234567890\ud653\ucf5c", 0, 64, rt);
        int height = rt.height();
        int bottom = rt.bottom;

        // 두번째는 출력할 문구를 한 줄에 보여줄때 필요한 픽셀 크기를 계산
        textPaint.getTextBounds(srcString, 0, srcString.length(), rt);

        int width = rt.width() + widthMargin * 2;
        // Total width is text width + 2*widthMargin + 2*ml. Total height is sample height +
        // 2*heightMargin + 2*ml.
        Bitmap bitmap = Bitmap.createBitmap(width + ml * 2, height + heightMargin * 2 + ml * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        RectF rectF = new RectF(ml, ml, bitmap.getWidth() - ml, bitmap.getHeight() - ml);
        canvas.drawRoundRect(rectF, cornerRadiusValue, cornerRadiusValue, backgroundPaint);
        // The text starts just inside the padding. Its baseline sits heightMargin below the inset,
        // offset by height - bottom as in getBitmapFromString.
        canvas.drawText(srcString, ml + widthMargin, ml + heightMargin + height - bottom, textPaint);

        return bitmap;
    }

    // 전달 받은 비트맵 이미지의 정중앙 정원 모양으로 잘라낸 이미지 리턴
    public static Bitmap getCircleBitmap(Bitmap srcBitmap) {
        // radius holds the shorter side, so it is the circle's diameter. For a 400x300 input it is
        // 300, the source square starts at x = 50, and the circle is centred at (150, 150) with
        // radius 150.
        int bitmapWidth = srcBitmap.getWidth();
        int bitmapHeight = srcBitmap.getHeight();
        int widthLight = bitmapWidth;
        int heightLight = bitmapHeight;
        int radius = Math.min(widthLight, heightLight);
        int left = (bitmapWidth - radius) / 2;
        int top = (bitmapHeight - radius) / 2;

        Rect srcRect = new Rect(left, top, left + radius, top + radius);
        Rect destRect = new Rect(0, 0, radius, radius);

        bitmapWidth = radius;
        bitmapHeight = radius;

        Bitmap circleBitmap;
        circleBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        // 바탕속 칠하기
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        int x = bitmapWidth / 2;
        int y = bitmapHeight / 2;
        // The circle's colour does not matter, only its coverage. With SRC_IN, the bitmap drawn
        // next keeps only the pixels where the circle was painted, with anti-aliased edges, and
        // everything else stays transparent.
        canvas.drawCircle(x, y, x, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBitmap, srcRect, destRect, paint);

        return circleBitmap;
    }

    // 전달 받은 비트맵 이미지에 Color 값 오버레이 후 리턴.
    public static Bitmap createColorOverlayBitmap(Bitmap srcBitmap, int color) {
        // LightingColorFilter with an add of 0 multiplies each RGB channel by the matching channel
        // of color divided by 255, and leaves alpha alone. For example, 0xFF0000 keeps red and
        // zeroes green and blue, and 0xFFFFFF leaves the image unchanged.
        Paint brush = new Paint();
        brush.setColorFilter(new LightingColorFilter(color, 0));
        Bitmap selected = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(selected);
        canvas.drawBitmap(srcBitmap, 0, 0, brush);
        return selected;

    }

    // 전달받은 srcBitmap 중앙의 정사각형 영역을 scalingFactor 배 크기의 원 배경 중앙에 합쳐서 만든 Bitmap 리턴
    public static Bitmap createCircleBackgroundBitmap(Bitmap srcBitmap, float scalingFactor, int iconBackColor) {
        // Like getCircleBitmap, radius first holds the shorter side and then becomes the size of
        // the output square.
        int bitmapWidth = srcBitmap.getWidth();
        int bitmapHeight = srcBitmap.getHeight();
        int widthLight = bitmapWidth;
        int heightLight = bitmapHeight;
        int radius = Math.min(widthLight, heightLight);
        int left = (bitmapWidth - radius) / 2;
        int top = (bitmapHeight - radius) / 2;

        Rect srcRect = new Rect(left, top, left + radius, top + radius);
        int srcSize = radius;
        // The compound assignment truncates back to int. A 200x100 source with factor 1.5 gives
        // srcSize 100 and an output of 150x150.
        radius *= scalingFactor;

        Bitmap circleBitmap;
        circleBitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        // 바탕속 칠하기
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(iconBackColor);
        int x = (int) (radius / 2.0f);
        int y = (int) (radius / 2.0f);
        canvas.drawCircle(x, y, x, paint);

        // Centres the unscaled source square on the circle, so for the 150x150 case above it lands
        // at (25, 25) to (125, 125).
        left = (circleBitmap.getWidth() - srcSize) / 2;
        top = (circleBitmap.getHeight() - srcSize) / 2;
        Rect destRect = new Rect(left, top, left + srcSize, top + srcSize);

        // The null paint draws with no mask, so the square is copied as is over the circle rather
        // than clipped to it.
        canvas.drawBitmap(srcBitmap, srcRect, destRect, null);

        return circleBitmap;
    }

    // 전달받은 bitmap에서 직각 부분을 cornersRadiusRate 기준으로 둥근모서리로 변환하여 생성해서 리턴(Square->Round)
    public static Bitmap getSquareRoundBitmap(Bitmap srcBitmap, float cornersRadiusRate) {
        // 1. 직각 비트맵을 사각형 영역만 잘라냄
        int width = srcBitmap.getWidth();
        // Crops the centred square, exactly as getSquareBitmap does, then masks it to a rounded
        // square.
        int height = srcBitmap.getHeight();
        int shortLen = Math.min(width, height);

        int left = (width - shortLen) / 2;
        int top = (height - shortLen) / 2;

        Rect rSrc = new Rect(left, top, (left + shortLen), (top + shortLen));
        Rect rDest = new Rect(0, 0, shortLen, shortLen);

        Bitmap finalBitmap = Bitmap.createBitmap(shortLen, shortLen, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff424242);
        final RectF rectF = new RectF(rDest);
        // The corner radius is a fraction of the side. A 200px square with rate 0.1 gets 20px
        // corners, and a rate of 0.5 turns the square into a circle.
        float roundPx = shortLen * cornersRadiusRate;
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // 바탕속 칠했던 paint 속성 변경
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBitmap, rSrc, rDest, paint);

        return finalBitmap;
    }

    // 전달 받은 Bitmap 이미지를 blurRadius만큼 블러 처리한 뒤 그 위에 color 값을 덮어 그린 Bitmap 리턴
    public static Bitmap getBlurBitmap(Context context, Bitmap srcbitmap, int color, int blurRadius) {
        // The copy keeps the source config and is mutable, so it can receive the blurred pixels
        // and then be drawn on. The source bitmap itself is not changed.
        Bitmap dstbitmap = srcbitmap.copy(srcbitmap.getConfig(), true);

        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, srcbitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs, input.getType());
        // The U8_4 element matches 4 bytes per pixel, as in ARGB_8888 bitmaps. ScriptIntrinsicBlur
        // accepts radii above 0 and up to 25.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(blurRadius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(dstbitmap);

        Paint spPaint = new Paint();
        spPaint.setColor(color);
        Canvas canvas = new Canvas(dstbitmap);
        // Fills the whole blurred image with color. A translucent color tints the blur, while an
        // opaque one covers it completely.
        canvas.drawRect(0, 0, dstbitmap.getWidth(), dstbitmap.getHeight(), spPaint);

        return dstbitmap;
    }

    // 전달 받은 Bitmap에서 x0 y0과 x1 y1으로 지정한 사각형 영역의 average intensity값 리턴
    public int getAvgIntensity(Bitmap bitmap, int x0, int y0, int x1, int y1) {
        // Reads the region from (x0, y0) up to but not including (x1, y1). Each pixel's integer
        // mean of R, G and B is summed, and the sum is divided by the pixel count. For one white
        // and one black pixel, the result is (255 + 0) / 2 = 127.
        int avg = 0;
        try {
            // 이미지 픽셀을 읽어 평균 밝기를 구하는 코드
            int width = x1 - x0;
            int height = y1 - y0;
            int buffLength = width * height;
            int[] pixels = new int[buffLength];
            bitmap.getPixels(pixels, 0, width, x0, y0, width, height);
            int r = 0;
            int g = 0;
            int b = 0;
            int intensity = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    r = (pixels[y * width + x] >> 16) & 0xFF;
                    g = (pixels[y * width + x] >> 8) & 0xFF;
                    b = pixels[y * width + x] & 0xFF;
                    intensity += (r + g + b) / 3;
                }
            }
            // A zero-area region divides by zero here. That case, and a region outside the bitmap,
            // lands in the catch, which returns 0.
            avg = intensity / buffLength;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return avg;
    }

    // 전달 받은 Bitmap 이미지의 파란색 값을 투명도로 하는 검은색 Bitmap으로 변경해서 리턴
    public static Bitmap getTransparentBlueBitmap(Bitmap filteringBitmap) {
        // Turns the blue channel into a black alpha mask. For example, a pixel of 0xFF3366CC has
        // blue 0xCC and becomes 0xCC000000, so opaque blue areas stay visible and areas without
        // blue become transparent.
        int width = filteringBitmap.getWidth();
        int height = filteringBitmap.getHeight();
        int whColorCount = width * height;
        int[] intPixelArray = new int[whColorCount];
        filteringBitmap.getPixels(intPixelArray, 0, width, 0, 0, width, height);
        for (int i = 0; i < whColorCount; i++) {
            int blu = 0xFF & intPixelArray[i];

            int alpha = Math.min(255, blu);
            // Formats alpha as two hex digits and appends six zeros, giving a #AARRGGBB string
            // that parseColor reads as black at that alpha.
            intPixelArray[i] = Color.parseColor("#" + String.format("%02X", alpha) + "000000");
        }
        return Bitmap.createBitmap(intPixelArray, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }

    // 전달 받은 Bitmap 이미지를 저장경로와 파일명(확장자 명 포함) 그리고 포맷값을 전달받아서 파일저장
    public static void saveFileFromBitmap(Bitmap bitmap, String saveFileName, Bitmap.CompressFormat format) {
        // Writes at quality 100 to the given path. The stream is closed in finally even when
        // compress throws, and an IOException is only printed.
        try {
            FileOutputStream out = new FileOutputStream(saveFileName);
            try {
                bitmap.compress(format, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 서버이미지 URL 문자열을 전달받아서 Bitmap 이미지를 리턴
    public Bitmap getServerImageBitmap(String imgURL) {
        // Downloads and decodes on the calling thread. On Android's main thread the network call
        // throws NetworkOnMainThreadException, and the catch turns that into a null return. Null
        // is also returned when the stream cannot be decoded.
        Bitmap bitmap = null;
        try {
            URL url = new URL(imgURL);
            bitmap = BitmapFactory.decodeStream(url.openStream());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    // 전달큰 Asset 경로에 있는 이미지 얻어 Bitampe 이미지 리턴
    public static Bitmap getBitmapFromAssetsFile(AssetManager assetManager, String filePath) {
        // Returns null when the asset cannot be opened or decoded.
        Bitmap bitmapRet = null;
        try {
            bitmapRet = BitmapFactory.decodeStream(assetManager.open(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmapRet;
    }

    // 전달큰 Asset 경로에 있는 이미지 얻어 Bitampe 이미지 리턴
    public Bitmap getScaleBitmapFromAssetsFile(AssetManager assetManager, String filePath, int width, int height) {
        // Scales to exactly width x height, so the aspect ratio can change. When the decode
        // returns null, the scaling call throws and the catch returns null.
        Bitmap bitmapRet = null;
        try {
            bitmapRet = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(
                    assetManager.open(filePath)), width, height, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapRet;
    }

    // 전달 받은 Bitmap 이미지를 Base64로 인코딩
    public static String scaledEncodingBase64(Bitmap originBitmap, int maxSize, int imageQuality) {

        // A null bitmap gives an empty string without encoding anything.
        if (originBitmap == null)
            return "";
        try {
            int width = originBitmap.getWidth();
            int height = originBitmap.getHeight();
            // 가로 세로 비율 비교 큰 쪽을 기준으로 maxSize 사이즈로 resize
            if (width >= height) {
                if (width > maxSize) {
                    int bitmapWidth = maxSize;
                    int bitmapHeight = maxSize * height / width;
                    originBitmap = Bitmap.createScaledBitmap(originBitmap, bitmapWidth, bitmapHeight, true);
                }
            } else {
                if (height > maxSize) {
                    int bitmapWidth = maxSize * width / height;
                    int bitmapHeight = maxSize;
                    originBitmap = Bitmap.createScaledBitmap(originBitmap, bitmapWidth, bitmapHeight, true);
                }
            }
        } catch (Exception e) {
            // 크기 조정에 실패하면 원본 이미지로 그냥 진행.
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Always encodes as JPEG at imageQuality, whatever the source format, so any transparency
        // is lost.
        originBitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, baos);
        byte[] imageBytes = baos.toByteArray();

        // Base64.DEFAULT inserts line breaks into long output.
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    // EXIF Orientation 값을 회전각으로 변환 : 일반적으로 카메라로 사진을 찍을 때 회전 정보는 EXIF 정보에 기록되어 피사체가 누워서 나오게 된다
    public static int exifOrientationToDegrees(int exifOrientation) {
        // Mirrored and transposed orientations, like any other value, fall through to 0, so they
        // are returned unrotated.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
