/*
 * Stand-in for the OCR service's SDK (com.baidu.ocr.sdk.OCR). The recognition service cannot be
 * reached, so the access-token request always fails, on the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new OCRError("The OCR service cannot be reached")));
    }
}
