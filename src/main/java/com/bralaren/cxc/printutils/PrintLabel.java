/*
 * Lays a bill out as four fixed lines, customer code and name, bill number, consignee name and
 * phone, then address, and sends them to a newly created device LabelPrinter.
 */
package com.bralaren.cxc.printutils;

import android.device.LabelPrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 打印標籤：把運單資料排成標籤的文字行，交給機身的打印機
 */
public class PrintLabel {

	/**
	 * @param labelMap
	 *            CM_CODE, CM_NAME, BILL_CODE, BD_CADDRESS, BD_CONSIGNEENAME, BD_CONSIGNEEPHONE
	 */
	public static void print(Map<String, String> labelMap) {
		List<String> lines = new ArrayList<String>();
		lines.add("客戶：" + value(labelMap, "CM_CODE") + " " + value(labelMap, "CM_NAME"));
		lines.add("單號：" + value(labelMap, "BILL_CODE"));
		lines.add("收件人：" + value(labelMap, "BD_CONSIGNEENAME") + " " + value(labelMap, "BD_CONSIGNEEPHONE"));
		lines.add("地址：" + value(labelMap, "BD_CADDRESS"));
		new LabelPrinter().print(lines);
	}

	private static String value(Map<String, String> labelMap, String key) {
		String value = labelMap.get(key);
		// Missing keys print as empty text, so a map without CM_NAME gives the customer code
		// followed by a trailing space; labelMap itself must not be null.
		return value == null ? "" : value;
	}
}
