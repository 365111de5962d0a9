/*
 * Holds one inbound scan (pickup) record for tab_enter: which customer the parcel came from, which
 * courier took it, its weight, when and by whom it was scanned, the waybill and print codes, the
 * device, and the upload time. Two int fields, FLAG and STAUTS, carry sync direction and sync
 * state, and REMARK holds a payment code. An instance is either built empty and filled by setters,
 * or built by the 14-argument constructor, which fills the scan data and leaves the device, print
 * code, flags and remark to later setters.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

import java.io.Serializable;

/**
 * 发件扫描(收件)
 * 
 */
@Table(name = "tab_enter")
public class EnterEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key; both the long constructor and setID write it, and an instance from the
	 * no-argument constructor holds 0.
	 */
	@Id
	@Column(name = "_ID")
	private int ID;
	@Column(name = "CM_ID")
	private String CM_ID;// 客户ID
	@Column(name = "CM_NAME")
	private String CM_NAME;// 客户单位
	@Column(name = "CM_CODE")
	private String CM_CODE;// 客户单位编号
	@Column(name = "BI_EMPID")
	private String BI_EMPID;// 快递员ID
	@Column(name = "BI_EMPCODE")
	private String BI_EMPCODE;// 快递员编号
	@Column(name = "BI_EMP")
	private String BI_EMP;// 快递员名称("POS手机")
	@Column(name = "BI_EMPPHONE")
	private String BI_EMPPHONE;// 快递员联系方式
	/**
	 * Weight is kept as text, so a caller must parse it before any arithmetic and decide what an
	 * empty or unparsable value means.
	 */
	@Column(name = "BI_WEIGHT")
	private String BI_WEIGHT;// 物品评估重量
	@Column(name = "BI_SCANDATE")
	private String BI_SCANDATE;// 物品扫描时间
	@Column(name = "BI_SCANID")
	private String BI_SCANID;// 物品扫描操作人ID
	@Column(name = "BI_SCANRE")
	private String BI_SCANRE;// 物品扫描操作人
	@Column(name = "BI_SCANCODE")
	private String BI_SCANCODE;// 运单打印码
	@Column(name = "BD_CODE")
	private String BD_CODE;// 货品指令ID(包裹号运单号)
	@Column(name = "BI_UPLOADDATE")
	private String BI_UPLOADDATE;// 上传时间
	@Column(name = "MACHINE")
	private String MACHINE;// 设备编号
	@Column(name = "MACHINEINFO")
	private String MACHINEINFO;// 设备mac
	/**
	 * As an int, FLAG starts at 0 in every new instance, which by the code list above reads as
	 * upload, so a record meant as downloaded data must get setFLAG(1) explicitly.
	 */
	@Column(name = "FLAG")
	private int FLAG;// 上传：0；下载：1（标志决定是上传数据先入库还是服务器数据先入库）
	/**
	 * STAUTS also starts at 0, which is outside the listed values 2 and 3, so a new record counts
	 * as neither uploaded nor downloaded until one of them is set.
	 */
	@Column(name = "STAUTS")
	private int STAUTS;// 2：上传过了；3：下载过了；
	@Column(name = "REMARK")
	private String REMARK;// 0：扫码；1：POS刷卡；2：微信；3：支付宝；4：现金
	
	public int getSTAUTS() {
		return STAUTS;
	}

	public void setSTAUTS(int sTAUTS) {
		STAUTS = sTAUTS;
	}

	public String getBI_SCANCODE() {
		return BI_SCANCODE;
	}

	public void setBI_SCANCODE(String bI_SCANCODE) {
		BI_SCANCODE = bI_SCANCODE;
	}

	public int getFLAG() {
		return FLAG;
	}

	public void setFLAG(int fLAG) {
		FLAG = fLAG;
	}

	public EnterEntity() {
		super();
	}

	/**
	 * Parameter order differs from field order: bD_CODE comes second, and the customer fields come
	 * as id, code, name. Because every argument after the key is a String, a swapped pair compiles
	 * without warning. BI_SCANCODE, MACHINE, MACHINEINFO and REMARK stay null here, and FLAG and
	 * STAUTS stay 0.
	 */
	public EnterEntity(int iD, String bD_CODE, String cM_ID, String cM_CODE,
			String cM_NAME, String bI_EMPID, String bI_EMPCODE, String bI_EMP,
			String bI_EMPPHONE, String bI_WEIGHT, String bI_SCANDATE,
			String bI_SCANID, String bI_SCANRE, String bI_UPLOADDATE) {
		super();
		ID = iD;
		this.BD_CODE = bD_CODE;
		this.CM_ID = cM_ID;
		this.CM_CODE = cM_CODE;
		this.CM_NAME = cM_NAME;
		this.BI_EMPID = bI_EMPID;
		this.BI_EMPCODE = bI_EMPCODE;
		this.BI_EMP = bI_EMP;
		this.BI_EMPPHONE = bI_EMPPHONE;
		this.BI_WEIGHT = bI_WEIGHT;
		this.BI_SCANDATE = bI_SCANDATE;
		this.BI_SCANID = bI_SCANID;
		this.BI_SCANRE = bI_SCANRE;
		this.BI_UPLOADDATE = bI_UPLOADDATE;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getBD_CODE() {
		return BD_CODE;
	}

	public void setBD_CODE(String bD_CODE) {
		BD_CODE = bD_CODE;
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

	public String getCM_NAME() {
		return CM_NAME;
	}

	public void setCM_NAME(String cM_NAME) {
		CM_NAME = cM_NAME;
	}

	public String getBI_EMPID() {
		return BI_EMPID;
	}

	public void setBI_EMPID(String bI_EMPID) {
		BI_EMPID = bI_EMPID;
	}

	public String getBI_EMPCODE() {
		return BI_EMPCODE;
	}

	public void setBI_EMPCODE(String bI_EMPCODE) {
		BI_EMPCODE = bI_EMPCODE;
	}

	public String getBI_EMP() {
		return BI_EMP;
	}

	public void setBI_EMP(String bI_EMP) {
		BI_EMP = bI_EMP;
	}

	public String getBI_EMPPHONE() {
		return BI_EMPPHONE;
	}

	public void setBI_EMPPHONE(String bI_EMPPHONE) {
		BI_EMPPHONE = bI_EMPPHONE;
	}

	public String getBI_WEIGHT() {
		return BI_WEIGHT;
	}

	public void setBI_WEIGHT(String bI_WEIGHT) {
		BI_WEIGHT = bI_WEIGHT;
	}

	public String getBI_SCANDATE() {
		return BI_SCANDATE;
	}

	public void setBI_SCANDATE(String bI_SCANDATE) {
		BI_SCANDATE = bI_SCANDATE;
	}

	public String getBI_SCANID() {
		return BI_SCANID;
	}

	public void setBI_SCANID(String bI_SCANID) {
		BI_SCANID = bI_SCANID;
	}

	public String getBI_SCANRE() {
		return BI_SCANRE;
	}

	public void setBI_SCANRE(String bI_SCANRE) {
		BI_SCANRE = bI_SCANRE;
	}

	public String getBI_UPLOADDATE() {
		return BI_UPLOADDATE;
	}

	public void setBI_UPLOADDATE(String bI_UPLOADDATE) {
		BI_UPLOADDATE = bI_UPLOADDATE;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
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

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

}
