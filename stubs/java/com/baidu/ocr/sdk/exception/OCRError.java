/*
 * Stand-in for the OCR SDK's error (com.baidu.ocr.sdk.exception.OCRError).
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
