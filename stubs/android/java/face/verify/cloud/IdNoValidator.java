package face.verify.cloud;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the face SDK's ID number check (which can't be had), with the
 * JDK: a mainland resident ID number of 15 digits, or of 17 digits and a check character (0-9 or
 * X) that matches the ISO 7064 MOD 11-2 checksum, with a real birth date. validate answers the
 * number itself when it passes, else the reason.
 */
public class IdNoValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    public static String validate(String idNo) {
        if (idNo == null || (idNo.length() != 15 && idNo.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        String digits = idNo.length() == 18 ? idNo.substring(0, 17) : idNo;
        if (!digits.matches("\\d+")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        String birth = idNo.length() == 18 ? idNo.substring(6, 14) : "19" + idNo.substring(6, 12);
        if (!isDate(birth)) {
            return "身份证生日无效";
        }
        if (idNo.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CHARS.charAt(sum % 11) != idNo.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return idNo;
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date.getTime() <= System.currentTimeMillis() && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
