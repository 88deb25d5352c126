/*
 * Returns one fixed JSON text with gdt_id and tt_id entries.
 */
package app.util;

public class AdConfig {

    public static String getAdIdsJson() {
        String idStr = "{\"gdt_id\":\"YOUR_GDT_APP_ID\",\"tt_id\":\"YOUR_TT_APP_ID\",}";
        return idStr;
    }
}
