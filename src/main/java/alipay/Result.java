package alipay;

import android.text.TextUtils;

/**
 * The answer string of an Alipay payment, "resultStatus={..};result={..};memo={..}", split into
 * its parts. resultStatus "9000" means paid.
 */
public class Result {
	public String resultStatus;
	public String result;
	public String memo;

	public Result(String raw) {
		if (TextUtils.isEmpty(raw)) {
			return;
		}
		for (String part : raw.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = valueOf(part, "result");
			} else if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			}
		}
	}

	private static String valueOf(String part, String key) {
		String prefix = key + "={";
		int start = part.indexOf(prefix);
		if (start < 0) {
			return null;
		}
		start += prefix.length();
		int end = part.lastIndexOf("}");
		return end < start ? part.substring(start) : part.substring(start, end);
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
