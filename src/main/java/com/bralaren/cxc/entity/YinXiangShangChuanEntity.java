/*
 * Row object for the table named in @Table. @Column ties each field to a column, and @Id marks ID
 * as the key. Several fields start with defaults (empty strings, zero weight and zero
 * coordinates), so a new object holds no null in those columns. The BD_ and CM_ fields and REMARK
 * start as null. Accessors store and return values without checks.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

@Table(name = "tab_ying_xiang_shang_chuan")
public class YinXiangShangChuanEntity {

	/**
	 * ID is a primitive int, so an object that has not been saved reads as 0 rather than null.
	 */
	@Id
	@Column(name = "_ID")
	private int ID;
	@Column(name = "bill_code")
	private String billCode = ""; // 客户订单编号
	@Column(name = "sign_man")
	private String signMan = ""; // 实收人
	/**
	 * Primitive double that starts at 0; unlike BD_WEIDGHT further down, it can never be null.
	 */
	@Column(name = "weight")
	private double weight = 0;
	@Column(name = "sign_date")
	private String signDate = ""; // 上传录单时间
	/**
	 * flag, todayTime and imgIsUpload are primitive ints that read 0 until set.
	 */
	@Column(name = "flag")
	private int flag; // 上传标志
	@Column(name = "signrec_picpath")
	private String signRecPicpath = ""; // 签收图片
	@Column(name = "timeStamps")
	private long timeStamps;
	@Column(name = "todayTime")
	private int todayTime;
	@Column(name = "imgIsUpload")
	private int imgIsUpload;
	/**
	 * Boxed Double with a 0.0 default; setLat and setLng accept null, which would replace that
	 * default.
	 */
	@Column(name = "lat")
	private Double lat = 0.0;
	@Column(name = "lng")
	private Double lng = 0.0;
	@Column(name = "IMEI")
	private String IMEI = "";
	@Column(name = "BD_BIINDEX")
	private String BD_BIINDEX;
	@Column(name = "BD_CODE")
	private String BD_CODE;
	/**
	 * Boxed Long, so an unset value stays null instead of becoming 0.
	 */
	@Column(name = "CM_ID")
	private Long CM_ID;
	@Column(name = "CM_CODE")
	private String CM_CODE;
	@Column(name = "CM_NAME")
	private String CM_NAME;
	/**
	 * Boxed Double that stays null until set, unlike the primitive weight above.
	 */
	@Column(name = "BD_WEIDGHT")
	private Double BD_WEIDGHT;
	/**
	 * Primitive int, so it reads 0 until set.
	 */
	@Column(name = "STAUTS")
	private int STAUTS;
	@Column(name = "REMARK")
	private String REMARK;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getBillCode() {
		return billCode;
	}

	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}

	public String getSignMan() {
		return signMan;
	}

	public void setSignMan(String signMan) {
		this.signMan = signMan;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public String getSignDate() {
		return signDate;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getSignRecPicpath() {
		return signRecPicpath;
	}

	public void setSignRecPicpath(String signRecPicpath) {
		this.signRecPicpath = signRecPicpath;
	}

	public long getTimeStamps() {
		return timeStamps;
	}

	public void setTimeStamps(long timeStamps) {
		this.timeStamps = timeStamps;
	}

	public int getTodayTime() {
		return todayTime;
	}

	public void setTodayTime(int todayTime) {
		this.todayTime = todayTime;
	}

	public int getImgIsUpload() {
		return imgIsUpload;
	}

	public void setImgIsUpload(int imgIsUpload) {
		this.imgIsUpload = imgIsUpload;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public String getBD_BIINDEX() {
		return BD_BIINDEX;
	}

	public void setBD_BIINDEX(String bD_BIINDEX) {
		BD_BIINDEX = bD_BIINDEX;
	}

	public String getBD_CODE() {
		return BD_CODE;
	}

	public void setBD_CODE(String bD_CODE) {
		BD_CODE = bD_CODE;
	}

	public Long getCM_ID() {
		return CM_ID;
	}

	public void setCM_ID(Long cM_ID) {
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

	public Double getBD_WEIDGHT() {
		return BD_WEIDGHT;
	}

	public void setBD_WEIDGHT(Double bD_WEIDGHT) {
		BD_WEIDGHT = bD_WEIDGHT;
	}

	public int getSTAUTS() {
		return STAUTS;
	}

	public void setSTAUTS(int sTAUTS) {
		STAUTS = sTAUTS;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	/**
	 * Prints only ID, billCode, signMan, weight, signRecPicpath, lat, lng and flag. The sign date,
	 * timestamps, IMEI, REMARK and all BD_ and CM_ fields are left out of the output.
	 */
	@Override
	public String toString() {
		return "SignRecEntity [ID=" + ID + ", billCode=" + billCode
				+ ", signMan=" + signMan + ", weight=" + weight
				+ ", signRecPicpath=" + signRecPicpath + ", lat=" + lat
				+ ", lng=" + lng + ", " + "flag=" + flag + "]";
	}

}
