/*
 * Builds app storage paths, measures file or directory sizes, formats them as readable strings,
 * and empties the cache directories, all through the context from AppliContext. A size lookup
 * walks directories recursively and adds up byte lengths. One formatting step then turns the total
 * into a string with a unit. Cache clearing runs the same recursive delete over the internal and
 * external cache dirs.
 */
package com.ym.library.utils

import android.os.Environment
import com.ym.library.AppliContext
import com.ym.library.Constant
import java.io.File
import java.text.DecimalFormat

object FileUtils {

    //获取下载的路径
    fun getDownLoadDiectory(): String {
        val externalFilesDir = AppliContext.get().getExternalFilesDir("download")
        // When the app-specific external dir is unavailable (null), a fixed folder under the
        // external storage root is used instead.
        return if (externalFilesDir != null) {
            externalFilesDir.absolutePath
        } else {
            Environment.getExternalStorageDirectory().absolutePath + File.separator + "com.zxhl.weather" + File.separator + "download"
        }
    }

    //获取Webview缓存路径
    fun getWebViewCacheDiectory(): String {
        return AppliContext.get().getFilesDir().absolutePath + "/webcache"
    }

    //删除文件
    fun delAllFile(path: String): Boolean {
        var flag = false
        val file = File(path)
        if (!file.exists()) {
            return flag
        }
        if (!file.isDirectory) {
            return flag
        }
        val tempList = file.list()!!
        var temp: File
        for (i in tempList.indices) {
            // Avoids doubling the separator when the caller's path already ends with one.
            temp = if (path.endsWith(File.separator)) {
                File(path + tempList[i])
            } else {
                File(path + File.separator + tempList[i])
            }
            // Only plain files are deleted. Subdirectories are recursed into but not removed, so
            // the tree remains as empty folders.
            if (temp.isFile) {
                temp.delete()
            }
            if (temp.isDirectory) {
                delAllFile(path + "/" + tempList[i])
                // The result turns true only when a subdirectory is met, not when a file is
                // deleted. A directory holding only files returns false.
                flag = true
            }
        }
        return flag
    }

    fun getAutoFileOrFilesSize(filePath: String): String {
        var blockSize: Long = 0
        // If any exception occurs, blockSize stays 0 and the result is "0B".
        try {
            val file = File(filePath)
            blockSize = if (file.isDirectory) {
                getFileSizes(file)
            } else {
                getFileSize(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return FormetFileSize(blockSize)
    }

    // 取得文件夹大小
    private fun getFileSizes(f: File): Long {
        var size: Long = 0
        val flist = f.listFiles()
        // Any exception during the walk is swallowed, and the sum gathered so far is returned.
        try {
            for (i in flist.indices) {
                size += if (flist[i].isDirectory) {
                    getFileSizes(flist[i])
                } else {
                    getFileSize(flist[i])
                }
            }
        } catch (e: Exception) {
        }

        return size
    }

    private fun getFileSize(file: File): Long {
        var size: Long = 0
        try {
            if (file.exists()) {
                size = file.length()
            } else {
                // A missing path is created as an empty file and counted as 0 bytes.
                file.createNewFile()
            }
        } catch (e: Exception) {
        }

        return size
    }


    fun clearAllCache(): Boolean {
        val isDelExternalCache: Boolean
        val externalCacheDir: File? = AppliContext.get().externalCacheDir
        val cacheDir: File? = AppliContext.get().cacheDir
        if (cacheDir != null) {
            val path = cacheDir!!.absolutePath
            isDelExternalCache = delAllFile(path)
        } else {
            isDelExternalCache = false
        }
        var file = false
        if (externalCacheDir != null) {
            file = delAllFile(externalCacheDir!!.absolutePath)
        }
        // True if either cache directory's delete returned true, under delAllFile's subdirectory
        // rule.
        return file || isDelExternalCache
    }

    /**
     * Picks the unit by thresholds of 1024, 1024² and 1024³, then divides and keeps two decimals.
     * For example, 1536 gives 1.5, printed as "1.50KB", and 512 gives "512.00B".
     */
    private fun FormetFileSize(fileS: Long): String = when {
        fileS == 0L -> {
            "0B"
        }
        fileS < 1024L -> {
            DecimalFormat("#.00").format(fileS.toDouble()) + "B"
        }
        fileS < 1048576L -> {
            DecimalFormat("#.00").format(fileS.toDouble() / 1024) + "KB"
        }
        fileS < 1073741824L -> {
            DecimalFormat("#.00").format(fileS.toDouble() / 1048576) + "MB"
        }
        else -> {
            DecimalFormat("#.00").format(fileS.toDouble() / 1073741824).toString() + "GB"
        }
    }

    //获取图片路径
    fun getPhotoDirectory(): String {
        val externalFilesDir = AppliContext.get().getExternalFilesDir("photos")
        return if (externalFilesDir != null) {
            externalFilesDir.absolutePath
        } else {
            // Same fallback as the download path, but the folder name comes from
            // Constant.Param.mPacketName.
            Environment.getExternalStorageDirectory().absolutePath + File.separator + Constant.Param.mPacketName + File.separator + "photos"
        }
    }
}
