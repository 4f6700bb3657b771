/*
 * Sets up process-wide state when the app starts and offers static helpers that post a
 * notification and play a sound. onCreate fills the static context, notification manager and
 * version fields, then configures the shared ImageLoader once for the whole process. The static
 * helpers read mContext and mNotificationManager, so they only work after onCreate has run.
 * getNotification builds a notification, posts it under one fixed ID and then calls playSound with
 * the caller's resource id.
 */
package com.dalrerio.fswj.fusongwanjia.application;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.dalrerio.fswj.fusongwanjia.R;
import com.dalrerio.fswj.fusongwanjia.activity.MainActivity;
import com.dalrerio.fswj.fusongwanjia.utils.FileUtil;

import java.io.File;

public class MyApplication extends Application {
    /**
     * Filled in onCreate and shared by every static helper below.
     */
    public static NotificationManager mNotificationManager;
    /**
     * Every notification is posted under this one ID, so each new call to getNotification replaces
     * the one still showing instead of adding another.
     */
    public static final int NOTIFY_ID = 0;
    public Notification mNotification;
    public static NotificationCompat.Builder mBuilder;
    /**
     * Application context, kept so the static methods can build intents, pending intents and
     * resource URIs without a caller-supplied context.
     */
    static Context mContext;
    public static MyApplication mInstance = null;//MyApplication实例化
    public static boolean downloaded = false;
    /**
     * Defaults that stay in place only if the package lookup in onCreate throws.
     */
    public static String versionName = "1.00";
    public static int versionCode = 1;
    public static boolean isUp = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so getInstance returns this object from here on.
        mInstance = this;
        mContext = getApplicationContext();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //初始化图片缓存对象
        initImageLoader(getApplicationContext());
        PackageManager manager = getPackageManager();
        try {
            // Reads this app's own package info; on success the real versionCode and versionName
            // overwrite the defaults above, and any exception is printed and ignored.
            PackageInfo info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later this installs a fresh VM policy with no checks enabled,
            // replacing whatever VM policy was in effect, so no VM violations are reported after
            // this point.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }


    //初始化数据缓存库
    public void initImageLoader(Context context) {
        // ImageLoader is a process-wide singleton, so this configuration applies to every later
        // image load in the app.
        ImageLoaderConfiguration config = setImageLoaderConfiguration(context);
        ImageLoader.getInstance().init(config);
    }

    /**
     * Builds the loader settings: LRU memory cache, MD5-named files on disk under the "images"
     * cache directory, and a downloader with its own timeouts.
     */
    private ImageLoaderConfiguration setImageLoaderConfiguration(Context context) {
        final int THREAD_COUNT = 3;//加载图片时线程池的线程数量
        final int PRIORITY = 4;//图片加载的优先级
        // 1024 * 1024 * 2 = 2,097,152 bytes, a 2 MiB limit handed to the LRU memory cache.
        final int MEMORY_CACHE_SIZE = 1024 * 1024 * 2;//内存缓存的大小
        final int DISK_CACHE_FILENUM = 100;//设备上缓存的文件数量
        // Timeouts are in milliseconds: 1000 * 5 = 5,000 ms to connect and 1000 * 30 = 30,000 ms
        // to read.
        final int CONNECT_TIMEOUT = 1000 * 5;//连接超时
        final int READ_TIMEOUT = 1000 * 30;//读取超时
        File cacheDir = FileUtil.getDiskCacheDir(context, "images");//获取硬盘文件缓存路径

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .memoryCache(new LruMemoryCache(MEMORY_CACHE_SIZE))// 使用LRU释放图片内存
                .memoryCacheSize(MEMORY_CACHE_SIZE)
                .threadPoolSize(THREAD_COUNT)//加载图片的线程的数量
                .discCacheFileCount(DISK_CACHE_FILENUM)//硬盘文件缓存数量
                .discCache(new UnlimitedDiskCache(cacheDir))//设置硬盘文件缓存工具
                .threadPriority(PRIORITY)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context, CONNECT_TIMEOUT, READ_TIMEOUT));
        return builder.build();
    }

    //获取MyApplication实例
    public static MyApplication getInstance() {
        if (mInstance == null) {
        }
        return mInstance;
    }

    /**
     * type must be non-null, since type.equals is called on it; orderid is not read here. sound is
     * a resource id passed on to playSound.
     */
    public static void getNotification(String type, String orderid, String title, String content, int sound) {
        mBuilder = new NotificationCompat.Builder(mContext);
        // Default tap target: an empty Intent with request code 1; only the listed types below
        // replace it.
        mBuilder.setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL))
                .setWhen(System.currentTimeMillis())//通知收到的时间
                .setPriority(Notification.PRIORITY_DEFAULT)//设置该通知优先级
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setAutoCancel(true)//点击后让通知将消失
                .setContentTitle(title)
                .setContentText(content);
        // For types "1", "4", "5", "6" and "7" a tap opens MainActivity with
        // FLAG_ACTIVITY_SINGLE_TOP; FLAG_UPDATE_CURRENT with request code 0 makes each call
        // refresh the extras of the one shared PendingIntent. Any other type keeps the default
        // intent.
        if (type.equals("1")) {
            Intent resultIntent = new Intent(mContext, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
        } else if (type.equals("4")) {
            Intent resultIntent = new Intent(mContext, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
        } else if (type.equals("5")) {
            Intent resultIntent = new Intent(mContext, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
        } else if (type.equals("6")) {
            Intent resultIntent = new Intent(mContext, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
        } else if (type.equals("7")) {
            Intent resultIntent = new Intent(mContext, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
        }
        // Posted before the sound plays, so the notification shows even if playSound then throws.
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());//通过通知管理器来发起通知
        playSound(sound);
    }

    public static PendingIntent getDefalutIntent(int flags) {
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 1, new Intent(), flags);
        return pendingIntent;
    }

    public static void playSound(int sound) {
        String uri = "android.resource://" + mContext.getPackageName() + "/" + sound;
        Uri soundUri = Uri.parse(uri);
        Ringtone r = RingtoneManager.getRingtone(mContext, soundUri);
        r.play();
    }
}
