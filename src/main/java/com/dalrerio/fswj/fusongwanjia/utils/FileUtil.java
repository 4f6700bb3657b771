/*
 * Builds the path of a named subfolder under the app's cache directory. Nothing is created on disk
 * here.
 */
package com.dalrerio.fswj.fusongwanjia.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {
    //获取缓存目录下名为uniqueName的文件夹: 外部存储已挂载时用外部缓存目录, 否则用内部缓存目录
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }
        // Only the path is built. The folder itself is not made, so a caller has to create it
        // before writing files into it.
        return new File(cacheDir, uniqueName);
    }
}
