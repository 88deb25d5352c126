package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    /**
     * A new SimpleDateFormat is made per call because the class is not thread-safe. Uses the
     * default time zone and locale; for example, Jan 5 2024 becomes "2024·01·05".
     */
    public static String formatDate(long timestamp) {
        // 创建 SimpleDateFormat 对象，并设置日期格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy·MM·dd");
        // 将时间戳转换为 Date 对象
        Date date = new Date(timestamp);
        // 使用 SimpleDateFormat 对象格式化日期
        return dateFormat.format(date);
    }
}
