// The calls of the replacement for the company's backend server (see CxcServer), used for runs and
// tests. Each works on the in-memory store; the caller holds the store's lock.
package cxcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class Calls {

	/** Scan kinds: request table, store table, bill code field, field prefix, statistics label. */
	private static final String[][] KINDS = {
			{"T_BUSS_Addresseescan", "addresseescans", "AS_CODE", "AS", "收件"},
			{"t_buss_inscan", "inscans", "BD_CODE", "BI", "入场"},
			{"T_BUSS_OUTSCAN", "outscans", "BD_CODE", "BO", "出场"},
			{"T_BUSS_PROBLEMSCAN", "problemscans", "BD_CODE", "BP", "问题件"},
			{"T_BUSS_COMPLETESCAN", "completescans", "BD_CODE", "CS", "完成"},
			{"T_BUSS_BILLBACKSCAN", "billbackscans", "BD_CODE", "BS", "回单"}};
	private static final int RECEIVE = 0, IN = 1, OUT = 2, PROBLEM = 3, COMPLETE = 4, REPLY = 5;

	/** m8/qryBill.do keys and the bill fields they come from. */
	private static final String[][] QRY_BILL = {{"bdStauts", "BD_STAUTS"}, {"bdOutempid", "BO_EMPID"},
			{"bdOutemp", "BO_EMP"}, {"bdConsigneename", "BD_CONSIGNEENAME"}, {"bdConsigneephone", "BD_CONSIGNEEPHONE"},
			{"bdCaddress", "BD_CADDRESS"}, {"bdCodpay", "BD_CODPAY"}, {"bdProductname", "BD_PRODUCTNAME"},
			{"bdRemark", "BD_REMARK"}, {"bdCusserviceremark", "BD_CUSSERVICEREMARK"}, {"bdIsdispatch", "BD_ISDISPATCH"}};
	/** m8/qryBaseEmployee.do keys and the employee fields they come from. */
	private static final String[][] EMPLOYEE = {{"eId", "E_ID"}, {"eCode", "E_CODE"}, {"eName", "E_NAME"},
			{"ePhone", "E_PHONE"}, {"hdIdam", "HD_IDAM"}, {"hdCodeam", "HD_CODEAM"}, {"hdNameam", "HD_NAMEAM"},
			{"hdIdpm", "HD_IDPM"}, {"hdCodepm", "HD_CODEPM"}, {"hdNamepm", "HD_NAMEPM"}};

	private final JsonObject store;

	Calls(JsonObject store) {
		this.store = store;
	}

	/** A CXCAPP call; base is the scheme and authority the request was sent to. */
	JsonObject cxcapp(String name, JsonObject request, String base) {
		switch (name) {
		case "Get_Login":
			return login(first(request, "T_BASE_EMPLOYES"));
		case "Get_Employes":
			JsonArray employees = new JsonArray();
			for (JsonElement employee : table("employees")) {
				employees.add(withoutPassword(employee.getAsJsonObject()));
			}
			return ok("T_BASE_EMPLOYES", employees);
		case "Get_Hkdistrict":
			return ok("T_BASE_HKDISTRICT", table("districts").deepCopy());
		case "Get_Hkcustomer":
			return customers(first(request, "T_BASE_HKCUSTOMER"));
		case "Get_Config":
			return ok("T_BASE_COMPANY", update(str(first(request, "TAB_M8_CONFIG"), "VERSION"), base));
		case "Get_Billdetail_T":
			JsonObject detail = billDetail(str(first(request, "T_BUSS_BILLDETAIL"), "BD_CODE"));
			return ok("T_BUSS_BILLDETAIL", detail == null ? new JsonArray() : array(detail));
		case "Add_Billdetail":
		case "Add_Billdetail_Add_Appbill":
			return addBill(first(request, "T_BUSS_BILLDETAIL"));
		case "Get_Addresseescan":
			return ok("T_BUSS_Addresseescan", scans(RECEIVE, rows(request, "T_BUSS_ADDRESSEESCAN")));
		case "Add_Addresseescan":
			for (JsonObject scan : put(request, RECEIVE)) {
				raise(bill(str(scan, "AS_CODE")), 1);
			}
			return ok(null, null);
		case "Add_Intscan_UpdateDetail":
			return inScan(request);
		case "Add_Outscan_UpdateDetail_App":
			for (JsonObject scan : put(request, OUT)) {
				outScan(scan);
			}
			return ok(null, null);
		case "Get_Outscan":
			return ok("T_BUSS_OUTSCAN", scans(OUT, rows(request, "T_BUSS_OUTSCAN")));
		case "Get_Problemtype":
			return ok("T_BASE_PROBLEMTYPE", table("problemtypes").deepCopy());
		case "Get_ProvidertypeSeq":
			return nextNumber(str(first(request, "T_BASE_PROBLEMTYPE"), "PM_ID"));
		case "Add_Problemscan_UpdateDetail":
			for (JsonObject scan : put(request, PROBLEM)) {
				JsonObject bill = bill(str(scan, "BD_CODE"));
				if (bill != null && status(bill) < 5) {
					bill.addProperty("BD_STAUTS", "4");
				}
			}
			return ok(null, null);
		case "Get_Completescan":
			boolean byBill = rows(request, "T_BUSS_COMPLETESCAN").isEmpty();
			JsonArray done = scans(COMPLETE, rows(request, byBill ? "T_BUSS_BILLDETAIL" : "T_BUSS_COMPLETESCAN"));
			return byBill && done.size() == 0 ? fail("運單未完成", "T_BUSS_COMPLETESCAN") : ok("T_BUSS_COMPLETESCAN", done);
		case "Add_Completescan_Update_Billdetail":
			for (JsonObject scan : put(request, COMPLETE)) {
				raise(bill(str(scan, "BD_CODE")), 5);
			}
			return ok(null, null);
		case "AddOrUpdate_Imagescan":
			for (JsonObject image : rows(request, "T_BUSS_IMAGESCAN")) {
				replace("imagescans", "IS_BILLCODE", image);
			}
			return ok(null, null);
		case "Add_Billbackscan":
			put(request, REPLY);
			for (JsonObject row : rows(request, "T_BUSS_BILLDETAIL")) {
				JsonObject bill = bill(str(row, "BD_CODE"));
				if (bill != null && row.has("BD_RETURNCUSBILL")) {
					bill.add("BD_RETURNCUSBILL", row.get("BD_RETURNCUSBILL"));
				}
			}
			return ok(null, null);
		case "Get_ScanSumPDA":
			return scanSum(first(request, "T_BUSS_BILLDETAIL"));
		case "Get_ScanPDA":
			return scanPerCourier(first(request, "T_BUSS_BILLDETAIL"));
		default:
			return result("404", "沒有這個接口：" + name, null, null);
		}
	}

	/** An m8 call (the name without ".do") with its form parameters. */
	JsonObject m8(String name, Map<String, String> params, String base) {
		switch (name) {
		case "checkVersion":
			JsonArray update = update(params.get("version"), base);
			JsonObject version = new JsonObject();
			version.add("version", store.getAsJsonObject("version").get("VERSION"));
			if (update.size() > 0) {
				version.add("url", update.get(0).getAsJsonObject().get("URL"));
				return m8(8, "有新版本", version);
			}
			return m8(9, "当前为最新版本", version);
		case "qryBill":
			JsonObject bill = bill(params.get("billCode"));
			JsonObject data = new JsonObject();
			if (bill == null) {
				// An unknown bill: the depot has not received it (未收件).
				data.addProperty("bdStauts", "0");
			}
			for (String[] key : QRY_BILL) {
				if (bill != null && bill.has(key[1])) {
					data.add(key[0], bill.get(key[1]));
				}
			}
			return m8(4, "", data);
		case "qryMessage":
			return m8(4, "", table("messages").deepCopy());
		case "updateEmp":
			JsonObject employee = find("employees", "E_CODE", params.get("empCode"));
			if (employee == null || !Objects.equals(str(employee, "E_PWD"), params.get("OldbarPassword"))) {
				return m8(3, "员工码或密码错误", JsonNull.INSTANCE);
			}
			employee.addProperty("E_PWD", params.get("barPassword"));
			return m8(4, "修改密码成功", JsonNull.INSTANCE);
		case "qryBaseEmployee":
			JsonArray employees = new JsonArray();
			for (JsonElement element : table("employees")) {
				JsonObject row = new JsonObject();
				for (String[] key : EMPLOYEE) {
					row.add(key[0], element.getAsJsonObject().get(key[1]));
				}
				number(row, "eId");
				number(row, "hdIdam");
				number(row, "hdIdpm");
				employees.add(row);
			}
			return m8(4, "", employees);
		case "uploadSign":
			JsonObject answers = new JsonObject();
			for (JsonElement element : JsonParser.parseString(params.get("sign")).getAsJsonArray()) {
				JsonObject sign = element.getAsJsonObject();
				String code = str(sign, "billCode");
				String answer = find("signs", "billCode", code) != null ? "2" : bill(code) == null ? "-1" : "1";
				if (answer.equals("1")) {
					table("signs").add(sign);
				}
				answers.addProperty(str(sign, "id"), answer);
			}
			return m8(4, "", answers);
		default:
			return m8(404, "沒有這個接口：" + name, JsonNull.INSTANCE);
		}
	}

	JsonObject bill(String code) {
		return find("bills", "BD_CODE", code);
	}

	private JsonObject login(JsonObject user) {
		JsonObject employee = find("employees", "E_CODE", str(user, "E_CODE"));
		if (employee == null || !Objects.equals(str(employee, "E_PWD"), str(user, "E_PWD"))) {
			JsonObject reply = fail("用戶名或密碼錯誤", "T_BASE_EMPLOYES");
			reply.add("BaseInfo", new JsonArray());
			return reply;
		}
		JsonObject reply = ok("T_BASE_EMPLOYES", array(withoutPassword(employee)));
		reply.add("BaseInfo", array(withoutPassword(employee)));
		return reply;
	}

	/** Customers whose code or name holds the keyword sent as CM_CODE, of CM_TYPE if sent, at most "top". */
	private JsonObject customers(JsonObject filter) {
		String keyword = str(filter, "CM_CODE");
		String type = str(filter, "CM_TYPE");
		int top = filter.has("top") ? filter.get("top").getAsInt() : Integer.MAX_VALUE;
		JsonArray customers = new JsonArray();
		for (JsonElement element : table("customers")) {
			JsonObject customer = element.getAsJsonObject();
			if (customers.size() < top && (type == null || type.equals(str(customer, "CM_TYPE")))
					&& (keyword == null || holds(customer, "CM_CODE", keyword) || holds(customer, "CM_NAME", keyword))) {
				customers.add(customer.deepCopy());
			}
		}
		return ok("T_BASE_HKCUSTOMER", customers);
	}

	/** The update ([{URL, VERSION}]) when the stored version is newer than the app's, else []. */
	private JsonArray update(String appVersion, String base) {
		String current = str(store.getAsJsonObject("version"), "VERSION");
		JsonArray update = new JsonArray();
		String[] server = current.split("\\.");
		String[] app = (appVersion == null ? "" : appVersion).split("\\.");
		for (int i = 0; i < Math.max(server.length, app.length); i++) {
			int difference = part(server, i) - part(app, i);
			if (difference != 0) {
				if (difference > 0) {
					JsonObject company = new JsonObject();
					company.addProperty("URL", base + CxcServer.APK_PATH);
					company.addProperty("VERSION", current);
					update.add(company);
				}
				break;
			}
		}
		return update;
	}

	private static int part(String[] version, int i) {
		String digits = i < version.length ? version[i].replaceAll("\\D", "") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	/** The bill joined with its customer (CM_*, registration dates) and BL_SYSDATE, or null. */
	private JsonObject billDetail(String code) {
		JsonObject bill = bill(code);
		if (bill == null) {
			return null;
		}
		JsonObject detail = bill.deepCopy();
		JsonObject customer = find("customers", "CM_CODE", str(bill, "CM_CODE"));
		if (customer != null) {
			for (Map.Entry<String, JsonElement> field : customer.entrySet()) {
				detail.add(field.getKey(), field.getValue());
			}
		}
		number(detail, "CM_ID");
		detail.addProperty("BL_SYSDATE", now());
		return detail;
	}

	/** Registers a bill for a known customer: status 0, not yet in-scanned. */
	private JsonObject addBill(JsonObject row) {
		String code = str(row, "BD_CODE");
		JsonObject customer = find("customers", "CM_CODE", str(row, "CM_CODE"));
		if (code == null || code.isEmpty() || bill(code) != null) {
			return fail("運單號為空或已存在", "T_BUSS_BILLDETAIL");
		} else if (customer == null) {
			return fail("客戶不存在", "T_BUSS_BILLDETAIL");
		}
		JsonObject bill = new JsonObject();
		bill.addProperty("BD_CODE", code.toUpperCase());
		bill.add("CM_CODE", customer.get("CM_CODE"));
		bill.addProperty("BD_STAUTS", "0");
		bill.addProperty("BD_BIINDEX", "0");
		bill.addProperty("BD_OUTINDEX", "0");
		bill.add("CREATER", row.get("CREATE"));
		bill.addProperty("CREATEDATE", now());
		table("bills").add(bill);
		return ok("T_BUSS_BILLDETAIL", array(billDetail(code)));
	}

	/** Stores the in-scans of bills that can be in-scanned and marks them; 202 names the others. */
	private JsonObject inScan(JsonObject request) {
		List<String> failed = new ArrayList<String>();
		for (JsonObject scan : rows(request, KINDS[IN][0])) {
			JsonObject bill = bill(str(scan, "BD_CODE"));
			if (bill == null || status(bill) >= 5) {
				failed.add(str(scan, "BD_CODE"));
				continue;
			}
			replace(KINDS[IN][1], "BD_CODE", stamped(scan, IN));
			bill.addProperty("BD_BIINDEX", "1");
			if (str(bill, "BD_INDATE") == null || str(bill, "BD_INDATE").isEmpty()) {
				bill.addProperty("BD_INDATE", now());
			}
			raise(bill, 2);
		}
		if (failed.isEmpty()) {
			return ok(null, null);
		}
		JsonObject reply = result("202", "運單不存在或已完成，不能入場", null, null);
		reply.getAsJsonArray("ErrorList").get(0).getAsJsonObject().addProperty("Code", String.join(",", failed));
		return reply;
	}

	/** Marks the bill out-scanned with the courier, district and fee type, and gives the scan its customer. */
	private void outScan(JsonObject scan) {
		JsonObject bill = billDetail(str(scan, "BD_CODE"));
		if (bill == null) {
			return;
		}
		for (String key : new String[] {"CM_ID", "CM_CODE", "CM_NAME"}) {
			scan.addProperty(key, str(bill, key));
		}
		bill = bill(str(scan, "BD_CODE"));
		for (String key : new String[] {"BO_EMPID", "BO_EMPCODE", "BO_EMP", "HD_ID", "HD_CODE", "HD_NAME", "AS_TYPE", "AS_MONEY"}) {
			bill.remove(key);
			if (scan.has(key)) {
				bill.add(key, scan.get(key));
			}
		}
		bill.addProperty("BD_OUTINDEX", "1");
		bill.addProperty("BD_OUTDATE", now());
		raise(bill, 3);
	}

	/** The next number of the problem type, counted per type in its PM_SEQ, returned in PM_ID. */
	private JsonObject nextNumber(String typeId) {
		JsonObject type = find("problemtypes", "PM_ID", typeId);
		if (type == null) {
			return fail("問題件類型不存在", "T_BASE_PROBLEMTYPE");
		}
		int number = (type.has("PM_SEQ") ? type.get("PM_SEQ").getAsInt() : 0) + 1;
		type.addProperty("PM_SEQ", number);
		JsonObject row = new JsonObject();
		row.addProperty("PM_ID", String.valueOf(number));
		return ok("T_BASE_PROBLEMTYPE", array(row));
	}

	/** Counts of the scanner's (SCANRE) scans between beginDate and endDate, one row per kind. */
	private JsonObject scanSum(JsonObject filter) {
		JsonArray counts = new JsonArray();
		for (int kind = 0; kind < KINDS.length; kind++) {
			int count = 0;
			for (JsonElement scan : table(KINDS[kind][1])) {
				if (counted(scan.getAsJsonObject(), kind, filter)) {
					count++;
				}
			}
			JsonObject row = new JsonObject();
			row.addProperty("TYEP", KINDS[kind][4]);
			row.addProperty("COUNT", count);
			counts.add(row);
		}
		return ok("T_BUSS_BILLDETAIL", counts);
	}

	/** Out-scans and completions of the scanner's scans per courier, or of the courier EMPCODE. */
	private JsonObject scanPerCourier(JsonObject filter) {
		Map<String, JsonObject> couriers = new LinkedHashMap<String, JsonObject>();
		for (int kind : new int[] {OUT, COMPLETE}) {
			String prefix = KINDS[kind][3];
			for (JsonElement element : table(KINDS[kind][1])) {
				JsonObject scan = element.getAsJsonObject();
				String courier = str(scan, prefix + "_EMPCODE");
				if (courier == null || !counted(scan, kind, filter)
						|| (filter.has("EMPCODE") && !courier.equals(str(filter, "EMPCODE")))) {
					continue;
				}
				JsonObject row = couriers.get(courier);
				if (row == null) {
					row = new JsonObject();
					row.addProperty("EMPCODE", courier);
					row.add("EMP", scan.get(prefix + "_EMP"));
					row.addProperty("OUTNUM", 0);
					row.addProperty("COMNUM", 0);
					row.add("SCANRE", filter.get("SCANRE"));
					couriers.put(courier, row);
				}
				String field = kind == OUT ? "OUTNUM" : "COMNUM";
				row.addProperty(field, row.get(field).getAsLong() + 1);
			}
		}
		JsonArray rows = new JsonArray();
		couriers.values().forEach(rows::add);
		return ok("T_BUSS_BILLDETAIL", rows);
	}

	private static boolean counted(JsonObject scan, int kind, JsonObject filter) {
		String prefix = KINDS[kind][3];
		String date = str(scan, prefix + "_SCANDATE");
		String from = str(filter, "beginDate");
		String to = str(filter, "endDate");
		return (!filter.has("SCANRE") || Objects.equals(str(filter, "SCANRE"), str(scan, prefix + "_SCANRE")))
				&& date != null && (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0);
	}

	/** Stores the scans of a kind sent in the request, each in place of an earlier one of its bill. */
	private List<JsonObject> put(JsonObject request, int kind) {
		List<JsonObject> scans = rows(request, KINDS[kind][0]);
		for (JsonObject scan : scans) {
			replace(KINDS[kind][1], KINDS[kind][2], stamped(scan, kind));
		}
		return scans;
	}

	private static JsonObject stamped(JsonObject scan, int kind) {
		scan.addProperty(KINDS[kind][3] + "_SCANDATE", now());
		return scan;
	}

	private void replace(String table, String key, JsonObject row) {
		JsonArray rows = table(table);
		for (int i = rows.size() - 1; i >= 0; i--) {
			if (Objects.equals(str(rows.get(i).getAsJsonObject(), key), str(row, key))) {
				rows.remove(i);
			}
		}
		rows.add(row);
	}

	/** The stored scans of a kind whose bill is among the codes sent (a code may be a comma list). */
	private JsonArray scans(int kind, List<JsonObject> sent) {
		Set<String> codes = new HashSet<String>();
		for (JsonObject row : sent) {
			for (String code : String.valueOf(str(row, KINDS[kind][2])).split(",")) {
				codes.add(code.trim().toUpperCase());
			}
		}
		JsonArray scans = new JsonArray();
		for (JsonElement scan : table(KINDS[kind][1])) {
			String code = str(scan.getAsJsonObject(), KINDS[kind][2]);
			if (code != null && codes.contains(code.toUpperCase())) {
				scans.add(scan.deepCopy());
			}
		}
		return scans;
	}

	private static int status(JsonObject bill) {
		try {
			return Integer.parseInt(str(bill, "BD_STAUTS"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Raises the bill's status to at least the given one. */
	private static void raise(JsonObject bill, int status) {
		if (bill != null && status(bill) < status) {
			bill.addProperty("BD_STAUTS", String.valueOf(status));
		}
	}

	private JsonArray table(String name) {
		if (!store.has(name)) {
			store.add(name, new JsonArray());
		}
		return store.getAsJsonArray(name);
	}

	private JsonObject find(String table, String key, String value) {
		for (JsonElement row : table(table)) {
			if (value != null && value.equalsIgnoreCase(str(row.getAsJsonObject(), key))) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	/** The rows sent under a table name (any case), as an array or as one object. */
	private static List<JsonObject> rows(JsonObject request, String table) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(table)) {
				if (entry.getValue().isJsonObject()) {
					rows.add(entry.getValue().getAsJsonObject());
				} else if (entry.getValue().isJsonArray()) {
					for (JsonElement row : entry.getValue().getAsJsonArray()) {
						rows.add(row.getAsJsonObject());
					}
				}
			}
		}
		return rows;
	}

	private static JsonObject first(JsonObject request, String table) {
		List<JsonObject> rows = rows(request, table);
		return rows.isEmpty() ? new JsonObject() : rows.get(0);
	}

	private static String str(JsonObject row, String key) {
		JsonElement value = row.get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static boolean holds(JsonObject row, String key, String text) {
		String value = str(row, key);
		return value != null && value.toUpperCase().contains(text.toUpperCase());
	}

	/** Turns a numeric string field into a number, for the app's Long fields. */
	private static void number(JsonObject row, String key) {
		String value = str(row, key);
		if (value != null && value.matches("-?\\d+")) {
			row.addProperty(key, Long.parseLong(value));
		}
	}

	private static JsonObject withoutPassword(JsonObject employee) {
		JsonObject copy = employee.deepCopy();
		copy.remove("E_PWD");
		return copy;
	}

	private static JsonArray array(JsonObject row) {
		JsonArray array = new JsonArray();
		array.add(row);
		return array;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static JsonObject ok(String list, JsonArray rows) {
		return result("200", "", list, rows);
	}

	private static JsonObject fail(String message, String list) {
		return result("400", message, list, new JsonArray());
	}

	private static JsonObject result(String code, String message, String list, JsonArray rows) {
		JsonObject reply = new JsonObject();
		if (list != null) {
			reply.add(list, rows);
		}
		JsonObject error = new JsonObject();
		error.addProperty("ErrorCode", code);
		error.addProperty("ErrorMsg", message);
		reply.add("ErrorList", array(error));
		return reply;
	}

	private static JsonObject m8(int stauts, String message, JsonElement data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("stauts", stauts);
		reply.addProperty("msg", message);
		reply.add("data", data);
		return reply;
	}
}
