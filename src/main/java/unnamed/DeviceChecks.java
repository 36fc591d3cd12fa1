/*
 * Identifies particular handsets from the static android.os.Build strings so the flashlight code
 * can branch per device. Each check lower-cases one or more of MODEL, PRODUCT, MANUFACTURER or
 * HOST and tests it by exact match, by prefix or by substring, and a few also require one exact
 * SDK_INT. No state is kept and every call re-reads Build, so the checks can be called in any
 * order and as often as needed.
 */
package unnamed;

import android.os.Build;

public class DeviceChecks {

    /**
     * Prefix test, so any model string that begins with this token matches, whatever follows it.
     */
    public static boolean isMe860() {
        return android.os.Build.MODEL.toLowerCase().startsWith("me860");
    }

    public static boolean isMeizuMx() {
        // Substring test on PRODUCT: a product named with this token followed by '2' or '3' also
        // matches, which is why FlashController excludes those two longer tokens separately.
        return Build.PRODUCT.toLowerCase().contains("meizu_mx");
    }

    public static boolean isMeizuMx2() {
        return Build.PRODUCT.toLowerCase().contains("meizu_mx2");
    }

    public static boolean isMeizuMx3() {
        return Build.PRODUCT.toLowerCase().contains("meizu_mx3");
    }

    public static boolean isMi2() {
        // The model is lower-cased and then compared ignoring case, so mixed-case literals here
        // and in the similar checks below still match.
        return "MI 2".equalsIgnoreCase(android.os.Build.MODEL.toLowerCase());
    }

    public static boolean isMilestone() {
        return "milestone".equalsIgnoreCase(android.os.Build.MODEL.toLowerCase());
    }

    public static boolean isMilestoneXt720() {
        return "milestone xt720".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isSmG9008w() {
        return "sm-g9008w".equalsIgnoreCase(android.os.Build.MODEL.toLowerCase());
    }

    public static boolean isGtI9082i() {
        // All three tests must hold, and SDK_INT is compared with ==, so the same model and maker
        // on any API level other than 16 returns false.
        return Build.MODEL.toLowerCase().equals("gt-i9082i")
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN
                && Build.MANUFACTURER.toLowerCase().equals("samsung");
    }

    /**
     * 是否是索爱 MK16I
     */
    public static boolean isMk16i() {
        // API level 10 only; the maker literal contains a space and must match exactly.
        return Build.MODEL.toLowerCase().equals("mk16i")
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1
                && Build.MANUFACTURER.toLowerCase().equals("sony ericsson");
    }

    public static boolean isXt702() {
        return "XT702".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isZteU950() {
        return "zte".equals(Build.MANUFACTURER.toLowerCase())
                && Build.MODEL.toLowerCase().contains("zte u950");
    }

    public static boolean isZteU985() {
        return "zte".equals(Build.MANUFACTURER.toLowerCase())
                && Build.MODEL.toLowerCase().contains("zte u985");
    }

    public static boolean isZteCN600() {
        return "ZTE-C N600".equalsIgnoreCase(android.os.Build.MODEL.toLowerCase());
    }

    public static boolean isAmoiN807() {
        return "Amoi N807".equalsIgnoreCase(android.os.Build.MODEL.toLowerCase());
    }

    public static boolean isC8500() {
        return "C8500".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isCoolpad5219() {
        return android.os.Build.MODEL.toLowerCase().equals("coolpad 5219");
    }

    public static boolean isDeovoV5() {
        return "deovo v5".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isE15i() {
        return "E15i".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isMokeeGtN7100() {
        // The second test reads Build.HOST, the host name of the machine the system image was
        // built on, so a device of this model matches only when its build host contains the token.
        return Build.MODEL.toLowerCase().contains("gt-n7100")
                && android.os.Build.HOST.toLowerCase().contains("mokee");
    }

    public static boolean isGtP1000() {
        return "GT-P1000".equalsIgnoreCase(android.os.Build.MODEL.toLowerCase());
    }

    public static boolean isGtS5830() {
        return "GT-S5830".equalsIgnoreCase(android.os.Build.MODEL.toLowerCase());
    }

    public static boolean isGtS5830i() {
        return "GT-S5830i".equalsIgnoreCase(android.os.Build.MODEL.toLowerCase());
    }

    public static boolean isGtS5838() {
        return Build.MODEL.toLowerCase().startsWith("gt-s5838");
    }

    public static boolean isHtcOneX() {
        return "htc".equals(Build.MANUFACTURER.toLowerCase())
                && Build.MODEL.toLowerCase().contains("htc one x");
    }

    public static boolean isHtcD516d() {
        // Unlike most checks this one reads PRODUCT rather than MODEL, and it pins API level 18.
        return Build.PRODUCT.toLowerCase().equals("d516d")
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2
                && Build.MANUFACTURER.toLowerCase().equals("htc");
    }


    public static boolean isHuaweiH60L01() {
        return Build.PRODUCT.toLowerCase().equals("h60-l01")
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
                && Build.MANUFACTURER.toLowerCase().equals("huawei");
    }

    public static boolean isHuaweiMt7() {
        String model = Build.MODEL;
        // Both substrings are tested on the same lower-cased model and may appear anywhere, in
        // either order.
        return model.toLowerCase().contains("huawei")
                && model.toLowerCase().contains("mt7");
    }

    public static boolean isHuaweiP7() {
        String model = Build.MODEL;
        // The second token is only two characters, so any model containing the first token and
        // those two characters anywhere matches.
        return model.toLowerCase().contains("huawei")
                && model.toLowerCase().contains("p7");
    }

    public static boolean isMb525() {
        return Build.MODEL.toLowerCase().startsWith("mb525");
    }

    public static boolean isMb526() {
        return Build.MODEL.toLowerCase().startsWith("mb526");
    }

    public static boolean isMe525() {
        return Build.MODEL.toLowerCase().startsWith("me525");
    }

    public static boolean isMe526() {
        return Build.MODEL.toLowerCase().startsWith("me526");
    }
}
