/*
 * Runs a foreground service that takes upload requests from start intents, queues them and sends
 * each to the server through a chain of asynchronous HTTP tasks. A new upload first asks for
 * upload identifiers; a video then sends its file, posts archive metadata and then base metadata,
 * while an image goes straight from the identifier reply to base metadata. A modify request skips
 * to base metadata. Each task's listener starts the next step, and a failure or the last reply
 * ends the upload through finishUpload, which posts a result notification, clears the current
 * request and takes the next one from the queue. The queue, the current request, the shared
 * notification builder and the last started task are the state all steps share, and an empty queue
 * stops the service.
 */
package kr.co.velvavo.catchmetv.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.RingtoneManager
import android.os.AsyncTask
import android.os.IBinder
import androidx.core.app.NotificationCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.activity.MainActivity
import kr.co.velvavo.catchmetv.asynctask.FileUploadRequestTask
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.broadcast.UploadBroadcastReceiver
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonLibBitmap
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.request.ContentsUploadRequest

/**
 * Runs queued uploads one at a time. A non-null uploadRequestInfo means one is in progress; it is
 * cleared by finishUpload, on the final metadata reply or a failed step, which then starts the next one.
 */
class ContentsUploadService : Service() {

    /**
     * Built from the time of day as HHmmssSSS, so 13:45:07.123 gives 134507123; the largest value,
     * 235959999, still fits in an Int. The same id is used for the foreground notification, the
     * cancel action's extra and the final cancel.
     */
    private var notificationID:Int = 0
    /**
     * Created once in onCreate and reused for every queued upload; it is also handed to the file
     * upload task, which updates the same notification.
     */
    private var builder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager?=null
    
    private var uploadRequestInfo: ContentsUploadRequest? = null

    /**
     * First in, first out: onStartCommand offers to the tail and doUpload polls from the head.
     */
    private val uploadManager: Queue<ContentsUploadRequest> = LinkedList<ContentsUploadRequest>()

    // request
    private var progressTask: AsyncTask<String, Int, String>? = null
    /**
     * All listeners are built once in setEventListener; each task receives one when it is
     * constructed, so they must exist before the first task starts.
     */
    private var uploadIDRequestTaskTaskListener: HttpRequestTask.HttpRequestTaskListener? = null
    private var fileUploadRequestTaskListener: FileUploadRequestTask.FileUploadRequestTaskListener? = null
    private var dataUploadRequestTaskListener: HttpRequestTask.HttpRequestTaskListener? = null
    private var dataUploadArchiveRequestTaskListener: HttpRequestTask.HttpRequestTaskListener? = null

    companion object {
        /**
         * Extra key under which callers put the serialized ContentsUploadRequest read in
         * onStartCommand.
         */
        const val UPLOAD_REQUEST_INFO:String = "UPLOAD_REQUEST_INFO"
    }

    override fun onCreate() {
        super.onCreate()
        notificationID = SimpleDateFormat("HHmmssSSS", Locale.getDefault()).format(Date()).toInt()
        val broadcastIntent = Intent(this, UploadBroadcastReceiver::class.java)
        broadcastIntent.putExtra("NOTIFICATION_ID", notificationID)
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single broadcast PendingIntent for this
        // receiver, with its extras replaced by the current notification id.
        val actionIntent = PendingIntent.getBroadcast(this, 0, broadcastIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val actionAction = NotificationCompat.Action.Builder(R.drawable.ic_launcher, getString(R.string.menu_upload_cancel), actionIntent).build()

        notificationManager = (this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        builder = NotificationCompat.Builder(this, "CATCHME_CHANNEL_UPLOAD")
        builder?.addAction(actionAction)

        // Runs in onCreate, before any onStartCommand, so the first task never gets a null
        // listener.
        setEventListener()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start command adds one request. Requests are never merged or deduplicated, so the
        // same request sent twice is uploaded twice.
        // A sticky restart brings a null intent and adds nothing.
        val uploadRequest = intent?.getSerializableExtra(UPLOAD_REQUEST_INFO) as? ContentsUploadRequest

        uploadRequest?.let { uploadManager.offer(it) } // 업로드 추가
        doUpload()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The count is the queue size after doUpload has polled the current request, so it counts only
     * requests still waiting: two queued gives upload_more_task with 2, none gives
     * upload_last_task. It changes only the builder; callers must notify or build it themselves.
     */
    private fun refreshNotificationWaitingCount() {
        val waiting: Int = uploadManager.size

        // 대기 상태 텍스트 변경
        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(uploadRequestInfo?.mTitle)
        if (waiting > 0) {
            style.bigText(getString(R.string.upload_more_task, waiting))
        } else {
            style.bigText(getString(R.string.upload_last_task))
        }

        builder?.setStyle(style)
    }

    /**
     * When an upload is running this only refreshes the waiting count. When idle it takes the next
     * request, or stops the service if the queue is empty.
     */
    private fun doUpload() // 업로드 동작
    {
        // 동작 하지 않는 경우
        if (uploadRequestInfo == null) {
            // 요청 건이 있을 경우만 동작 처리
            if (uploadManager.peek() != null) {
                uploadRequestInfo = uploadManager.poll()
                refreshNotificationWaitingCount()
                createUploadingNotification()

                // 이벤트 태그 처리
                if (uploadRequestInfo?.mIsEvent ==true) {
                    // A null tag becomes empty, a non-empty tag gets a trailing comma, then the
                    // separator and event tag are appended, so a tag of "a" becomes "a," plus
                    // separator plus event tag.
                    if (uploadRequestInfo?.mTag == null) uploadRequestInfo?.mTag = "" else if (uploadRequestInfo?.mTag != "") uploadRequestInfo?.mTag += ","
                    uploadRequestInfo?.mTag = uploadRequestInfo?.mTag + getString(R.string.tag_separator) + uploadRequestInfo?.mEventTag
                }

                // Only an explicit false starts from the identifier request; true or null goes
                // straight to the base metadata step.
                if (uploadRequestInfo?.mIsModify == false) {
                    uploadContents()
                } else {
                    uploadMetaData(false)
                }
            } else {
                stopService()
            }
        }
        refreshNotificationWaitingCount()
        // A running upload's notification shows the new waiting count at once.
        if (uploadRequestInfo != null) notificationManager?.notify(notificationID, builder?.build())
    }

    /**
     * Configures the shared builder for the current request and promotes the service to the
     * foreground with it.
     */
    private fun createUploadingNotification() {
        if (builder != null) {

            builder?.setPriority(Notification.PRIORITY_MAX)
            builder?.setColor(getColor(R.color.main_theme_red))
            builder?.setCategory(NotificationCompat.CATEGORY_PROGRESS)

            builder?.setSmallIcon(R.drawable.anim_icon_upload)
            builder?.setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.ic_launcher))
            builder?.setContentTitle(uploadRequestInfo?.mTitle)
            builder?.setWhen(System.currentTimeMillis())
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            builder?.setSound(uri)
            builder?.setVibrate(longArrayOf(0, 500))
            // A new upload shows an indeterminate bar; a modification shows a determinate bar at 0
            // of 100. A null modify flag counts as new.
            builder?.setProgress(100, 0, !(uploadRequestInfo?.mIsModify ?:false))
            // Sound and vibration play only when the notification is first shown, not on each
            // later notify from doUpload or the file task.
            builder?.setOnlyAlertOnce(true)
            builder?.setAutoCancel(false)
            builder?.setOngoing(true)
        }
        startForeground(notificationID, builder?.build())
    }

    /**
     * Must run while uploadRequestInfo is still set, since the text, title and tap intent all read
     * it. It posts a separate, dismissable notification instead of changing the progress one.
     */
    private fun createCompleteNotification(isOk: Boolean) {
        val description: String?
        description = if (isOk) {
            if (uploadRequestInfo?.mIsModify == false) getString(R.string.complete_contents_upload) else getString(
                R.string.complete_contents_modify
            )
        } else {
            if (uploadRequestInfo?.mIsModify == false) getString(R.string.error_upload) else getString(
                R.string.error_modify_contents
            )
        }
        // Shadows the field with a fresh time-based id, so each result stays as its own
        // notification.
        val notificationID =
            SimpleDateFormat("HHmmssSSS", Locale.getDefault()).format(Date()).toInt()

        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(uploadRequestInfo?.mTitle)
        style.bigText(description)

        val intent = getNotificationIntent(notificationID)
        // getNotificationIntent sets the action to this id; intents with different actions are
        // distinct, so FLAG_CANCEL_CURRENT with request code 0 replaces only an intent for the
        // same id.
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(this, "CATCHME_CHANNEL_UPLOAD")
        builder.setPriority(Notification.PRIORITY_MAX)
        builder.setColor(getColor(R.color.main_theme_red))
        builder.setSmallIcon(R.drawable.ic_launcher)
        builder.setContentTitle(description)
        builder.setContentText(uploadRequestInfo?.mTitle)
        builder.setWhen(System.currentTimeMillis())
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        builder.setSound(uri)
        builder.setVibrate(longArrayOf(0, 500))
        builder.setAutoCancel(true)
        builder.setStyle(style)
        builder.setContentIntent(pendingIntent)
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(notificationID, builder.build())
    }

    /**
     * A new video opens with ntNewFollow; a modified video, a video with a null modify flag, or
     * any image opens with ntContentsLike.
     */
    private fun getNotificationIntent(id: Int): Intent {
        val intent = Intent(this, MainActivity::class.java)
        if (uploadRequestInfo?.mIsVideoUpload == true) {
            if (uploadRequestInfo?.mIsModify == false) intent.putExtra(
                "TYPE_ID",
                CommonConst.NotificationType.ntNewFollow.value
            ) else intent.putExtra(
                "TYPE_ID",
                CommonConst.NotificationType.ntContentsLike.value
            )
        } else {
            intent.putExtra(
                "TYPE_ID",
                CommonConst.NotificationType.ntContentsLike.value
            )
        }
        intent.putExtra("MATERIAL_ID", uploadRequestInfo?.mMaterialID)
        intent.putExtra("ASSET_ID", uploadRequestInfo?.mAssetID)
        intent.putExtra("USER_ID", uploadRequestInfo?.mUserID)
        // Makes each result's intent distinct for PendingIntent matching, which ignores extras.
        intent.action = id.toString()
        return intent
    }

    private fun setEventListener()
    {
        fileUploadRequestTaskListener = FileUploadRequestTask.FileUploadRequestTaskListener{
                isError: Boolean, isFinished: Boolean, message: String? ->
            if (!isError && isFinished)
            {
                // Only a finished, error-free file upload continues to the archive metadata step.
                uploadMetaData(true)
            } else {
                // Any other callback, whether an error or one not yet finished, ends the current
                // upload as failed.
                finishUpload(false)
            }
        }

        // 0. 콘텐츠 업로드시 콘텐츠 업로드 인증 요청
        uploadIDRequestTaskTaskListener = HttpRequestTask.HttpRequestTaskListener{ isError, isFinished, responseContent, message ->
            if (!isError && isFinished) {
                // 업로드 성공한경우 파일업로드로 넘어간다.
                uploadFile(responseContent)
            } else {
                finishUpload(false)
            }
        }

        // 1.3 메타데이터 업로드 요청 (아카이브)
        dataUploadArchiveRequestTaskListener = HttpRequestTask.HttpRequestTaskListener { isError, isFinished, responseContent, message ->
            if (!isError && isFinished) {
                // Catches exceptions thrown while uploadMetaData prepares the request, such as
                // reading the image, before any task is started.
                try {
                    // 1.4 메타데이터 업로드 요청
                    uploadMetaData(false) // 이후 리스너로 이동
                } catch (e: Exception) {
                    finishUpload(false)
                }
            } else {
                finishUpload(false)
            }
        }

        // 3. 업로드 완료 처리 후 다음 업로드 진행
        dataUploadRequestTaskListener = HttpRequestTask.HttpRequestTaskListener { isError, isFinished, responseContent, message ->
            finishUpload(isFinished && !isError)
        }
    }

    /**
     * Order matters: the notification reads the current request before it is cleared, and clearing
     * it lets doUpload take the next one.
     */
    private fun finishUpload(isOk: Boolean) {
        // 결과 알림을 보낸다.
        createCompleteNotification(isOk)
        uploadRequestInfo = null
        doUpload()
    }

    /**
     * Runs the service's own teardown before the framework's stopService.
     */
    override fun stopService(name: Intent?): Boolean {
        stopService()
        return super.stopService(name)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The teardown also runs here, so an external stop still cancels the last task and the
        // notification.
        stopService()
    }

    private fun stopService() {
        // Only the most recently started task is held, so only it is cancelled, with interruption.
        progressTask?.cancel(true)
        stopForeground(true)
        stopSelf()

        notificationManager?.cancel(notificationID)
    }

    // 0. 콘텐츠 업로드시 콘텐츠 업로드 인증 요청
    private fun uploadContents()
    {
        // 업로드 대상 미디어 인증 요청
        val uploadIDRequestURI = CommonFilePath.getInstance().contentsUploadCertificationURI

        // 미디어 유형  (V: 동영상, G: 콘텐츠)
        if (uploadRequestInfo?.mIsVideoUpload == true)
            // The asset type is set before the identifier request body is built.
            uploadRequestInfo?.mAssetType = "V"
        else
            uploadRequestInfo?.mAssetType = "G"

        val xmlContents: String? = uploadRequestInfo?.getUploadIDRequestBodyToXML()
        val uploadIDRequestTask = HttpRequestTask(uploadIDRequestURI, xmlContents, uploadIDRequestTaskTaskListener)
        // Kept so stopService can cancel it.
        progressTask = uploadIDRequestTask
        // Runs on the shared thread pool instead of the default serial executor.
        uploadIDRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    // 1. 파일 업로드 실행
    private fun uploadFile(responseContent: String)
    {
        // Any exception while parsing the reply or starting the next step fails this upload and
        // moves on to the next one.
        try {
            val root = CommonXmlLib.getXmlRootNodeFromString(responseContent)
            val dataNode = root.getElementsByTagName("idmultigen").item(0)

            // The identifiers are stored on the request so later steps and the result
            // notification's MATERIAL_ID and ASSET_ID extras carry them.
            var fileNode = CommonXmlLib.getElementsTextContentByString(dataNode, "asset_id")
            uploadRequestInfo?.mAssetID = fileNode
            fileNode = CommonXmlLib.getElementsTextContentByString(dataNode, "mtrl_id")
            uploadRequestInfo?.mMaterialID = fileNode
            fileNode = CommonXmlLib.getElementsTextContentByString(dataNode, "access_path")
            uploadRequestInfo?.mUploadFilePath = fileNode
            fileNode = CommonXmlLib.getElementsTextContentByString(dataNode, "device_id")
            uploadRequestInfo?.mDeviceID = fileNode
            if (uploadRequestInfo?.mIsVideoUpload == true) {
                // Read only for videos; it goes to the file task together with the shared manager,
                // builder and id so the task can update the progress notification.
                val path = CommonXmlLib.getElementsTextContentByString(dataNode, "path")

                // 파일 업로드
                val fileUploadTask =
                    FileUploadRequestTask(
                        CommonFilePath.getInstance().fileUploadURI,
                        uploadRequestInfo?.mLocalFilePath,
                        path,
                        uploadRequestInfo?.mMaterialID,
                        uploadRequestInfo?.mTitle,
                        notificationManager,
                        builder, notificationID,
                        fileUploadRequestTaskListener
                    )
                progressTask = fileUploadTask
                fileUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                // Images have no file step and go straight to base metadata.
                uploadMetaData(false) // 이후 리스너로 이동
            }
        } catch (e: Exception) {
            finishUpload(false)
        }
    }

    // 1.3,1.4 메타데이터 업로드 요청 (아카이브 or 업로드)
    private fun uploadMetaData(isArchive: Boolean) {
        // 메타데이터 업로드 URI
        var metaDataUploadURI: String

        // 수정 모드 여부로 URI를 정한다.
        if (uploadRequestInfo?.mIsModify == true) {
            // A modify request uses the modify URI whatever isArchive is; a new upload picks the
            // archive or base URI.
            metaDataUploadURI = CommonFilePath.getInstance().metaDataModifyURI
        } else {
            if (isArchive) metaDataUploadURI =
                CommonFilePath.getInstance().metaDataUploadArchiveURI else metaDataUploadURI =
                CommonFilePath.getInstance().metaDataUploadBaseURI
        }

        // 동영상 업로드 상태처리
        if (uploadRequestInfo?.mIsVideoUpload ==true) {
            // 미디어 유형(V : 동영상, G : 콘텐츠)
            uploadRequestInfo?.mAssetType  = "V"

            // 수정의 경우 NULL처리
            if (uploadRequestInfo?.mIsModify  == true)
                // Status values set here: modify gives null, new video archive gives "00", new
                // video base gives "01", and an image gives "02".
                uploadRequestInfo?.mStatus = null
            else {
                // 아카이브인지 여부
                if (isArchive) {
                    uploadRequestInfo?.mStatus  = "00"
                } else {
                    uploadRequestInfo?.mStatus  = "01"
                }
            }

            //미디어 형식 (MP4, MOV, WMV 등) (신규시에만 들어감)
            if (uploadRequestInfo?.mIsModify == false) {
                val fileName =
                    File(uploadRequestInfo?.mLocalFilePath ?: "").name
                // Takes the text after the last dot: "clip.final.mp4" has it at index 10, giving
                // "mp4". A name with no dot gives -1 and so the whole name.
                val fileExtPos = fileName.lastIndexOf(".")
                uploadRequestInfo?.mMediaType = fileName.substring(fileExtPos + 1)
            }
            uploadRequestInfo?.mMaterialType  = "V01"
        } else {
            // 미디어 유형(V : 동영상, G : 콘텐츠)
            uploadRequestInfo?.mAssetType = "G"
            uploadRequestInfo?.mStatus  = "02"
            // An image takes its material type from the request's POI material type.
            uploadRequestInfo?.mMaterialType = uploadRequestInfo?.mPoiMaterialType

            // 신규 업로드인 경우만 이미지 처리
            if (uploadRequestInfo?.mIsModify  == false) {
                // 방향 값 추출
                val exif = ExifInterface(uploadRequestInfo?.mLocalFilePath ?: "")
                // A file without the tag counts as normal orientation.
                val exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                // 높이 너비 값 추출
                val opts = BitmapFactory.Options()
                // Reads only the dimensions into opts, without decoding pixels.
                opts.inJustDecodeBounds = true
                BitmapFactory.decodeFile(uploadRequestInfo?.mLocalFilePath, opts)
                var nWidth = opts.outWidth
                var nHeight = opts.outHeight

                // 90, 270도 회전시 너비와 높이를 변경해준다.
                if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 || exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    // A 4000x3000 file tagged ROTATE_90 counts as 3000 wide and 4000 tall, so it
                    // is treated as portrait.
                    nWidth = opts.outHeight
                    nHeight = opts.outWidth
                }
                var bmImg: Bitmap?
                bmImg = if (nWidth < nHeight) // 세로 이미지
                {
                    // Portrait images are loaded with 340 and 610; landscape and square images,
                    // since equal sides fail the test, use 1080 and 610.
                    CommonLibBitmap.getBitampFromLocalUri(uploadRequestInfo?.mLocalFilePath, 340, 610)
                } else  // 가로 이미지
                {
                    CommonLibBitmap.getBitampFromLocalUri(uploadRequestInfo?.mLocalFilePath, 1080, 610)
                }

                // 포스터 이미지 Base64 인코딩
                uploadRequestInfo?.mPOIImage = CommonLibBitmap.scaledEncodingBase64(bmImg, 1080, 70)
            }
        }

        // Built only after every field above has been set; the flag is the video choice.
        val xmlContents: String? = uploadRequestInfo?.getUploadMetaDataRequestBodyToXML(uploadRequestInfo?.mIsVideoUpload == true)
        // An archive reply goes to the archive listener, which then calls this again with false; a
        // base reply goes to the final listener.
        if (isArchive) {
            val metaDataUploadTask = HttpRequestTask(metaDataUploadURI, xmlContents, dataUploadArchiveRequestTaskListener)
            progressTask = metaDataUploadTask
            metaDataUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            val metaDataUploadTask = HttpRequestTask(metaDataUploadURI, xmlContents, dataUploadRequestTaskListener)
            progressTask = metaDataUploadTask
            metaDataUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // The service is only started, never bound.
        return null
    }
}
