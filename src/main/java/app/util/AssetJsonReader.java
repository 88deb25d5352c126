/*
 * Loads a JSON file from the app's assets into one string, decoding it as UTF-8; it returns null
 * when the file can't be opened or read.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetJsonReader {

    // 从 assets 文件夹中读取 JSON 文件内容返回字符串
    public static String readAssetJson(String jsonName,Context context) {
        // 初始化结果字符串
        StringBuilder json = new StringBuilder();
        // BufferReader stream
        BufferedReader reader = null;
        // 获取 assets 资源管理器
        AssetManager assetManager = context.getAssets();
        // 使用 IO 流读取 json 文件内容
        try {
            // The .json suffix is added here, so callers pass the bare name: "books" opens
            // books.json.
            reader = new BufferedReader(new InputStreamReader(assetManager.open(jsonName+".json"), "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with nothing between them.
                json.append(line);
            }
            reader.close();
            return json.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
