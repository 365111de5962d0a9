/*
 * Holds one employee row as a flat bean whose fields carry column-name annotations for the
 * T_BASE_EMPLOYES table. Every field except the key is a String, including ones that hold ages,
 * counts, dates and coded flags, so callers compare and parse them as text. Within this class,
 * values change only through the public setters and are read through the getters or toString. No
 * method checks, converts or links one field to another. toString gives a one-line dump of every
 * field for logging, with the password hidden.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

/**
 * The table name is a literal string, so renaming the class still leaves the mapped table name as
 * T_BASE_EMPLOYES.
 */
@Table(name = "T_BASE_EMPLOYES")
public class T_BASE_EMPLOYES {
	/**
	 * The key is mapped to column "_ID", which differs from the field name, so anything matching
	 * by field name and anything matching by annotation see different names. As a primitive int it
	 * reads 0 until set and is never null. The class has no getter or setter for it, and toString
	 * is the only method here that reads it.
	 */
	@Id
	@Column(name = "_ID")
	private int ID;// ID 自增
	/**
	 * Like every field below, this is a String with no length or format check, and it stays null
	 * until its setter is called.
	 */
	@Column(name = "E_ID")
	private String E_ID;// 业务员编码
	@Column(name = "E_CODE")
	private String E_CODE;// 项目经理编码
	@Column(name = "E_NAME")
	private String E_NAME;// 用户名
	@Column(name = "E_FULLNAME")
	private String E_FULLNAME;// 姓名名
	@Column(name = "E_LOGINNAME")
	private String E_LOGINNAME;// 登陆名
	@Column(name = "E_PWD")
	private String E_PWD;// 密码
	@Column(name = "E_SEX")
	private String E_SEX;// 性别
	/**
	 * Keeping identity numbers as text preserves leading zeros and any digit count, which an int
	 * or long field could lose or overflow.
	 */
	@Column(name = "E_CARDID")
	private String E_CARDID;// 身份证号
	/**
	 * Age is text, so arithmetic or ordering needs a parse first; compared as Strings, "9" sorts
	 * after "10".
	 */
	@Column(name = "E_AGE")
	private String E_AGE;// 年龄
	@Column(name = "E_TEL")
	private String E_TEL;// 电话号码
	/**
	 * Phone numbers are text, so formatting such as spaces or a leading plus sign is stored as
	 * given and must be normalised by the caller before comparing.
	 */
	@Column(name = "E_PHONE")
	private String E_PHONE;// 手机号码
	@Column(name = "E_PHONE1")
	private String E_PHONE1;// 第二手机号码
	@Column(name = "E_EMAIL")
	private String E_EMAIL;// 电子邮件
	@Column(name = "E_QQ")
	private String E_QQ;// QQ号码
	@Column(name = "E_ADDRESS")
	private String E_ADDRESS;// 住址
	/**
	 * Coded flags like this one hold the digit as a String, so a test must use equals("1") rather
	 * than compare with the number 1; a null value matches neither code.
	 */
	@Column(name = "E_BILLAT")
	private String E_BILLAT;// 到目的地是否签收 0否 1是
	@Column(name = "CREATEID")
	private String CREATEID;// 建立者ID
	@Column(name = "CREATEPOSTID")
	private String CREATEPOSTID;// 建立者职位ID
	@Column(name = "CREATEDEPARTMENTID")
	private String CREATEDEPARTMENTID;// 建立者部门ID
	@Column(name = "CREATER")
	private String CREATER;// 创建者
	/**
	 * Dates and times are plain Strings with no format enforced here. Ordering them as text only
	 * works if every writer uses the same fixed-width layout.
	 */
	@Column(name = "CREATEDATE")
	private String CREATEDATE;// 创建时间
	@Column(name = "CREATEPOST")
	private String CREATEPOST;// 创建职位
	@Column(name = "CREATEDEPARTMENT")
	private String CREATEDEPARTMENT;// 部门名
	@Column(name = "CREATESITE")
	private String CREATESITE;// 部门网点
	@Column(name = "CREATESITEID")
	private String CREATESITEID;// 部门网点ID
	@Column(name = "DEP_NAME")
	private String DEP_NAME;// 归属网点，所在站点
	@Column(name = "DEP_ID")
	private String DEP_ID;// 归属网点，所在站点
	@Column(name = "POST_ID")
	private String POST_ID;// 账号角色ID经理、快递员
	@Column(name = "POST_NAME")
	private String POST_NAME;// 账号解决名，角色解决名
	@Column(name = "E_FLAG")
	private String E_FLAG;// 删除标识:0否、1 是(可登录)
	@Column(name = "UPDATETIME")
	private String UPDATETIME;// 更新时间
	@Column(name = "UPDATESTATUS")
	private String UPDATESTATUS;// 更新状态:0未更新、1 已更新
	@Column(name = "E_COMPANYID")
	private String E_COMPANYID;// 公司ID，母体ID
	@Column(name = "E_COMPANYCODE")
	private String E_COMPANYCODE;// 公司编码
	@Column(name = "E_COMPANYNAME")
	private String E_COMPANYNAME;// 公司名称
	@Column(name = "E_PNAME")
	private String E_PNAME;// 上级名称
	@Column(name = "E_PID")
	private String E_PID;// 上级ID
	@Column(name = "E_PCODE")
	private String E_PCODE;// 上级编码
	/**
	 * The count is text. Reading it as a number needs Integer.parseInt, which throws
	 * NumberFormatException on null or an empty string, so guard both cases.
	 */
	@Column(name = "COUNT")
	private String COUNT;// 客户数
	@Column(name = "TM_TYPEID")
	private String TM_TYPEID;// 业务员手机型号 0苹果4、1苹果5、2 其他
	@Column(name = "TM_TYPENAME")
	private String TM_TYPENAME;// 业务员手机类型
	@Column(name = "TM_BLTYPEID")
	private String TM_BLTYPEID;// 业务员手机类型 ，提货 ，取件
	@Column(name = "HD_IDPM")
	private String HD_IDPM;// 业务员手持设备编码
	@Column(name = "HD_CODEPM")
	private String HD_CODEPM;// 业务员手持设备ID
	@Column(name = "HD_NAMEPM")
	private String HD_NAMEPM;// 业务员手持设备名称
	@Column(name = "TS_ID")
	private String TS_ID;// 物流公司编码
	@Column(name = "SE_ID")
	private String SE_ID;// 部门ID
	@Column(name = "SE_NAME")
	private String SE_NAME;// 部门名称
	@Column(name = "HD_IDAM")
	private String HD_IDAM;// 快递员手持设备编码
	@Column(name = "HD_CODEAM")
	private String HD_CODEAM;// 快递员手持设备ID
	@Column(name = "HD_NAMEAM")
	private String HD_NAMEAM;// 快递员手持设备名称
	@Column(name = "E_IMG")
	private String E_IMG;// 用户头像
	@Column(name = "E_MESTYPE")
	private String E_MESTYPE;// 短信标识:0否、1 是(可发短信)
	@Column(name = "E_RDATE")
	private String E_RDATE;// 入职时间
	/**
	 * The trailing comment lists codes "0" to "8", but the setter accepts any string, so readers
	 * must handle values outside that range.
	 */
	@Column(name = "E_EDUCATION")
	private String E_EDUCATION;// 学历: 0 小学以下 1 小学, 2 中学, 3 专科, 4 本科, 5 硕士, 6 博士, 7博士后, 8 其它
	@Column(name = "P_GROUPID")
	private String P_GROUPID;// 网店ID
	@Column(name = "P_NAME")
	private String P_NAME;// 网店名称
	@Column(name = "E_OLSTATUS")
	private String E_OLSTATUS;// 网络状态:1在线、0离线
	/**
	 * The stored value is text; comparing it with a numeric parcel count needs a parse, and a null
	 * check must come before that.
	 */
	@Column(name = "E_MSMAXID")
	private String E_MSMAXID;// 当前快递员配送的最大快件数
	@Column(name = "E_REMARK")
	private String E_REMARK;// 备注



	/**
	 * Getters and setters below come in one pair per String field, ordered differently from the
	 * declarations. Each getter returns the field as stored. Each setter overwrites it
	 * unconditionally, null included.
	 */
	public String getE_COMPANYNAME() {
		return E_COMPANYNAME;
	}

	public void setE_COMPANYNAME(String e_COMPANYNAME) {
		E_COMPANYNAME = e_COMPANYNAME;
	}

	public String getE_MESTYPE() {
		return E_MESTYPE;
	}

	public void setE_MESTYPE(String e_MESTYPE) {
		E_MESTYPE = e_MESTYPE;
	}

	public String getHD_NAMEPM() {
		return HD_NAMEPM;
	}

	public void setHD_NAMEPM(String hD_NAMEPM) {
		HD_NAMEPM = hD_NAMEPM;
	}

	public String getTM_TYPEID() {
		return TM_TYPEID;
	}

	public void setTM_TYPEID(String tM_TYPEID) {
		TM_TYPEID = tM_TYPEID;
	}

	public String getE_CODE() {
		return E_CODE;
	}

	public void setE_CODE(String e_CODE) {
		E_CODE = e_CODE;
	}

	public String getE_FULLNAME() {
		return E_FULLNAME;
	}

	public void setE_FULLNAME(String e_FULLNAME) {
		E_FULLNAME = e_FULLNAME;
	}

	public String getE_PID() {
		return E_PID;
	}

	public void setE_PID(String e_PID) {
		E_PID = e_PID;
	}

	public String getSE_ID() {
		return SE_ID;
	}

	public void setSE_ID(String sE_ID) {
		SE_ID = sE_ID;
	}

	public String getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(String cOUNT) {
		COUNT = cOUNT;
	}

	public String getCREATEPOST() {
		return CREATEPOST;
	}

	public void setCREATEPOST(String cREATEPOST) {
		CREATEPOST = cREATEPOST;
	}

	public String getCREATEDEPARTMENTID() {
		return CREATEDEPARTMENTID;
	}

	public void setCREATEDEPARTMENTID(String cREATEDEPARTMENTID) {
		CREATEDEPARTMENTID = cREATEDEPARTMENTID;
	}

	public String getUPDATESTATUS() {
		return UPDATESTATUS;
	}

	public void setUPDATESTATUS(String uPDATESTATUS) {
		UPDATESTATUS = uPDATESTATUS;
	}

	public String getCREATEDEPARTMENT() {
		return CREATEDEPARTMENT;
	}

	public void setCREATEDEPARTMENT(String cREATEDEPARTMENT) {
		CREATEDEPARTMENT = cREATEDEPARTMENT;
	}

	public String getE_CARDID() {
		return E_CARDID;
	}

	public void setE_CARDID(String e_CARDID) {
		E_CARDID = e_CARDID;
	}

	public String getCREATEPOSTID() {
		return CREATEPOSTID;
	}

	public void setCREATEPOSTID(String cREATEPOSTID) {
		CREATEPOSTID = cREATEPOSTID;
	}

	public String getE_PCODE() {
		return E_PCODE;
	}

	public void setE_PCODE(String e_PCODE) {
		E_PCODE = e_PCODE;
	}

	public String getE_BILLAT() {
		return E_BILLAT;
	}

	public void setE_BILLAT(String e_BILLAT) {
		E_BILLAT = e_BILLAT;
	}

	public String getPOST_ID() {
		return POST_ID;
	}

	public void setPOST_ID(String pOST_ID) {
		POST_ID = pOST_ID;
	}

	public String getE_SEX() {
		return E_SEX;
	}

	public void setE_SEX(String e_SEX) {
		E_SEX = e_SEX;
	}

	public String getE_COMPANYID() {
		return E_COMPANYID;
	}

	public void setE_COMPANYID(String e_COMPANYID) {
		E_COMPANYID = e_COMPANYID;
	}

	/**
	 * Returns the stored password text exactly as it was set; toString masks this value, but this
	 * getter does not.
	 */
	public String getE_PWD() {
		return E_PWD;
	}

	/**
	 * Stores the argument unchanged. This class neither hashes nor validates it, so whatever form
	 * the caller passes is what is held and returned.
	 */
	public void setE_PWD(String e_PWD) {
		E_PWD = e_PWD;
	}

	public String getHD_CODEAM() {
		return HD_CODEAM;
	}

	public void setHD_CODEAM(String hD_CODEAM) {
		HD_CODEAM = hD_CODEAM;
	}

	public String getE_QQ() {
		return E_QQ;
	}

	public void setE_QQ(String e_QQ) {
		E_QQ = e_QQ;
	}

	public String getE_FLAG() {
		return E_FLAG;
	}

	/**
	 * Accepts any string, including values other than "0" and "1", so code reading this flag
	 * cannot assume only those two codes occur.
	 */
	public void setE_FLAG(String e_FLAG) {
		E_FLAG = e_FLAG;
	}

	public String getCREATER() {
		return CREATER;
	}

	public void setCREATER(String cREATER) {
		CREATER = cREATER;
	}

	public String getDEP_ID() {
		return DEP_ID;
	}

	public void setDEP_ID(String dEP_ID) {
		DEP_ID = dEP_ID;
	}

	public String getE_TEL() {
		return E_TEL;
	}

	public void setE_TEL(String e_TEL) {
		E_TEL = e_TEL;
	}

	public String getE_PHONE1() {
		return E_PHONE1;
	}

	public void setE_PHONE1(String e_PHONE1) {
		E_PHONE1 = e_PHONE1;
	}

	public String getTM_TYPENAME() {
		return TM_TYPENAME;
	}

	public void setTM_TYPENAME(String tM_TYPENAME) {
		TM_TYPENAME = tM_TYPENAME;
	}

	public String getTM_BLTYPEID() {
		return TM_BLTYPEID;
	}

	public void setTM_BLTYPEID(String tM_BLTYPEID) {
		TM_BLTYPEID = tM_BLTYPEID;
	}

	public String getUPDATETIME() {
		return UPDATETIME;
	}

	public void setUPDATETIME(String uPDATETIME) {
		UPDATETIME = uPDATETIME;
	}

	public String getCREATESITE() {
		return CREATESITE;
	}

	public void setCREATESITE(String cREATESITE) {
		CREATESITE = cREATESITE;
	}

	public String getE_COMPANYCODE() {
		return E_COMPANYCODE;
	}

	public void setE_COMPANYCODE(String e_COMPANYCODE) {
		E_COMPANYCODE = e_COMPANYCODE;
	}

	public String getP_NAME() {
		return P_NAME;
	}

	public void setP_NAME(String p_NAME) {
		P_NAME = p_NAME;
	}

	public String getE_ADDRESS() {
		return E_ADDRESS;
	}

	public void setE_ADDRESS(String e_ADDRESS) {
		E_ADDRESS = e_ADDRESS;
	}

	public String getPOST_NAME() {
		return POST_NAME;
	}

	public void setPOST_NAME(String pOST_NAME) {
		POST_NAME = pOST_NAME;
	}

	public String getE_MSMAXID() {
		return E_MSMAXID;
	}

	public void setE_MSMAXID(String e_MSMAXID) {
		E_MSMAXID = e_MSMAXID;
	}

	public String getHD_IDPM() {
		return HD_IDPM;
	}

	public void setHD_IDPM(String hD_IDPM) {
		HD_IDPM = hD_IDPM;
	}

	public String getE_RDATE() {
		return E_RDATE;
	}

	public void setE_RDATE(String e_RDATE) {
		E_RDATE = e_RDATE;
	}

	public String getE_AGE() {
		return E_AGE;
	}

	public void setE_AGE(String e_AGE) {
		E_AGE = e_AGE;
	}

	public String getCREATESITEID() {
		return CREATESITEID;
	}

	public void setCREATESITEID(String cREATESITEID) {
		CREATESITEID = cREATESITEID;
	}

	public String getE_IMG() {
		return E_IMG;
	}

	public void setE_IMG(String e_IMG) {
		E_IMG = e_IMG;
	}

	public String getP_GROUPID() {
		return P_GROUPID;
	}

	public void setP_GROUPID(String p_GROUPID) {
		P_GROUPID = p_GROUPID;
	}

	public String getE_EDUCATION() {
		return E_EDUCATION;
	}

	public void setE_EDUCATION(String e_EDUCATION) {
		E_EDUCATION = e_EDUCATION;
	}

	/**
	 * E_ID and the key field ID are separate, so setting one leaves the other untouched.
	 */
	public String getE_ID() {
		return E_ID;
	}

	public void setE_ID(String e_ID) {
		E_ID = e_ID;
	}

	public String getE_REMARK() {
		return E_REMARK;
	}

	public void setE_REMARK(String e_REMARK) {
		E_REMARK = e_REMARK;
	}

	public String getHD_NAMEAM() {
		return HD_NAMEAM;
	}

	public void setHD_NAMEAM(String hD_NAMEAM) {
		HD_NAMEAM = hD_NAMEAM;
	}

	public String getE_NAME() {
		return E_NAME;
	}

	public void setE_NAME(String e_NAME) {
		E_NAME = e_NAME;
	}

	public String getHD_CODEPM() {
		return HD_CODEPM;
	}

	public void setHD_CODEPM(String hD_CODEPM) {
		HD_CODEPM = hD_CODEPM;
	}

	public String getE_OLSTATUS() {
		return E_OLSTATUS;
	}

	public void setE_OLSTATUS(String e_OLSTATUS) {
		E_OLSTATUS = e_OLSTATUS;
	}

	public String getSE_NAME() {
		return SE_NAME;
	}

	public void setSE_NAME(String sE_NAME) {
		SE_NAME = sE_NAME;
	}

	public String getE_EMAIL() {
		return E_EMAIL;
	}

	public void setE_EMAIL(String e_EMAIL) {
		E_EMAIL = e_EMAIL;
	}

	public String getTS_ID() {
		return TS_ID;
	}

	public void setTS_ID(String tS_ID) {
		TS_ID = tS_ID;
	}

	public String getHD_IDAM() {
		return HD_IDAM;
	}

	public void setHD_IDAM(String hD_IDAM) {
		HD_IDAM = hD_IDAM;
	}

	public String getCREATEDATE() {
		return CREATEDATE;
	}

	public void setCREATEDATE(String cREATEDATE) {
		CREATEDATE = cREATEDATE;
	}

	public String getDEP_NAME() {
		return DEP_NAME;
	}

	public void setDEP_NAME(String dEP_NAME) {
		DEP_NAME = dEP_NAME;
	}

	public String getCREATEID() {
		return CREATEID;
	}

	public void setCREATEID(String cREATEID) {
		CREATEID = cREATEID;
	}

	public String getE_PNAME() {
		return E_PNAME;
	}

	public void setE_PNAME(String e_PNAME) {
		E_PNAME = e_PNAME;
	}

	public String getE_PHONE() {
		return E_PHONE;
	}

	public void setE_PHONE(String e_PHONE) {
		E_PHONE = e_PHONE;
	}

	public String getE_LOGINNAME() {
		return E_LOGINNAME;
	}

	/**
	 * Overwrites the login name; this class checks neither uniqueness nor emptiness.
	 */
	public void setE_LOGINNAME(String e_LOGINNAME) {
		E_LOGINNAME = e_LOGINNAME;
	}

	/**
	 * Builds one line of name=value pairs. It starts with ID, then lists the String fields in the
	 * same order as the getter and setter pairs above. Null fields print as the word null through
	 * string concatenation. E_PWD is the only masked field: null prints null, and any other value,
	 * even an empty one, prints six asterisks. For example, E_PWD="abc" yields "E_PWD=******", so
	 * neither the length nor the content of the password reaches the output.
	 */
	@Override
	public String toString() {
		// Each declared field is written out by hand here. A newly added field will not appear in
		// the output until it is appended to this expression, and a new secret field would need
		// the same masking as E_PWD.
		return "T_BASE_EMPLOYES [ID=" + ID + ", E_COMPANYNAME="
				+ E_COMPANYNAME + ", E_MESTYPE=" + E_MESTYPE + ", HD_NAMEPM="
				+ HD_NAMEPM + ", TM_TYPEID=" + TM_TYPEID + ", E_CODE="
				+ E_CODE + ", E_FULLNAME=" + E_FULLNAME + ", E_PID=" + E_PID
				+ ", SE_ID=" + SE_ID + ", COUNT=" + COUNT + ", CREATEPOST="
				+ CREATEPOST + ", CREATEDEPARTMENTID=" + CREATEDEPARTMENTID
				+ ", UPDATESTATUS=" + UPDATESTATUS + ", CREATEDEPARTMENT="
				+ CREATEDEPARTMENT + ", E_CARDID=" + E_CARDID
				+ ", CREATEPOSTID=" + CREATEPOSTID + ", E_PCODE=" + E_PCODE
				+ ", E_BILLAT=" + E_BILLAT + ", POST_ID=" + POST_ID
				+ ", E_SEX=" + E_SEX + ", E_COMPANYID=" + E_COMPANYID
				+ ", E_PWD=" + (E_PWD == null ? null : "******") + ", HD_CODEAM=" + HD_CODEAM + ", E_QQ="
				+ E_QQ + ", E_FLAG=" + E_FLAG + ", CREATER=" + CREATER
				+ ", DEP_ID=" + DEP_ID + ", E_TEL=" + E_TEL + ", E_PHONE1="
				+ E_PHONE1 + ", TM_TYPENAME=" + TM_TYPENAME
				+ ", TM_BLTYPEID=" + TM_BLTYPEID + ", UPDATETIME="
				+ UPDATETIME + ", CREATESITE=" + CREATESITE
				+ ", E_COMPANYCODE=" + E_COMPANYCODE + ", P_NAME=" + P_NAME
				+ ", E_ADDRESS=" + E_ADDRESS + ", POST_NAME=" + POST_NAME
				+ ", E_MSMAXID=" + E_MSMAXID + ", HD_IDPM=" + HD_IDPM
				+ ", E_RDATE=" + E_RDATE + ", E_AGE=" + E_AGE + ", CREATESITEID="
				+ CREATESITEID + ", E_IMG=" + E_IMG + ", P_GROUPID="
				+ P_GROUPID + ", E_EDUCATION=" + E_EDUCATION + ", E_ID=" + E_ID
				+ ", E_REMARK=" + E_REMARK + ", HD_NAMEAM=" + HD_NAMEAM
				+ ", E_NAME=" + E_NAME + ", HD_CODEPM=" + HD_CODEPM
				+ ", E_OLSTATUS=" + E_OLSTATUS + ", SE_NAME=" + SE_NAME
				+ ", E_EMAIL=" + E_EMAIL + ", TS_ID=" + TS_ID + ", HD_IDAM="
				+ HD_IDAM + ", CREATEDATE=" + CREATEDATE + ", DEP_NAME="
				+ DEP_NAME + ", CREATEID=" + CREATEID + ", E_PNAME=" + E_PNAME
				+ ", E_PHONE=" + E_PHONE + ", E_LOGINNAME=" + E_LOGINNAME + "]";
	}

}
