/*
 * Holds a fixed list of Gradle dependency declaration lines as plain strings, each already
 * indented by four spaces so it can sit inside a dependencies block of a build script. The class
 * has no methods; it only exposes this public static array.
 */
package app.gradle;

/**
 * Gradle 依赖声明行
 */
public final class Dependencies {

    /**
     * Entries keep the order of the array literal. The first pulls in every jar and aar file from
     * a local libs directory, and one entry names a local module through project(':ocr_ui') rather
     * than a remote artifact. Two entries begin with // and so are Gradle comments rather than
     * active declarations. The last two carry trailing // text, which a build script reads as a
     * comment after the declaration.
     */
    public static final String[] dependencies = {
            "    implementation fileTree(dir: 'libs', include: ['*.jar','*.aar'])",
            "    implementation 'androidx.appcompat:appcompat:1.2.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",

            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.7.6'",

            "    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.3'",

            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:2.5.6'",

            "    implementation 'com.github.likaiyuan559:TouchEffects:0.4.0'",

            "    implementation 'com.google.code.gson:gson:2.8.6'",

            "    implementation 'org.jsoup:jsoup:1.13.1'",

            "    implementation 'com.github.lihangleo2:ShadowLayout:2.1.8'",

            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",

            "    implementation 'com.imurluck:headerlayout:1.0.0'",
            "    implementation 'com.github.goweii.AnyLayer:anylayer:2.5.0'",
            "    implementation 'com.qmuiteam:qmui:1.4.0'",
            "    implementation 'com.imurluck:headerlayout:1.0.1'",
            "    implementation 'cn.hugeterry.coordinatortablayout:coordinatortablayout:1.2.2'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'com.github.bumptech.glide:glide:4.10.0'",

            "    implementation project(':ocr_ui')",

            "    implementation 'com.scwang.smartrefresh:SmartRefreshLayout:1.1.2'",

            "    implementation 'com.google.android:flexbox:1.1.0'",

            "    implementation 'com.tencent.mid:mid:3.73-release'",

            "    implementation 'com.tencent.bugly:crashreport:3.1.0'" ,

            "    //implementation 'cn.jiguang.sdk:jpush:3.6.0'  // 此处以JPush 3.6.0 版本为例。",
            "    //implementation 'cn.jiguang.sdk:jcore:2.3.4'  // 此处以JCore 2.3.4 版本为例。",

            "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",

            "    implementation 'com.plattysoft.leonids:LeonidsLib:1.3.2'",

            "    implementation 'com.ifadai:particlesmasher:1.0.1'",

            "    implementation 'com.umeng.umsdk:common:9.3.8' //（必选）",
            "    implementation 'com.umeng.umsdk:asms:1.2.2' // asms包依赖(必选)"
    };
}
