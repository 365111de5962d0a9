/*
 * Holds one row of the T_BASE_HKCUSTOMER table as a plain Java object. The class-level @Table
 * annotation and a @Column annotation on each field carry the table and column names, and @Id
 * marks the int key field. Every other column is held as a String, so numbers, dates, times and
 * yes/no flags pass through without parsing or checking. Any format rules belong to the code that
 * reads or writes these objects. State lives only in the fields: each getter returns its field as
 * stored and each setter overwrites it with whatever it is given, null included, so calls can come
 * in any order. toString builds a one-line dump of the fields, masking the web login code.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

/**
 * The table name is spelled out in the annotation and happens to match the class name; the two are
 * separate strings, so renaming the class does not change the table name this annotation carries.
 */
@Table(name="T_BASE_HKCUSTOMER")
public class T_BASE_HKCUSTOMER {
	@Id
	@Column(name="_ID")
	private int ID;//标识列   表
	/**
	 * Every field from here on is a String mapped to a column of the same name, and each starts as
	 * null on a new object until its setter runs; nothing in this class trims, validates or
	 * converts the values.
	 */
	@Column(name="BC_NAME2")
	private String BC_NAME2;//业务副经理姓名  表
	@Column(name="BC_SERVICEFAX")
	private String BC_SERVICEFAX;//服务传真  表
	@Column(name="BC_NAME")
	private String BC_NAME;//业务经理姓名  表
	@Column(name="BC_SERVICEPHONE")
	private String BC_SERVICEPHONE;//服务电话  表
	@Column(name="HS_ID")
	private String HS_ID;//流程控制格式ID  表
	@Column(name="PA_ID")
	private String PA_ID;//价格品名ID  表
	@Column(name="BC_CNAME")
	private String BC_CNAME;//业务经理  表
	@Column(name="BC_CODE")
	private String BC_CODE;//业务经理编号  表
	/**
	 * Start and end times (this field and CM_WORKTIMEEND) are plain Strings, so this class checks
	 * neither that start comes before end nor that either is a valid time.
	 */
	@Column(name="CM_WORKTIMESTART")
	private String CM_WORKTIMESTART;//工作开始时间   表
	@Column(name="PR_ID")
	private String PR_ID;//价格品名ID  表
	@Column(name="CM_PMEMPLOYECODE")
	private String CM_PMEMPLOYECODE;//接单员编号  表
	/**
	 * Held as a String though it names a fee; any arithmetic must first parse it, and the setter
	 * accepts any text, empty included, without complaint.
	 */
	@Column(name="CM_MONTHCOST")
	private String CM_MONTHCOST;//月度保底费  表
	/**
	 * The existing comment gives 0 and 1 as the meanings, but the type is String and the setter
	 * accepts anything, so values other than "0" and "1" are not rejected here.
	 */
	@Column(name="UPDATESTATUS")
	private String UPDATESTATUS;//更新状态0=待更新，1=已更新  表
	@Column(name="CM_MAINCOMPANYID")
	private String CM_MAINCOMPANYID;//标签一区分签订主体ID（标签一）  表
	@Column(name="CM_OVERFULL")
	private String CM_OVERFULL;//超满包  表
	/**
	 * Effective date kept as text, paired with CM_REGISTEREND further down; since both are
	 * Strings, nothing here orders or compares them.
	 */
	@Column(name="CM_REGISTERBEGIN")
	private String CM_REGISTERBEGIN;//生效日期  表
	@Column(name="HM_NAME")
	private String HM_NAME;//新格式投递模板名称  表
	@Column(name="CM_PMEMPLOYEID")
	private String CM_PMEMPLOYEID;//接单员ID  表
	/**
	 * Held as plain text in the object: its getter returns the stored value unchanged, and only
	 * toString hides it, printing six asterisks when it is set and null when it is not.
	 */
	@Column(name="CM_WEBPWD")
	private String CM_WEBPWD;//WEB系统登陆码  表
	@Column(name="CM_ORDERDETAIL")
	private String CM_ORDERDETAIL;//派件是否细单  表
	@Column(name="HD_NAME")
	private String HD_NAME;//新格式模板名称  表
	/**
	 * Weight limits here and in CM_WEIGHTRESTRICT are Strings, with the unit held separately in
	 * CM_WEIGHTUNIT, so a limit value read alone does not say which unit it is in.
	 */
	@Column(name="CM_HALFDAYWEIGHT")
	private String CM_HALFDAYWEIGHT;//半天重量限制  表
	@Column(name="PA_NAME")
	private String PA_NAME;//外部价格品名名称  表
	@Column(name="CM_ISINVOICE")
	private String CM_ISINVOICE;//是否开具发票  表
	@Column(name="CM_FAX2")
	private String CM_FAX2;//传真2  表
	@Column(name="CM_FAX1")
	private String CM_FAX1;//传真1  表
	@Column(name="CM_EMAIL")
	private String CM_EMAIL;//账号（邮箱）  表
	@Column(name="CM_WEIGHTRESTRICT")
	private String CM_WEIGHTRESTRICT;//单件限重  表
	@Column(name="CM_ID")
	private String CM_ID;//主签ID  表
	@Column(name="CREATER")
	private String CREATER;//创建人  表
	@Column(name="CM_SERVICEID")
	private String CM_SERVICEID;//客户服务ID  表
	@Column(name="BC_CODE2")
	private String BC_CODE2;//业务副经理编号  表
	@Column(name="CM_ACCOUNTANT")
	private String CM_ACCOUNTANT;//会计  表
	@Column(name="SN_CODE")
	private String SN_CODE;//SN编号  表
	@Column(name="CM_NAME")
	private String CM_NAME;//中文名称   表
	@Column(name="CM_ENAME")
	private String CM_ENAME;//英文名称   表
	@Column(name="BC_ENAME")
	private String BC_ENAME;
	@Column(name="COMPANYID")
	private String COMPANYID;//公司ID（标识公司）  表
	@Column(name="BC_ID")
	private String BC_ID;//业务经理ID  表
	/**
	 * Time values such as this one and CREATEDATE are Strings in whatever format the caller set;
	 * comparing two of them with String methods compares text, not instants.
	 */
	@Column(name="UPDATETIME")
	private String UPDATETIME;//更新时间  表
	@Column(name="CM_SERVICECODE")
	private String CM_SERVICECODE;//客户服务编号  表
	@Column(name="BC_CADDRESS")
	private String BC_CADDRESS;//业务经理城市地址  表
	@Column(name="CM_WORKTIMEEND")
	private String CM_WORKTIMEEND;//工作结束时间   表
	@Column(name="CM_TIPSMREAK")
	private String CM_TIPSMREAK;//特殊提示备注   表
	@Column(name="HM_ID")
	private String HM_ID;//新格式投递模板  表
	@Column(name="CM_PMEMPLOYENAME")
	private String CM_PMEMPLOYENAME;//接单员姓名  表
	@Column(name="CM_REMARK")
	private String CM_REMARK;//备注  表
	@Column(name="PR_NAME")
	private String PR_NAME;//内部价格品名名称  表
	/**
	 * Yes/no flags such as this one, CM_ISINVOICE, CM_ISLIMIT and CM_ORDERDETAIL are Strings
	 * rather than booleans, so null is a possible third state, distinct from either choice.
	 */
	@Column(name="CM_ISSTART")
	private String CM_ISSTART;//是否启用   表
	/**
	 * This second settlement day is a separate String from CM_ACCOUNTDAY near the end of the field
	 * list; nothing in the class links or orders the two.
	 */
	@Column(name="CM_ACCOUNTDAY2")
	private String CM_ACCOUNTDAY2;//结算日期（2）  表
	@Column(name="CM_EADDRESS")
	private String CM_EADDRESS;//英文地址  表
	@Column(name="HS_NAME")
	private String HS_NAME;//流程控制格式名称  表
	@Column(name="HA_NAME")
	private String HA_NAME;//新格式名称  表
	@Column(name="HD_ID")
	private String HD_ID;//模板格式ID  表
	/**
	 * Label one is held in CM_MAINCOMPANYID and CM_MAINCOMPANY, label two here; they are
	 * independent fields, and the class does not keep them in step.
	 */
	@Column(name="CM_MAINCOMPANYID2")
	private String CM_MAINCOMPANYID2;//标签二区分签订主体ID（标签二）  表
	@Column(name="CM_CODEN")
	private String CM_CODEN;//客户编号扩展  表
	@Column(name="BG_ID")
	private String BG_ID;//大客户ID  表
	@Column(name="CM_AMEMPLOYENAME")
	private String CM_AMEMPLOYENAME;//客户经理姓名  表
	@Column(name="HM_ID2")
	private String HM_ID2;//派件模板  表
	@Column(name="BG_NAME")
	private String BG_NAME;//大客户名称  表
	@Column(name="CM_AMEMPLOYEID")
	private String CM_AMEMPLOYEID;//客户经理ID  表
	@Column(name="CM_ORDERNUM")
	private String CM_ORDERNUM;//订单号码  表
	@Column(name="CM_MAINCOMPANY")
	private String CM_MAINCOMPANY;//区分签订主体（标签一）  表
	@Column(name="CM_SERVICENAME")
	private String CM_SERVICENAME;//客户服务  表
	@Column(name="CM_WEIGHTUNIT")
	private String CM_WEIGHTUNIT;//单位  表
	@Column(name="CM_CODE2")
	private String CM_CODE2;//客户编号2  表
	@Column(name="HA_ID")
	private String HA_ID;//新格式ID  表
	@Column(name="CM_ISLIMIT")
	private String CM_ISLIMIT;//是否关闭系统免责  表
	@Column(name="CM_MAINCOMPANYCODE")
	private String CM_MAINCOMPANYCODE;//区分签订主体客户编号
	@Column(name="SN_CODE2")
	private String SN_CODE2;//SN编号2
	@Column(name="CM_REGISTEREND")
	private String CM_REGISTEREND;//停用日期
	@Column(name="CREATEDATE")
	private String CREATEDATE;//创建日期
	@Column(name="CM_AMEMPLOYECODE")
	private String CM_AMEMPLOYECODE;//客户经理编号
	@Column(name="CM_ADDRESS")
	private String CM_ADDRESS;//地址
	@Column(name="CM_CODE")
	private String CM_CODE;//客户编号
	@Column(name="CREATEID")
	private String CREATEID;//创建人ID
	@Column(name="BC_ID2")
	private String BC_ID2;//业务副经理ID
	@Column(name="CM_PHONE2")
	private String CM_PHONE2;//电话2
	@Column(name="CM_ACCOUNTANTPHONE")
	private String CM_ACCOUNTANTPHONE;//会计电话
	@Column(name="CM_TYPE")
	private String CM_TYPE;//客户类型
	@Column(name="CM_PHONE1")
	private String CM_PHONE1;//电话1
	@Column(name="CM_STRICTDAY")
	private String CM_STRICTDAY;//严格限重包时间
	@Column(name="CM_CONTACTS")
	private String CM_CONTACTS;//联系人
	@Column(name="CM_ACCOUNTDAY")
	private String CM_ACCOUNTDAY;//结算日期（1）
	@Column(name="CM_SERVICETYPE")
	private String CM_SERVICETYPE;//客户服务类型

	/**
	 * Returns 0, not null, for an object whose key was never set, because the field is a primitive
	 * int.
	 */
	public int getID() {
		return ID;
	}
	/**
	 * The parameter is spelled iD so it differs from the field ID, and the plain assignment writes
	 * the field. If the parameter were renamed to ID, it would shadow the field and the assignment
	 * would copy the parameter onto itself, leaving the field unchanged.
	 */
	public void setID(int iD) {
		ID = iD;
	}
	/**
	 * From here on each getter returns its field exactly as stored and each setter replaces it.
	 * Each parameter has its first letter lower-cased, which keeps it from shadowing the field.
	 * None of them copy, trim or validate, and a null passed in is stored as null.
	 */
	public String getBC_NAME2() {
		return BC_NAME2;
	}
	public void setBC_NAME2(String bC_NAME2) {
		BC_NAME2 = bC_NAME2;
	}
	public String getBC_SERVICEFAX() {
		return BC_SERVICEFAX;
	}
	public void setBC_SERVICEFAX(String bC_SERVICEFAX) {
		BC_SERVICEFAX = bC_SERVICEFAX;
	}
	public String getBC_NAME() {
		return BC_NAME;
	}
	public void setBC_NAME(String bC_NAME) {
		BC_NAME = bC_NAME;
	}
	public String getBC_SERVICEPHONE() {
		return BC_SERVICEPHONE;
	}
	public void setBC_SERVICEPHONE(String bC_SERVICEPHONE) {
		BC_SERVICEPHONE = bC_SERVICEPHONE;
	}
	public String getHS_ID() {
		return HS_ID;
	}
	public void setHS_ID(String hS_ID) {
		HS_ID = hS_ID;
	}
	public String getPA_ID() {
		return PA_ID;
	}
	public void setPA_ID(String pA_ID) {
		PA_ID = pA_ID;
	}
	public String getBC_CNAME() {
		return BC_CNAME;
	}
	public void setBC_CNAME(String bC_CNAME) {
		BC_CNAME = bC_CNAME;
	}
	public String getBC_CODE() {
		return BC_CODE;
	}
	public void setBC_CODE(String bC_CODE) {
		BC_CODE = bC_CODE;
	}
	public String getCM_WORKTIMESTART() {
		return CM_WORKTIMESTART;
	}
	public void setCM_WORKTIMESTART(String cM_WORKTIMESTART) {
		CM_WORKTIMESTART = cM_WORKTIMESTART;
	}
	public String getPR_ID() {
		return PR_ID;
	}
	public void setPR_ID(String pR_ID) {
		PR_ID = pR_ID;
	}
	public String getCM_PMEMPLOYECODE() {
		return CM_PMEMPLOYECODE;
	}
	public void setCM_PMEMPLOYECODE(String cM_PMEMPLOYECODE) {
		CM_PMEMPLOYECODE = cM_PMEMPLOYECODE;
	}
	public String getCM_MONTHCOST() {
		return CM_MONTHCOST;
	}
	public void setCM_MONTHCOST(String cM_MONTHCOST) {
		CM_MONTHCOST = cM_MONTHCOST;
	}
	public String getUPDATESTATUS() {
		return UPDATESTATUS;
	}
	public void setUPDATESTATUS(String uPDATESTATUS) {
		UPDATESTATUS = uPDATESTATUS;
	}
	public String getCM_MAINCOMPANYID() {
		return CM_MAINCOMPANYID;
	}
	public void setCM_MAINCOMPANYID(String cM_MAINCOMPANYID) {
		CM_MAINCOMPANYID = cM_MAINCOMPANYID;
	}
	public String getCM_OVERFULL() {
		return CM_OVERFULL;
	}
	public void setCM_OVERFULL(String cM_OVERFULL) {
		CM_OVERFULL = cM_OVERFULL;
	}
	public String getCM_REGISTERBEGIN() {
		return CM_REGISTERBEGIN;
	}
	public void setCM_REGISTERBEGIN(String cM_REGISTERBEGIN) {
		CM_REGISTERBEGIN = cM_REGISTERBEGIN;
	}
	public String getHM_NAME() {
		return HM_NAME;
	}
	public void setHM_NAME(String hM_NAME) {
		HM_NAME = hM_NAME;
	}
	public String getCM_PMEMPLOYEID() {
		return CM_PMEMPLOYEID;
	}
	public void setCM_PMEMPLOYEID(String cM_PMEMPLOYEID) {
		CM_PMEMPLOYEID = cM_PMEMPLOYEID;
	}
	/**
	 * Returns the stored login code itself, unlike toString, which masks it; callers that log or
	 * display this value get the real text.
	 */
	public String getCM_WEBPWD() {
		return CM_WEBPWD;
	}
	/**
	 * Stores the value as given; no hashing or masking happens in this class, so getCM_WEBPWD
	 * returns exactly what was passed here.
	 */
	public void setCM_WEBPWD(String cM_WEBPWD) {
		CM_WEBPWD = cM_WEBPWD;
	}
	public String getCM_ORDERDETAIL() {
		return CM_ORDERDETAIL;
	}
	public void setCM_ORDERDETAIL(String cM_ORDERDETAIL) {
		CM_ORDERDETAIL = cM_ORDERDETAIL;
	}
	public String getHD_NAME() {
		return HD_NAME;
	}
	public void setHD_NAME(String hD_NAME) {
		HD_NAME = hD_NAME;
	}
	public String getCM_HALFDAYWEIGHT() {
		return CM_HALFDAYWEIGHT;
	}
	public void setCM_HALFDAYWEIGHT(String cM_HALFDAYWEIGHT) {
		CM_HALFDAYWEIGHT = cM_HALFDAYWEIGHT;
	}
	public String getPA_NAME() {
		return PA_NAME;
	}
	public void setPA_NAME(String pA_NAME) {
		PA_NAME = pA_NAME;
	}
	public String getCM_ISINVOICE() {
		return CM_ISINVOICE;
	}
	public void setCM_ISINVOICE(String cM_ISINVOICE) {
		CM_ISINVOICE = cM_ISINVOICE;
	}
	public String getCM_FAX2() {
		return CM_FAX2;
	}
	public void setCM_FAX2(String cM_FAX2) {
		CM_FAX2 = cM_FAX2;
	}
	public String getCM_FAX1() {
		return CM_FAX1;
	}
	public void setCM_FAX1(String cM_FAX1) {
		CM_FAX1 = cM_FAX1;
	}
	public String getCM_EMAIL() {
		return CM_EMAIL;
	}
	public void setCM_EMAIL(String cM_EMAIL) {
		CM_EMAIL = cM_EMAIL;
	}
	public String getCM_WEIGHTRESTRICT() {
		return CM_WEIGHTRESTRICT;
	}
	public void setCM_WEIGHTRESTRICT(String cM_WEIGHTRESTRICT) {
		CM_WEIGHTRESTRICT = cM_WEIGHTRESTRICT;
	}
	public String getCM_ID() {
		return CM_ID;
	}
	public void setCM_ID(String cM_ID) {
		CM_ID = cM_ID;
	}
	public String getCREATER() {
		return CREATER;
	}
	public void setCREATER(String cREATER) {
		CREATER = cREATER;
	}
	public String getCM_SERVICEID() {
		return CM_SERVICEID;
	}
	public void setCM_SERVICEID(String cM_SERVICEID) {
		CM_SERVICEID = cM_SERVICEID;
	}
	public String getBC_CODE2() {
		return BC_CODE2;
	}
	public void setBC_CODE2(String bC_CODE2) {
		BC_CODE2 = bC_CODE2;
	}
	public String getCM_ACCOUNTANT() {
		return CM_ACCOUNTANT;
	}
	public void setCM_ACCOUNTANT(String cM_ACCOUNTANT) {
		CM_ACCOUNTANT = cM_ACCOUNTANT;
	}
	public String getSN_CODE() {
		return SN_CODE;
	}
	public void setSN_CODE(String sN_CODE) {
		SN_CODE = sN_CODE;
	}
	public String getCM_NAME() {
		return CM_NAME;
	}
	public void setCM_NAME(String cM_NAME) {
		CM_NAME = cM_NAME;
	}
	public String getCM_ENAME() {
		return CM_ENAME;
	}
	public void setCM_ENAME(String cM_ENAME) {
		CM_ENAME = cM_ENAME;
	}
	public String getBC_ENAME() {
		return BC_ENAME;
	}
	public void setBC_ENAME(String bC_ENAME) {
		BC_ENAME = bC_ENAME;
	}
	public String getCOMPANYID() {
		return COMPANYID;
	}
	public void setCOMPANYID(String cOMPANYID) {
		COMPANYID = cOMPANYID;
	}
	public String getBC_ID() {
		return BC_ID;
	}
	public void setBC_ID(String bC_ID) {
		BC_ID = bC_ID;
	}
	public String getUPDATETIME() {
		return UPDATETIME;
	}
	public void setUPDATETIME(String uPDATETIME) {
		UPDATETIME = uPDATETIME;
	}
	public String getCM_SERVICECODE() {
		return CM_SERVICECODE;
	}
	public void setCM_SERVICECODE(String cM_SERVICECODE) {
		CM_SERVICECODE = cM_SERVICECODE;
	}
	public String getBC_CADDRESS() {
		return BC_CADDRESS;
	}
	public void setBC_CADDRESS(String bC_CADDRESS) {
		BC_CADDRESS = bC_CADDRESS;
	}
	public String getCM_WORKTIMEEND() {
		return CM_WORKTIMEEND;
	}
	public void setCM_WORKTIMEEND(String cM_WORKTIMEEND) {
		CM_WORKTIMEEND = cM_WORKTIMEEND;
	}
	public String getCM_TIPSMREAK() {
		return CM_TIPSMREAK;
	}
	public void setCM_TIPSMREAK(String cM_TIPSMREAK) {
		CM_TIPSMREAK = cM_TIPSMREAK;
	}
	public String getHM_ID() {
		return HM_ID;
	}
	public void setHM_ID(String hM_ID) {
		HM_ID = hM_ID;
	}
	public String getCM_PMEMPLOYENAME() {
		return CM_PMEMPLOYENAME;
	}
	public void setCM_PMEMPLOYENAME(String cM_PMEMPLOYENAME) {
		CM_PMEMPLOYENAME = cM_PMEMPLOYENAME;
	}
	public String getCM_REMARK() {
		return CM_REMARK;
	}
	public void setCM_REMARK(String cM_REMARK) {
		CM_REMARK = cM_REMARK;
	}
	public String getPR_NAME() {
		return PR_NAME;
	}
	public void setPR_NAME(String pR_NAME) {
		PR_NAME = pR_NAME;
	}
	public String getCM_ISSTART() {
		return CM_ISSTART;
	}
	public void setCM_ISSTART(String cM_ISSTART) {
		CM_ISSTART = cM_ISSTART;
	}
	public String getCM_ACCOUNTDAY2() {
		return CM_ACCOUNTDAY2;
	}
	public void setCM_ACCOUNTDAY2(String cM_ACCOUNTDAY2) {
		CM_ACCOUNTDAY2 = cM_ACCOUNTDAY2;
	}
	public String getCM_EADDRESS() {
		return CM_EADDRESS;
	}
	public void setCM_EADDRESS(String cM_EADDRESS) {
		CM_EADDRESS = cM_EADDRESS;
	}
	public String getHS_NAME() {
		return HS_NAME;
	}
	public void setHS_NAME(String hS_NAME) {
		HS_NAME = hS_NAME;
	}
	public String getHA_NAME() {
		return HA_NAME;
	}
	public void setHA_NAME(String hA_NAME) {
		HA_NAME = hA_NAME;
	}
	public String getHD_ID() {
		return HD_ID;
	}
	public void setHD_ID(String hD_ID) {
		HD_ID = hD_ID;
	}
	public String getCM_MAINCOMPANYID2() {
		return CM_MAINCOMPANYID2;
	}
	public void setCM_MAINCOMPANYID2(String cM_MAINCOMPANYID2) {
		CM_MAINCOMPANYID2 = cM_MAINCOMPANYID2;
	}
	public String getCM_CODEN() {
		return CM_CODEN;
	}
	public void setCM_CODEN(String cM_CODEN) {
		CM_CODEN = cM_CODEN;
	}
	public String getBG_ID() {
		return BG_ID;
	}
	public void setBG_ID(String bG_ID) {
		BG_ID = bG_ID;
	}
	public String getCM_AMEMPLOYENAME() {
		return CM_AMEMPLOYENAME;
	}
	public void setCM_AMEMPLOYENAME(String cM_AMEMPLOYENAME) {
		CM_AMEMPLOYENAME = cM_AMEMPLOYENAME;
	}
	public String getHM_ID2() {
		return HM_ID2;
	}
	public void setHM_ID2(String hM_ID2) {
		HM_ID2 = hM_ID2;
	}
	public String getBG_NAME() {
		return BG_NAME;
	}
	public void setBG_NAME(String bG_NAME) {
		BG_NAME = bG_NAME;
	}
	public String getCM_AMEMPLOYEID() {
		return CM_AMEMPLOYEID;
	}
	public void setCM_AMEMPLOYEID(String cM_AMEMPLOYEID) {
		CM_AMEMPLOYEID = cM_AMEMPLOYEID;
	}
	public String getCM_ORDERNUM() {
		return CM_ORDERNUM;
	}
	public void setCM_ORDERNUM(String cM_ORDERNUM) {
		CM_ORDERNUM = cM_ORDERNUM;
	}
	public String getCM_MAINCOMPANY() {
		return CM_MAINCOMPANY;
	}
	public void setCM_MAINCOMPANY(String cM_MAINCOMPANY) {
		CM_MAINCOMPANY = cM_MAINCOMPANY;
	}
	public String getCM_SERVICENAME() {
		return CM_SERVICENAME;
	}
	public void setCM_SERVICENAME(String cM_SERVICENAME) {
		CM_SERVICENAME = cM_SERVICENAME;
	}
	public String getCM_WEIGHTUNIT() {
		return CM_WEIGHTUNIT;
	}
	public void setCM_WEIGHTUNIT(String cM_WEIGHTUNIT) {
		CM_WEIGHTUNIT = cM_WEIGHTUNIT;
	}
	public String getCM_CODE2() {
		return CM_CODE2;
	}
	public void setCM_CODE2(String cM_CODE2) {
		CM_CODE2 = cM_CODE2;
	}
	public String getHA_ID() {
		return HA_ID;
	}
	public void setHA_ID(String hA_ID) {
		HA_ID = hA_ID;
	}
	public String getCM_ISLIMIT() {
		return CM_ISLIMIT;
	}
	public void setCM_ISLIMIT(String cM_ISLIMIT) {
		CM_ISLIMIT = cM_ISLIMIT;
	}
	public String getCM_MAINCOMPANYCODE() {
		return CM_MAINCOMPANYCODE;
	}
	public void setCM_MAINCOMPANYCODE(String cM_MAINCOMPANYCODE) {
		CM_MAINCOMPANYCODE = cM_MAINCOMPANYCODE;
	}
	public String getSN_CODE2() {
		return SN_CODE2;
	}
	public void setSN_CODE2(String sN_CODE2) {
		SN_CODE2 = sN_CODE2;
	}
	public String getCM_REGISTEREND() {
		return CM_REGISTEREND;
	}
	public void setCM_REGISTEREND(String cM_REGISTEREND) {
		CM_REGISTEREND = cM_REGISTEREND;
	}
	public String getCREATEDATE() {
		return CREATEDATE;
	}
	public void setCREATEDATE(String cREATEDATE) {
		CREATEDATE = cREATEDATE;
	}
	public String getCM_AMEMPLOYECODE() {
		return CM_AMEMPLOYECODE;
	}
	public void setCM_AMEMPLOYECODE(String cM_AMEMPLOYECODE) {
		CM_AMEMPLOYECODE = cM_AMEMPLOYECODE;
	}
	public String getCM_ADDRESS() {
		return CM_ADDRESS;
	}
	public void setCM_ADDRESS(String cM_ADDRESS) {
		CM_ADDRESS = cM_ADDRESS;
	}
	public String getCM_CODE() {
		return CM_CODE;
	}
	public void setCM_CODE(String cM_CODE) {
		CM_CODE = cM_CODE;
	}
	public String getCREATEID() {
		return CREATEID;
	}
	public void setCREATEID(String cREATEID) {
		CREATEID = cREATEID;
	}
	public String getBC_ID2() {
		return BC_ID2;
	}
	public void setBC_ID2(String bC_ID2) {
		BC_ID2 = bC_ID2;
	}
	public String getCM_PHONE2() {
		return CM_PHONE2;
	}
	public void setCM_PHONE2(String cM_PHONE2) {
		CM_PHONE2 = cM_PHONE2;
	}
	public String getCM_ACCOUNTANTPHONE() {
		return CM_ACCOUNTANTPHONE;
	}
	public void setCM_ACCOUNTANTPHONE(String cM_ACCOUNTANTPHONE) {
		CM_ACCOUNTANTPHONE = cM_ACCOUNTANTPHONE;
	}
	public String getCM_TYPE() {
		return CM_TYPE;
	}
	public void setCM_TYPE(String cM_TYPE) {
		CM_TYPE = cM_TYPE;
	}
	public String getCM_PHONE1() {
		return CM_PHONE1;
	}
	public void setCM_PHONE1(String cM_PHONE1) {
		CM_PHONE1 = cM_PHONE1;
	}
	public String getCM_STRICTDAY() {
		return CM_STRICTDAY;
	}
	public void setCM_STRICTDAY(String cM_STRICTDAY) {
		CM_STRICTDAY = cM_STRICTDAY;
	}
	public String getCM_CONTACTS() {
		return CM_CONTACTS;
	}
	public void setCM_CONTACTS(String cM_CONTACTS) {
		CM_CONTACTS = cM_CONTACTS;
	}
	public String getCM_ACCOUNTDAY() {
		return CM_ACCOUNTDAY;
	}
	public void setCM_ACCOUNTDAY(String cM_ACCOUNTDAY) {
		CM_ACCOUNTDAY = cM_ACCOUNTDAY;
	}
	public String getCM_SERVICETYPE() {
		return CM_SERVICETYPE;
	}
	public void setCM_SERVICETYPE(String cM_SERVICETYPE) {
		CM_SERVICETYPE = cM_SERVICETYPE;
	}
	/**
	 * equals and hashCode are not overridden in this class, so two objects holding the same values
	 * are still unequal to equals and to hash-based collections, and the hash printed below
	 * differs per object.
	 */
	@Override
	public String toString() {
		// Concatenates the column fields in declaration order but leaves out ID, which never
		// appears in the output. For CM_WEBPWD = "abc" the text reads CM_WEBPWD=******, and for
		// null it reads CM_WEBPWD=null, because concatenating a null String prints "null"; other
		// null fields print the same way. The tail adds getClass() as "class
		// com.bralaren.cxc.entity.T_BASE_HKCUSTOMER", the identity hashCode in decimal, and
		// Object's toString, which is the class name, "@" and that hash in hex. As a result, two
		// equal-valued objects still print differently.
		return "T_BASE_HKCUSTOMER [BC_NAME2=" + BC_NAME2
				+ ", BC_SERVICEFAX=" + BC_SERVICEFAX + ", BC_NAME=" + BC_NAME
				+ ", BC_SERVICEPHONE=" + BC_SERVICEPHONE + ", HS_ID=" + HS_ID
				+ ", PA_ID=" + PA_ID + ", BC_CNAME=" + BC_CNAME
				+ ", BC_CODE=" + BC_CODE + ", CM_WORKTIMESTART=" + CM_WORKTIMESTART
				+ ", PR_ID=" + PR_ID + ", CM_PMEMPLOYECODE=" + CM_PMEMPLOYECODE
				+ ", CM_MONTHCOST=" + CM_MONTHCOST + ", UPDATESTATUS="
				+ UPDATESTATUS + ", CM_MAINCOMPANYID=" + CM_MAINCOMPANYID
				+ ", CM_OVERFULL=" + CM_OVERFULL + ", CM_REGISTERBEGIN="
				+ CM_REGISTERBEGIN + ", HM_NAME=" + HM_NAME + ", CM_PMEMPLOYEID="
				+ CM_PMEMPLOYEID + ", CM_WEBPWD=" + (CM_WEBPWD == null ? null : "******")
				+ ", CM_ORDERDETAIL=" + CM_ORDERDETAIL + ", HD_NAME=" + HD_NAME
				+ ", CM_HALFDAYWEIGHT=" + CM_HALFDAYWEIGHT + ", PA_NAME="
				+ PA_NAME + ", CM_ISINVOICE=" + CM_ISINVOICE + ", CM_FAX2="
				+ CM_FAX2 + ", CM_FAX1=" + CM_FAX1 + ", CM_EMAIL=" + CM_EMAIL
				+ ", CM_WEIGHTRESTRICT=" + CM_WEIGHTRESTRICT + ", CM_ID="
				+ CM_ID + ", CREATER=" + CREATER + ", CM_SERVICEID="
				+ CM_SERVICEID + ", BC_CODE2=" + BC_CODE2 + ", CM_ACCOUNTANT="
				+ CM_ACCOUNTANT + ", SN_CODE=" + SN_CODE + ", CM_NAME="
				+ CM_NAME + ", CM_ENAME=" + CM_ENAME + ", BC_ENAME=" + BC_ENAME
				+ ", COMPANYID=" + COMPANYID + ", BC_ID=" + BC_ID
				+ ", UPDATETIME=" + UPDATETIME + ", CM_SERVICECODE="
				+ CM_SERVICECODE + ", BC_CADDRESS=" + BC_CADDRESS
				+ ", CM_WORKTIMEEND=" + CM_WORKTIMEEND + ", CM_TIPSMREAK="
				+ CM_TIPSMREAK + ", HM_ID=" + HM_ID + ", CM_PMEMPLOYENAME="
				+ CM_PMEMPLOYENAME + ", CM_REMARK=" + CM_REMARK + ", PR_NAME="
				+ PR_NAME + ", CM_ISSTART=" + CM_ISSTART + ", CM_ACCOUNTDAY2="
				+ CM_ACCOUNTDAY2 + ", CM_EADDRESS=" + CM_EADDRESS + ", HS_NAME="
				+ HS_NAME + ", HA_NAME=" + HA_NAME + ", HD_ID=" + HD_ID
				+ ", CM_MAINCOMPANYID2=" + CM_MAINCOMPANYID2 + ", CM_CODEN="
				+ CM_CODEN + ", BG_ID=" + BG_ID + ", CM_AMEMPLOYENAME="
				+ CM_AMEMPLOYENAME + ", HM_ID2=" + HM_ID2 + ", BG_NAME="
				+ BG_NAME + ", CM_AMEMPLOYEID=" + CM_AMEMPLOYEID
				+ ", CM_ORDERNUM=" + CM_ORDERNUM + ", CM_MAINCOMPANY="
				+ CM_MAINCOMPANY + ", CM_SERVICENAME=" + CM_SERVICENAME
				+ ", CM_WEIGHTUNIT=" + CM_WEIGHTUNIT + ", CM_CODE2=" + CM_CODE2
				+ ", HA_ID=" + HA_ID + ", CM_ISLIMIT=" + CM_ISLIMIT
				+ ", CM_MAINCOMPANYCODE=" + CM_MAINCOMPANYCODE + ", SN_CODE2="
				+ SN_CODE2 + ", CM_REGISTEREND=" + CM_REGISTEREND
				+ ", CREATEDATE=" + CREATEDATE + ", CM_AMEMPLOYECODE="
				+ CM_AMEMPLOYECODE + ", CM_ADDRESS=" + CM_ADDRESS + ", CM_CODE="
				+ CM_CODE + ", CREATEID=" + CREATEID + ", BC_ID2=" + BC_ID2
				+ ", CM_PHONE2=" + CM_PHONE2 + ", CM_ACCOUNTANTPHONE="
				+ CM_ACCOUNTANTPHONE + ", CM_TYPE=" + CM_TYPE + ", CM_PHONE1="
				+ CM_PHONE1 + ", CM_STRICTDAY=" + CM_STRICTDAY
				+ ", CM_CONTACTS=" + CM_CONTACTS + ", CM_ACCOUNTDAY="
				+ CM_ACCOUNTDAY + ", CM_SERVICETYPE=" + CM_SERVICETYPE
				+ ", getClass()=" + getClass() + ", hashCode()=" + hashCode()
				+ ", toString()=" + super.toString() + "]";
	}
}
