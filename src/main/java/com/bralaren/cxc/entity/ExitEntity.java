/*
 * Holds one outbound scan (sign-for) record for tab_exit. It records the waybill and the courier
 * who delivered it. The signer is kept as customer name, id and code, alongside the scan time and
 * operator. Route fields, payment type and amount, device data, print code, a remark and a sync
 * status complete it. An instance is filled by setters after the no-argument constructor, or by a
 * 13-argument constructor that covers the delivery and signer data and leaves route, payment,
 * device, print code, remark and status to setters. toString reports most fields but not REMARK or
 * STAUTS.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

import java.io.Serializable;

/**
 * 出站扫描(签收)
 * 
 */
@Table(name = "tab_exit")
public class ExitEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(name = "_ID")
	private int ID;
	/**
	 * BI_ID is written only by the second constructor argument or by setBI_ID.
	 */
	@Column(name = "BI_ID")
	private String BI_ID;
	@Column(name = "BD_CODE")
	private String BD_CODE;// 货品指令ID(包裹号运单号)
	@Column(name = "BO_EMP")
	private String BO_EMP;// 快递员名称(POS手机)
	@Column(name = "BO_EMPID")
	private String BO_EMPID;// 快递员ID
	@Column(name = "BO_EMPCODE")
	private String BO_EMPCODE;// 快递员编号
	@Column(name = "BO_EMPPHONE")
	private String BO_EMPPHONE;// 快递员联系方式
	@Column(name = "CM_NAME")
	private String CM_NAME;// 签收人
	@Column(name = "CM_ID")
	private String CM_ID;// 签收人ID
	@Column(name = "CM_CODE")
	private String CM_CODE;// 客户编号
	@Column(name = "BO_SCANDATE")
	private String BO_SCANDATE;// 签收的时间
	@Column(name = "BO_SCANID")
	private String BO_SCANID;// 签收操作人ID
	@Column(name = "BO_SCANRE")
	private String BO_SCANRE;// 签收操作人
	/**
	 * Neither constructor sets the three route fields, so they stay null until their setters run.
	 */
	@Column(name = "HD_ID")
	private String HD_ID;// 路线ID（暂时默认为空）
	@Column(name = "HD_CODE")
	private String HD_CODE;// 路线编号（暂时默认为空）
	@Column(name = "HD_NAME")
	private String HD_NAME;// 线路名称（暂时默认为空）
	/**
	 * AS_TYPE and REMARK use the same 0 to 4 payment code list but are separate columns; writing
	 * one does not update the other.
	 */
	@Column(name = "AS_TYPE")
	private String AS_TYPE;// 支付类型(0:扫码；1:POS刷卡；2:微信；3:支付宝；4:现金)
	/**
	 * AS_MONEY is a boxed Double, so an entity built by either constructor holds null here rather
	 * than 0 until setAS_MONEY is called, and unboxing it before then throws NullPointerException.
	 */
	@Column(name = "AS_MONEY")
	private Double AS_MONEY;// 费用（POS刷卡有值，其他暂时默认为0）
	@Column(name = "MACHINE")
	private String MACHINE;// 设备编号
	@Column(name = "MACHINEINFO")
	private String MACHINEINFO;// 设备mac
	@Column(name = "BO_SCANCODE")
	private String BO_SCANCODE;// 运单打印码
	@Column(name = "REMARK")
	private String REMARK;// 0：扫码；1：POS刷卡；2：微信；3：支付宝；4：现金
	/**
	 * Starts at 0 in every new instance, which is neither of the listed states 2 and 3.
	 */
	@Column(name = "STAUTS")
	private int STAUTS;// 2：上传过了；3：下载过了；
	
	public int getSTAUTS() {
		return STAUTS;
	}

	public void setSTAUTS(int sTAUTS) {
		STAUTS = sTAUTS;
	}

	public String getBO_SCANCODE() {
		return BO_SCANCODE;
	}

	public void setBO_SCANCODE(String bO_SCANCODE) {
		BO_SCANCODE = bO_SCANCODE;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getBI_ID() {
		return BI_ID;
	}

	public void setBI_ID(String bI_ID) {
		BI_ID = bI_ID;
	}

	public String getBD_CODE() {
		return BD_CODE;
	}

	public void setBD_CODE(String bD_CODE) {
		BD_CODE = bD_CODE;
	}

	public String getBO_EMP() {
		return BO_EMP;
	}

	public void setBO_EMP(String bO_EMP) {
		BO_EMP = bO_EMP;
	}

	public String getBO_EMPID() {
		return BO_EMPID;
	}

	public void setBO_EMPID(String bO_EMPID) {
		BO_EMPID = bO_EMPID;
	}

	public String getBO_EMPCODE() {
		return BO_EMPCODE;
	}

	public void setBO_EMPCODE(String bO_EMPCODE) {
		BO_EMPCODE = bO_EMPCODE;
	}

	public String getBO_EMPPHONE() {
		return BO_EMPPHONE;
	}

	public void setBO_EMPPHONE(String bO_EMPPHONE) {
		BO_EMPPHONE = bO_EMPPHONE;
	}

	public String getCM_NAME() {
		return CM_NAME;
	}

	public void setCM_NAME(String cM_NAME) {
		CM_NAME = cM_NAME;
	}

	public String getCM_ID() {
		return CM_ID;
	}

	public void setCM_ID(String cM_ID) {
		CM_ID = cM_ID;
	}

	public String getCM_CODE() {
		return CM_CODE;
	}

	public void setCM_CODE(String cM_CODE) {
		CM_CODE = cM_CODE;
	}


	public String getBO_SCANDATE() {
		return BO_SCANDATE;
	}

	public void setBO_SCANDATE(String bO_SCANDATE) {
		BO_SCANDATE = bO_SCANDATE;
	}

	public String getBO_SCANID() {
		return BO_SCANID;
	}

	public void setBO_SCANID(String bO_SCANID) {
		BO_SCANID = bO_SCANID;
	}

	public String getBO_SCANRE() {
		return BO_SCANRE;
	}

	public void setBO_SCANRE(String bO_SCANRE) {
		BO_SCANRE = bO_SCANRE;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getHD_ID() {
		return HD_ID;
	}

	public void setHD_ID(String hD_ID) {
		HD_ID = hD_ID;
	}

	public String getHD_CODE() {
		return HD_CODE;
	}

	public void setHD_CODE(String hD_CODE) {
		HD_CODE = hD_CODE;
	}

	public String getHD_NAME() {
		return HD_NAME;
	}

	public void setHD_NAME(String hD_NAME) {
		HD_NAME = hD_NAME;
	}

	public String getAS_TYPE() {
		return AS_TYPE;
	}

	public void setAS_TYPE(String aS_TYPE) {
		AS_TYPE = aS_TYPE;
	}

	public Double getAS_MONEY() {
		return AS_MONEY;
	}

	public void setAS_MONEY(Double aS_MONEY) {
		AS_MONEY = aS_MONEY;
	}

	public String getMACHINE() {
		return MACHINE;
	}

	public void setMACHINE(String mACHINE) {
		MACHINE = mACHINE;
	}

	public String getMACHINEINFO() {
		return MACHINEINFO;
	}

	public void setMACHINEINFO(String mACHINEINFO) {
		MACHINEINFO = mACHINEINFO;
	}

	/**
	 * Arguments run in this order: key, BI_ID, waybill code, then courier name before courier id,
	 * code and phone. Next come signer name, id and code, then scan date, operator id and
	 * operator. Every argument but the key is a String, so a swapped pair compiles silently.
	 */
	public ExitEntity(int iD, String bI_ID, String bD_CODE, String bO_EMP,
			String bO_EMPID, String bO_EMPCODE, String bO_EMPPHONE,
			String cM_NAME, String cM_ID, String cM_CODE, String bO_SCANDATE,
			String bO_SCANID, String bO_SCANRE) {
		super();
		ID = iD;
		BI_ID = bI_ID;
		BD_CODE = bD_CODE;
		BO_EMP = bO_EMP;
		BO_EMPID = bO_EMPID;
		BO_EMPCODE = bO_EMPCODE;
		BO_EMPPHONE = bO_EMPPHONE;
		CM_NAME = cM_NAME;
		CM_ID = cM_ID;
		CM_CODE = cM_CODE;
		BO_SCANDATE = bO_SCANDATE;
		BO_SCANID = bO_SCANID;
		BO_SCANRE = bO_SCANRE;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public ExitEntity() {
		super();
	}

	@Override
	public String toString() {
		// Lists fields in declaration order up to BO_SCANCODE; REMARK and STAUTS are left out, so
		// two records that differ only in those print the same.
		return "ExitEntity [ID=" + ID + ", BI_ID=" + BI_ID + ", BD_CODE="
				+ BD_CODE + ", BO_EMP=" + BO_EMP + ", BO_EMPID=" + BO_EMPID
				+ ", BO_EMPCODE=" + BO_EMPCODE + ", BO_EMPPHONE="
				+ BO_EMPPHONE + ", CM_NAME=" + CM_NAME + ", CM_ID=" + CM_ID
				+ ", CM_CODE=" + CM_CODE + ", BO_SCANDATE=" + BO_SCANDATE
				+ ", BO_SCANID=" + BO_SCANID + ", BO_SCANRE=" + BO_SCANRE
				+ ", HD_ID=" + HD_ID + ", HD_CODE=" + HD_CODE + ", HD_NAME="
				+ HD_NAME + ", AS_TYPE=" + AS_TYPE + ", AS_MONEY=" + AS_MONEY
				+ ", MACHINE=" + MACHINE + ", MACHINEINFO=" + MACHINEINFO
				+ ", BO_SCANCODE=" + BO_SCANCODE + "]";
	}

}
