/*
 * Stand-in for the maker's SDK request callbacks (com.bafenyi.zh.bafenyilib.request.BFYRequestListener).
 */
package com.bafenyi.zh.bafenyilib.request;

import java.util.ArrayList;

public class BFYRequestListener {

    public interface getMoreAppPicResult {
        void onResult(boolean success, ArrayList<String> moreAppPic);
    }
}
