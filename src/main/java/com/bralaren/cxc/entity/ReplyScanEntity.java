/*
 * Maps one row of table T_BUSS_BILLBACKSCAN to a mutable object. @Table names the table, each
 * field's @Column names a column spelled like the field, and @Id marks BS_ID as the key. Every
 * value, including the three scan dates, is a String, so no format is checked here. Accessors are
 * plain get/set pairs, and nothing links one field to another, such as a status to its dates.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

/**
 * BS_ID is a String key with no default, so a new object has a null key until setBS_ID runs.
 */
@Table(name = "T_BUSS_BILLBACKSCAN")
public class ReplyScanEntity {

	// 业务ID
	@Id
	@Column(name = "BS_ID")
	private String BS_ID;
	// 运单ID
	@Column(name = "BD_CODE")
	private String BD_CODE;
	// 单据ID
	@Column(name = "CM_ID")
	private String CM_ID;
	// 单据编号
	@Column(name = "CM_CODE")
	private String CM_CODE;
	// 单据名
	@Column(name = "CM_NAME")
	private String CM_NAME;
	// 入库人员
	@Column(name = "BS_INEMP")
	private String BS_INEMP;
	// 入库时间
	@Column(name = "BS_INSCANDATE")
	private String BS_INSCANDATE;
	// 出库人员
	@Column(name = "BS_OUTEMPID")
	private String BS_OUTEMPID;
	// 出库人员
	@Column(name = "BS_OUTEMPCODE")
	private String BS_OUTEMPCODE;
	// 出库人员
	@Column(name = "BS_OUTEMP")
	private String BS_OUTEMP;
	// 出库时间
	@Column(name = "BS_OUTSCANDATE")
	private String BS_OUTSCANDATE;
	// 返单出库司机ID
	@Column(name = "BS_CSEMPID")
	private String BS_CSEMPID;
	// 返单出库司机
	@Column(name = "BS_CSTEMP")
	private String BS_CSTEMP;
	// 返单出库司机编号
	@Column(name = "BS_CSTEMPCODE")
	private String BS_CSTEMPCODE;
	// 返单出库时间
	@Column(name = "BS_CSTSCANDATE")
	private String BS_CSTSCANDATE;
	// 扫描状态
	@Column(name = "BS_STAUTS")
	private String BS_STAUTS;
	// 差异备注
	@Column(name = "BS_REMARK")
	private String BS_REMARK;
	// 扫描条码 对应 运单中的运单条码
	@Column(name = "BS_SCANCODE")
	private String BS_SCANCODE;
	// 扫描人ID
	@Column(name = "BS_SCANID")
	private String BS_SCANID;
	// 扫描人姓名
	@Column(name = "BS_SCANRE")
	private String BS_SCANRE;
	// 入库人ID
	@Column(name = "BS_INEMPID")
	private String BS_INEMPID;
	// 入库人员编号
	@Column(name = "BS_INEMPCODE")
	private String BS_INEMPCODE;
	// 扫描手机软件版本
	@Column(name = "MACHINE")
	private String MACHINE;
	// 扫描手机型号
	@Column(name = "MACHINEINFO")
	private String MACHINEINFO;

	public String getBS_SCANCODE() {
		return BS_SCANCODE;
	}

	/**
	 * As in every setter below, the parameter's name differs from the field only by a lower-case
	 * first letter, which lets the unqualified assignment reach the field. Giving the parameter
	 * the field's exact name would turn the line into a self-assignment.
	 */
	public void setBS_SCANCODE(String bS_SCANCODE) {
		BS_SCANCODE = bS_SCANCODE;
	}

	public String getBS_ID() {
		return BS_ID;
	}

	public void setBS_ID(String bS_ID) {
		BS_ID = bS_ID;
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

	public String getBS_INEMP() {
		return BS_INEMP;
	}

	public void setBS_INEMP(String bS_INEMP) {
		BS_INEMP = bS_INEMP;
	}

	/**
	 * BS_INSCANDATE, like BS_OUTSCANDATE and BS_CSTSCANDATE, is held as text in whatever format
	 * the caller supplies. Comparing or sorting these values therefore works on characters, not on
	 * time.
	 */
	public String getBS_INSCANDATE() {
		return BS_INSCANDATE;
	}

	public void setBS_INSCANDATE(String bS_INSCANDATE) {
		BS_INSCANDATE = bS_INSCANDATE;
	}

	/**
	 * The out-scan person is split across three fields, BS_OUTEMPID, BS_OUTEMPCODE and BS_OUTEMP,
	 * each set on its own. Updating one leaves the other two unchanged.
	 */
	public String getBS_OUTEMPID() {
		return BS_OUTEMPID;
	}

	public void setBS_OUTEMPID(String bS_OUTEMPID) {
		BS_OUTEMPID = bS_OUTEMPID;
	}

	public String getBS_OUTEMPCODE() {
		return BS_OUTEMPCODE;
	}

	public void setBS_OUTEMPCODE(String bS_OUTEMPCODE) {
		BS_OUTEMPCODE = bS_OUTEMPCODE;
	}

	public String getBS_OUTEMP() {
		return BS_OUTEMP;
	}

	public void setBS_OUTEMP(String bS_OUTEMP) {
		BS_OUTEMP = bS_OUTEMP;
	}

	public String getBS_OUTSCANDATE() {
		return BS_OUTSCANDATE;
	}

	public void setBS_OUTSCANDATE(String bS_OUTSCANDATE) {
		BS_OUTSCANDATE = bS_OUTSCANDATE;
	}

	/**
	 * BS_CSEMPID belongs with BS_CSTEMP and BS_CSTEMPCODE, though its name lacks the T the other
	 * two carry. Search for both spellings when changing this group.
	 */
	public String getBS_CSEMPID() {
		return BS_CSEMPID;
	}

	public void setBS_CSEMPID(String bS_CSEMPID) {
		BS_CSEMPID = bS_CSEMPID;
	}

	public String getBS_CSTEMPCODE() {
		return BS_CSTEMPCODE;
	}

	public void setBS_CSTEMPCODE(String bS_CSTEMPCODE) {
		BS_CSTEMPCODE = bS_CSTEMPCODE;
	}

	public String getBS_CSTEMP() {
		return BS_CSTEMP;
	}

	public void setBS_CSTEMP(String bS_CSTEMP) {
		BS_CSTEMP = bS_CSTEMP;
	}

	public String getBS_CSTSCANDATE() {
		return BS_CSTSCANDATE;
	}

	public void setBS_CSTSCANDATE(String bS_CSTSCANDATE) {
		BS_CSTSCANDATE = bS_CSTSCANDATE;
	}

	public String getBS_STAUTS() {
		return BS_STAUTS;
	}

	public void setBS_STAUTS(String bS_STAUTS) {
		BS_STAUTS = bS_STAUTS;
	}

	public String getBS_REMARK() {
		return BS_REMARK;
	}

	public void setBS_REMARK(String bS_REMARK) {
		BS_REMARK = bS_REMARK;
	}

	public String getBS_SCANID() {
		return BS_SCANID;
	}

	public void setBS_SCANID(String bS_SCANID) {
		BS_SCANID = bS_SCANID;
	}

	public String getBS_SCANRE() {
		return BS_SCANRE;
	}

	public void setBS_SCANRE(String bS_SCANRE) {
		BS_SCANRE = bS_SCANRE;
	}

	public String getBS_INEMPID() {
		return BS_INEMPID;
	}

	public void setBS_INEMPID(String bS_INEMPID) {
		BS_INEMPID = bS_INEMPID;
	}

	public String getBS_INEMPCODE() {
		return BS_INEMPCODE;
	}

	public void setBS_INEMPCODE(String bS_INEMPCODE) {
		BS_INEMPCODE = bS_INEMPCODE;
	}

	/**
	 * MACHINE and MACHINEINFO, like every other field here, accept any string, empty or null.
	 */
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

}
