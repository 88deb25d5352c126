/*
 * Stand-in for the maker's SDK requests (com.bafenyi.zh.bafenyilib.request.BFYRequest): the
 * maker's server cannot be reached, so the more-app request answers with what BFYConfig holds.
 */
package com.bafenyi.zh.bafenyilib.request;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import java.util.ArrayList;

public class BFYRequest {

    public static void getMoreAppPic(BFYRequestListener.getMoreAppPicResult listener) {
        ArrayList<String> pics = BFYConfig.getMoreAppPics();
        listener.onResult(!pics.isEmpty(), pics);
    }
}
