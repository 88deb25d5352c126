/*
 * Renders a ScrollView's whole content into a bitmap and stores it as a JPEG under a certificate
 * folder in external storage. captureScrollView sizes the bitmap by the children's summed height,
 * saveBitmap writes the file and announces it with a media-scan broadcast, and getExternalDir
 * supplies the storage root.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.widget.ScrollView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class ScrollCapture {

    /**
     * 对ScrollView进行截图，得到Bitmap
     *
     * @param scrollView ScrollView视图
     * @return 得到ScrollView的截图 Bitmap
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        // 获取ScrollView实际高度 （注意不是大小）
        int scrollViewHeight = 0;
        // Summing the child heights gives the full content height rather than the visible height.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            scrollViewHeight += scrollView.getChildAt(i).getHeight();
        }
        // RGB_565 keeps no alpha and uses 2 bytes per pixel: 1080 by 5000 pixels takes about 10.8
        // MB.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), scrollViewHeight, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 把Bitmap保存为图片文件
     */
    public static File saveBitmap(Context context, Bitmap bm) {
        // Names come from the current time in milliseconds, so each save normally creates a new
        // file.
        String pictureName = System.currentTimeMillis() +".jpg";
        File file;
        try {
            String randomName = ScrollCapture.getExternalDir() + "/certificate";
            File f = new File(randomName);
            String randomName2 = randomName + "/" + pictureName;
            file = new File(randomName2);
            if (!f.exists()) {
                f.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(file);
            // The JPEG is compressed into memory first and then written to the file in one call.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();//初始化内存输出流
            // The data is written as JPEG at quality 50.
            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);//bm图片就是bitmap格式
            try {
                out.write(baos.toByteArray());
            } finally {
                out.close();
            }
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.parse("file://" + randomName2);
            // The scan broadcast makes the new file visible to media apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
            return file;

        } catch (Exception e) {
            // Any exception, from creating the folder to writing the bytes, ends in null.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取外部存储路径
     */
    public static String getExternalDir() {
        File sdCardPath = null;
        // When external storage is not mounted, sdCardPath stays null and toString() throws;
        // saveBitmap catches that and returns null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdCardPath = Environment.getExternalStorageDirectory();
        }
        return sdCardPath.toString();
    }



}
