/*
 * Holds server base addresses, endpoint path fragments and a log tag as static strings; callers
 * join a base and a fragment themselves.
 */
package com.bralaren.cxc.constants;

public class AppConstants {

	public static final String URL_VERSION = "http://203.0.113.10:8199/AndroidServiceCXC/m8/";

	public static final String FILE_URL = "http://203.0.113.10:8087/upFileInterface/upload.do";
	public static final String FILE_PATH = "CXC/image/";
	public static final String UP_LOAD_PIC = "http://203.0.113.10:8716/AndroidServiceCXC/";

	public static final String UPDATE = "Get_Config";
	/**
	 * This has no leading slash, so it fits URL_VERSION, which ends in one.
	 */
	public static final String CHECKVERSION = "checkVersion.do";
	/**
	 * The /m8/ fragments start with a slash, so they fit BASE_URL, which has no trailing slash.
	 */
	public static final String QryBill = "/m8/qryBill.do";
	public static final String QryMessage = "/m8/qryMessage.do";
	public static final String UpdateEmp = "/m8/updateEmp.do";
	public static final String QryBaseEmployee = "/m8/qryBaseEmployee.do";
	public static final String UPLOAD_SIGN = "/m8/uploadSign.do";
	/**
	 * Joined to UP_LOAD_PIC, this gives the same upload address that the sign-picture upload
	 * writes out literally.
	 */
	public static final String UPLOAD_SIGNRECPIC = "pic/uploadSignPic.do";
	public static final String TAG = "CXC";

	public static final String URL = "http://203.0.113.10:8898/CXCAPP/";
	public static final String BASE_URL = "http://203.0.113.10:8199/AndroidServiceCXC";
	public static final String ChuChangSaoMiao = "http://203.0.113.10:8718/CXC/Add_Outscan_UpdateDetail_App"; // 出廠扫描上传路径
}
