/*
 * Runs download tasks on their own threads and reacts to their callbacks. Each callback updates
 * the task's stored record by URL and posts a status code through the shared Dispatcher to
 * observers of bound tasks. It also keeps one ongoing progress notification, id 1, that sums all
 * bound tasks. submitTask binds a task in BindingContainer, registers this controller as its
 * listener and starts it; the terminal callbacks and cancelTask unbind it and cancel the
 * notification once nothing is left bound. The callbacks run on each task's thread, while
 * Dispatcher messages are delivered on the Dispatcher's own looper.
 */
package com.caldalin.ring.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.widget.RemoteViews;

import com.caldalin.ring.R;
import com.caldalin.ring.RingApp;
import com.caldalin.ring.database.DownloadDao;
import com.caldalin.ring.dispatch.Dispatcher;
import com.caldalin.ring.download2.BindingContainer;
import com.caldalin.ring.download2.Logger;
import com.caldalin.ring.system.SystemController;
import com.caldalin.ring.ui.activity.DownloadActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

/**
 * 下载控制器
 */
public class DownloadController implements DownloadListener {
    private static final Logger logger = Logger.getLogger("SimpleDLController");

    private static DownloadController instance = null;

    /**
     * Package-visible so DownloadHandler can pass it to the ringtone call.
     */
    RingApp context = null;

    private NotificationManager notificationManager = null;
    /**
     * The single progress notification, built by showNotification and later changed in place by
     * updateProgressNotification. It stays null until the first task starts.
     */
    private Notification notification = null;

    private DownloadDao downloadDao = null;

    private Dispatcher dispatcher = null;
    private DownloadHandler handler = null;

    private DownloadController(RingApp context) {
        this.context = context;

        this.dispatcher = Dispatcher.getInstance();
        this.downloadDao = DownloadDao.getInstance(context);

        this.handler = new DownloadHandler(this);

        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static DownloadController getInstance(RingApp context) {
        if (instance == null) {
            instance = new DownloadController(context);
        }
        return instance;
    }

    private void cancelNotification(int type) {
        notificationManager.cancel(type);
    }

    /**
     * Formats both sizes in decimal units: above 10,000,000 as whole megabytes, above 10,000 as
     * whole kilobytes, otherwise as bytes. For example, 50,000 downloaded of 12,345,678 gives "50K
     * / 12M". Only type 1 updates the view, and it needs the notification to have been built
     * first.
     */
    private void updateProgressNotification(int type, int downloadedSize,
            int totalSize) {
        String downloadedSizeStr = "";
        String totalSizeStr = "";

        if (downloadedSize > 10000000) {
            downloadedSizeStr += downloadedSize / 1000000 + "M";
        } else if (downloadedSize > 10000) {
            downloadedSizeStr += downloadedSize / 1000 + "K";
        } else {
            downloadedSizeStr += downloadedSize + "B";
        }

        if (totalSize > 10000000) {
            totalSizeStr += totalSize / 1000000 + "M";
        } else if (totalSize > 10000) {
            totalSizeStr += totalSize / 1000 + "K";
        } else {
            totalSizeStr += totalSize + "B";
        }

        String progress = downloadedSizeStr + " / " + totalSizeStr;

        if (type == 1) {
            notification.contentView.setTextViewText(R.id.progress_text, progress);
            notification.contentView
                    .setProgressBar(R.id.status_progress, totalSize, downloadedSize, false);
            notificationManager.notify(type, notification);
        }
    }

    /**
     * Builds the progress notification from a custom layout with the app icon and name, and a bar
     * sized to the task's total and set to zero. The notification is flagged as ongoing, and
     * tapping it opens DownloadActivity. Other types show nothing.
     */
    public void showNotification(int type, DownloadTask task) {
        logger.debug("ShowNotification() ---> Enter");

        if (type == 1) {
            RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                    R.layout.notification_download_progress);

            // Modify notification icon & title.
            String appName = context.getResources().getString(
                    R.string.app_name);
            remoteView.setImageViewResource(R.id.status_icon,
                    R.drawable.icon);
            remoteView.setTextViewText(R.id.status_text, appName);

            // Modify download progress.
            remoteView.setProgressBar(R.id.status_progress, task.getTotalSize(), 0, false);

            // Register notification click listener.
            Intent intent = new Intent(context, DownloadActivity.class);
            intent.putExtra("index", 1234);
            PendingIntent pIntent = PendingIntent.getActivity(context, 0,
                    intent, 0);

            // Show notification.
            notification = new Notification();
            notification.contentView = remoteView;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notification.icon = R.drawable.icon;
            notification.contentIntent = pIntent;
            notificationManager.notify(type, notification);
        }

        logger.debug("ShowNotification() ---> Exit");
    }

    @Override
    public void onTaskProgress(DownloadTask task, long count, long filesize) {
        logger.debug("taskProgress() ---> Enter");

        String url = task.getUrl();
        try {
            DownloadRecord recorder = downloadDao.findByUrl(url);
            recorder.status = 1;
            recorder.downloadSize = count;
            downloadDao.update(recorder);
        } catch (Exception e) {
            logger.error("Not find download Recorder!", e);
        }

        // Notify observer the task progress.
        if (BindingContainer.getInstance().hasBinding(url)) {
            Message msg = dispatcher.obtainMessage(2005, task);
            dispatcher.sendMessage(msg);
        }

        // The notification shows the sum over all bound tasks. For example, tasks of 100 and 300
        // bytes with 50 and 150 done show "200B / 400B".
        List tasks = BindingContainer.getInstance().getBindings();
        if (tasks != null && !tasks.isEmpty()) {
            int downloadedSize = 0;
            int totalSize = 0;
            Iterator i = tasks.iterator();
            while (i.hasNext()) {
                DownloadTask t = (DownloadTask) i.next();
                totalSize += t.getTotalSize();
                downloadedSize += t.getDownloadedSize();
            }
            updateProgressNotification(1, downloadedSize, totalSize);
        }

        logger.debug("taskProgress() ---> Exit");
    }

    @Override
    public void onTaskFailed(DownloadTask task, Throwable reason) {
        logger.debug("taskFailed() ---> Enter");

        String url = task.getUrl();

        try {
            DownloadRecord recorder = downloadDao.findByUrl(url);
            recorder.status = 3;
            downloadDao.update(recorder);
        } catch (Exception e) {
            logger.error("Not find Download Record!", e);
        }

        // The binding check must come before removeBinding below, or observers of this task would
        // never get failure code 2006.
        if (BindingContainer.getInstance().hasBinding(url)) {
            Message msg = dispatcher.obtainMessage(2006, task);
            dispatcher.sendMessage(msg);
        }

        BindingContainer.getInstance().removeBinding(task);
        if (BindingContainer.getInstance().getBindings().isEmpty()) {
            cancelNotification(1);
        }

        logger.debug("taskFailed() ---> Exit");
    }

    /**
     * Returns false without starting anything when a task with the same URL is already bound. The
     * listener is set and the binding added before the thread starts, so the task's first callback
     * already finds both.
     */
    public boolean submitTask(DownloadTask task) {
        boolean submitted = false;
        if (BindingContainer.getInstance().hasBinding(task.getUrl())) {
            logger.warn("Download task already running : " + task.getName());
        } else {
            // Listen download status.
            task.setListener(this);

            // Add download task.
            BindingContainer.getInstance().addBinding(task);

            Thread tThread = new Thread(task);
            tThread.start();

            logger.info("Submit download Task OK : " + task.getName());
            submitted = true;
        }
        return submitted;
    }

    @Override
    public void onTaskCanceled(DownloadTask task) {
        logger.debug("taskCanceled() ---> Enter");
        logger.debug("taskCanceled() ---> Exit");
    }

    @Override
    public void onTaskCompleted(DownloadTask task) {
        logger.debug("taskCompleted() ---> Enter");

        String url = task.getUrl();

        try {
            DownloadRecord recorder = downloadDao.findByUrl(url);
            recorder.status = 4;
            downloadDao.update(recorder);

            SystemController.scanFile(context, recorder.filePath);

            // Sends an analytics event named after the record's business type, with the device
            // model. Other types send none.
            if ("00".equalsIgnoreCase(recorder.bizType)) {
                MobclickAgent.onEvent(context, "DOWNLOAD_MUSIC_FREE", Build.MODEL);
            } else if ("11".equalsIgnoreCase(recorder.bizType)) {
                MobclickAgent.onEvent(context, "DOWNLOAD_MUSIC_ANCI", Build.MODEL);
            } else if ("20".equalsIgnoreCase(recorder.bizType)) {
                MobclickAgent.onEvent(context, "DOWNLOAD_MUSIC_BAOYUENEI", Build.MODEL);
            } else if ("21".equalsIgnoreCase(recorder.bizType)) {
                MobclickAgent.onEvent(context, "BUY_5YUAN", Build.MODEL);
            } else if ("22".equalsIgnoreCase(recorder.bizType)) {
                MobclickAgent.onEvent(context, "BUY_10YUAN", Build.MODEL);
            }

            // When the record asks for it, DownloadHandler sets the file as ringtone after 1.5
            // seconds, on the handler's thread rather than this download thread.
            if (recorder.setToneNow == 1) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = recorder;
                handler.sendMessageDelayed(msg, 1500);
            }
        } catch (Exception e) {
            logger.error("Not find Download Record!", e);
        }

        // Code 2007 is sent before the binding is removed, for the same reason as in onTaskFailed.
        if (BindingContainer.getInstance().hasBinding(url)) {
            Message msg = dispatcher.obtainMessage(2007, task);
            dispatcher.sendMessage(msg);
        }
        BindingContainer.getInstance().removeBinding(task);
        if (BindingContainer.getInstance().getBindings().isEmpty()) {
            cancelNotification(1);
        }

        logger.debug("taskCompleted() ---> Exit");
    }

    @Override
    public void onTaskStarted(DownloadTask task) {
        logger.debug("taskStarted() ---> Enter");

        String url = task.getUrl();
        try {
            DownloadRecord recorder = downloadDao.findByUrl(url);
            recorder.status = 1;
            // Stores the size the task holds, which may have come from its own length request.
            recorder.fileSize = task.getTotalSize();
            downloadDao.update(recorder);
        } catch (Exception e) {
            logger.error("Not find download Recorder!", e);
        }

        List bindings = BindingContainer.getInstance().getBindings();
        // The notification is built when this is the sole bound task, or when tasks bound together
        // started with none built, so later tasks update the same one.
        if (bindings != null && (bindings.size() == 1 || notification == null)) {
            showNotification(1, task);
        }

        // Notify observer the task is started.
        if (BindingContainer.getInstance().hasBinding(url)) {
            // Code 2003 tells observers the task has started.
            Message msg = dispatcher.obtainMessage(2003, task);
            dispatcher.sendMessage(msg);
        }

        logger.debug("taskStarted() ---> Exit");
    }

    /**
     * Sets the task's cancel flag, which its thread checks after each read, and gives the record
     * status 3, the same as a failure. Unlike the callbacks, this sends code 2004 whether or not
     * the task is still bound. It also removes the binding here, so progress callbacks the task
     * makes afterwards post nothing to observers.
     */
    public void cancelTask(DownloadTask task) {
        logger.debug("cancelTask() ---> Enter");

        task.cancel();

        String url = task.getUrl();
        try {
            DownloadRecord recorder = downloadDao.findByUrl(url);
            recorder.status = 3;
            downloadDao.update(recorder);
        } catch (Exception e) {
            logger.error("Not find Download recorde", e);
        }

        // Notify obsers the task is canceled.
        Message msg = dispatcher.obtainMessage(2004, task);
        dispatcher.sendMessage(msg);

        BindingContainer.getInstance().removeBinding(task);
        if (BindingContainer.getInstance().getBindings().isEmpty()) {
            cancelNotification(1);
        }

        logger.debug("cancelTask() ---> Exit");
    }
}
