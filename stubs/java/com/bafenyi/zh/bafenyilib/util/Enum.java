/*
 * Stand-in for the maker's SDK enums (com.bafenyi.zh.bafenyilib.util.Enum): the pages openUrl
 * opens and the outcomes of the update check.
 */
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    public enum UrlType {
        UrlTypeUserAgreement("用户协议"),
        UrlTypePrivacy("隐私政策"),
        UrlTypeMoreApp("更多应用"),
        UrlTypeFeedBack("意见反馈");

        public final String title;

        UrlType(String title) {
            this.title = title;
        }
    }

    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeUpdate,
        ShowUpdateTypeForceUpdate
    }
}
