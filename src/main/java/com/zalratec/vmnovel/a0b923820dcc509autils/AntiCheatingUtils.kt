/*
 * Checks whether external storage holds a hidden marker file written with a different device's
 * Android ID, and returns 1 if so and 0 otherwise. The first run on a device creates the marker
 * with that device's own ID, so later runs compare against it. Unmounted removable storage ends
 * the check early with 0.
 */
package com.zalratec.vmnovel.a0b923820dcc509autils

import android.os.Environment
import com.blankj.utilcode.util.DeviceUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

object AntiCheatingUtils {
    fun checkCheating(): Int {
        val state = Environment.getExternalStorageState()
        if(Environment.MEDIA_MOUNTED != state && Environment.isExternalStorageRemovable()) {
            uploadCheating("0");
            return 0;
        }
        val sdPath = Environment.getExternalStorageDirectory().absolutePath

        val shuaDir = File(sdPath + File.separator + ".sys");
        if (!shuaDir.exists()) shuaDir.mkdir();

        val shuaFile = File((sdPath + File.separator + ".sys" + File.separator + ".system.txt"));
        if(shuaFile.exists()){
            try {
                val bufferedReader = BufferedReader(FileReader(shuaFile))
                val lineContent: String = bufferedReader.readLine();

                // Only a first line longer than ten characters counts, so a short marker is
                // treated as no evidence. An empty file makes readLine return null, which fails
                // the non-null assignment; the exception is caught and the method falls through to
                // 0.
                if (lineContent.length > 10 && !lineContent.contains(DeviceUtils.getAndroidID())) {
                    uploadCheating("1");
                    return 1 ;
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }else{
            try {
                // A failure to create or write the marker is only logged, and the check still
                // returns 0.
                shuaFile.createNewFile();
                var bufferedWriter: BufferedWriter = BufferedWriter(FileWriter(shuaFile))
                bufferedWriter.write(DeviceUtils.getAndroidID());
                bufferedWriter.close();
            }catch (e: IOException){
                e.printStackTrace()
            }
        }

        uploadCheating("0");
        return 0;
    }

    private fun uploadCheating(cheating: String){
        // No-op: nothing is reported.
    }
}
