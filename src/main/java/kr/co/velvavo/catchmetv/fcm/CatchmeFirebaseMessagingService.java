/*
 * Turns Firebase Cloud Messaging data payloads into system notifications that open MainActivity.
 * onMessageReceived copies the payload keys into a PushNotificationInfo and hands it to
 * sendNotification only when a "contents" value is present. sendNotification builds the item
 * notification. It tries a picture style by downloading the image URL and falls back to a big-text
 * style. On Android N and later it also posts a group summary under the fixed id 999. Notification
 * ids and intent actions both come from createNotificationID, which reads the current time of day.
 */
package kr.co.velvavo.catchmetv.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.activity.MainActivity;
import kr.co.velvavo.catchmetv.common.CommonConst;

public class CatchmeFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Holds one message's values as read from the data map; each field stays null when its key is
     * missing from the payload.
     */
    private static class PushNotificationInfo {
        private String mTypeID;

        private String mTicker;
        private String mSummary;
        private String mContents;
        private String mImageUrl;

        private String mMaterialID;
        private String mAssetID;
        private String mUserID;
    }

    /**
     * Only defers to the base class; the new token is not stored or sent anywhere in this class.
     */
    @Override
    public void onNewToken(String token) {
        // 토큰이 갱신될 때마다 호출된다.
        // 앱이 삭제후 다시 설치 또는 캐시 데이터를 정리하는 경우이거나 토큰이 만료되었을떄 갱신되는 토큰을 받기 위해 사용된다.
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // FCM 을 통한 푸시 이벤트
        super.onMessageReceived(remoteMessage);

        // Only the data part of the message is read; any notification part of the message is not
        // used here.
        Map<String, String> data = remoteMessage.getData();

        PushNotificationInfo pushNotificationInfo = new PushNotificationInfo();
        pushNotificationInfo.mTypeID = data.get("alram_tp");
        pushNotificationInfo.mTicker = data.get("ticker");
        pushNotificationInfo.mSummary = data.get("summary");
        pushNotificationInfo.mContents = data.get("contents");

        // 팔로워 -> 구독자
        if (pushNotificationInfo.mContents != null) {
            pushNotificationInfo.mContents = pushNotificationInfo.mContents.replace("팔로워", "구독자");
        }

        pushNotificationInfo.mImageUrl = data.get("image");

        pushNotificationInfo.mMaterialID = data.get("mtrl_id");
        pushNotificationInfo.mAssetID = data.get("asset_id");
        pushNotificationInfo.mUserID = data.get("reg_user_id");

        // A message without a "contents" key yields no notification at all, even though its other
        // fields were already parsed.
        if (pushNotificationInfo.mContents != null) {
            sendNotification(pushNotificationInfo);
        }
    }

    private void sendNotification(PushNotificationInfo pushNotificationInfo) {

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        // The intent action is the time in milliseconds, so FLAG_CANCEL_CURRENT does not cancel
        // notifications already shown; the item (request code 0) and its summary (request code 1)
        // may get the same action, so their request codes differ.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, getNotificationIntent(pushNotificationInfo), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Every item uses the same channel id and group key as the summary built below, which is
        // what lets Android N and later bundle them. The vibration pattern waits 0 ms, then
        // vibrates for 500 ms.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "CATCHME_CHANNEL_DEFAULT")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(pushNotificationInfo.mContents)
                .setTicker(pushNotificationInfo.mTicker)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setGroup("kr.co.velvavo.catchmetv.notification")
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[] { 0, 500 });

        // A missing or empty image URL goes straight to the text style. A URL that fails to load
        // or decode falls back to the same text style, so the summary line and contents are shown
        // either way.
        if (pushNotificationInfo.mImageUrl != null && !pushNotificationInfo.mImageUrl.equals("")) {
            if (!setBigPictureStyle(builder, pushNotificationInfo.mSummary, pushNotificationInfo.mImageUrl)) {
                setBigTextStyle(builder, pushNotificationInfo.mSummary, pushNotificationInfo.mContents);
            }
        } else {
            setBigTextStyle(builder, pushNotificationInfo.mSummary, pushNotificationInfo.mContents);
        }

        if (notificationManager != null) {

            // android 24 이상 그룹으로 통합한다.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Request code 1 keeps this PendingIntent apart from the item's request code 0.
                // Its intent carries only the notification-list type, so tapping the summary opens
                // the list rather than one item.
                PendingIntent contentIntent2 = PendingIntent.getActivity(this, 1, getNotificationIntentGroup(), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(this, "CATCHME_CHANNEL_DEFAULT")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(pushNotificationInfo.mContents)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent2)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setGroup("kr.co.velvavo.catchmetv.notification")
                        .setGroupSummary(true);

                // The item is posted before the summary. The summary's fixed id 999 makes each new
                // message replace the previous summary instead of adding another.
                notificationManager.notify(createNotificationID(), builder.build());
                notificationManager.notify(999, summaryBuilder.build());
            } else {
                // Below Android N no summary is posted, so each message stands alone under its own
                // time-based id.
                notificationManager.notify(createNotificationID(), builder.build());
            }
        }
    }

    /**
     * Builds an id from the time of day as hours, minutes, seconds and milliseconds. For
     * 13:05:07.042 the text "130507042" parses to 130507042, and the largest value, 235959999,
     * still fits in an int. Two calls in the same millisecond return the same id, and the same
     * time of day on another day gives the same id again.
     */
    private int createNotificationID() {
        Date now = new Date();
        return Integer.parseInt(new SimpleDateFormat("HHmmssSSS", Locale.getDefault()).format(now));
    }

    private void setBigTextStyle(NotificationCompat.Builder builder, String summary, String contents) {

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(getString(R.string.app_name));
        bigTextStyle.setSummaryText(summary);
        bigTextStyle.bigText(contents);

        builder.setStyle(bigTextStyle);
    }

    /**
     * Downloads and decodes the image on the calling thread. Returns false when the URL cannot be
     * opened or read or the stream does not decode; in that case the builder's style is left
     * untouched so the caller can set another.
     */
    private boolean setBigPictureStyle(NotificationCompat.Builder builder, String summary, String imageUrl) {

        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream((InputStream) new URL(imageUrl).getContent());
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bitmap == null) {
            return false;
        }

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(getString(R.string.app_name));
        bigPictureStyle.setSummaryText(summary);
        bigPictureStyle.bigPicture(bitmap);

        builder.setStyle(bigPictureStyle);
        return true;
    }

    /**
     * The four extras carry the message's type and ids for MainActivity, and any of them may be
     * null when the payload lacked that key.
     */
    private Intent getNotificationIntent(PushNotificationInfo pushNotificationInfo) {

        Intent intent = new Intent(this, MainActivity.class);

        intent.putExtra("TYPE_ID", pushNotificationInfo.mTypeID);
        intent.putExtra("MATERIAL_ID", pushNotificationInfo.mMaterialID);
        intent.putExtra("ASSET_ID", pushNotificationInfo.mAssetID);
        intent.putExtra("USER_ID", pushNotificationInfo.mUserID);

        intent.setAction(String.valueOf(createNotificationID()));

        return intent;
    }

    /**
     * Used only for the group summary. Its intent carries no message ids, only the
     * notification-list type.
     */
    private Intent getNotificationIntentGroup() {

        Intent intent = new Intent(this, MainActivity.class);

        intent.putExtra("TYPE_ID", CommonConst.NotificationType.ntNotificationList.getValue());

        intent.setAction(String.valueOf(createNotificationID()));

        return intent;
    }
}
