package talrera.common.pay.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Helpers of the payment module: new order numbers and the language code for pay pages.
 */
public class PayUtils {

    /**
     * A new order number: the time to the second followed by three random digits.
     */
    public static String generateOrderNo() {
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        return time + String.format(Locale.US, "%03d", new Random().nextInt(1000));
    }

    /**
     * The device language, as the pay pages name it in their paths.
     */
    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }
}
