/*
 * Maps one row of table tab_signrec to a mutable object through the project's @Table, @Column and
 * @Id annotations, with ID, stored in column _ID, as the key. Most strings start as "", and
 * weight, lat and lng start at zero. Primitives read zero by Java default. The BD_, CM_ and REMARK
 * fields stay null until set. toString prints only the first eight fields.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

/**
 * SignRecEntity 回执单
 */
@Table(name = "tab_signrec")
public class SignRecEntity {
	/**
	 * ID is a primitive int, so a new object reports 0 rather than null. Code that tells new rows
	 * from stored ones cannot rely on a null key here.
	 */
	@Id  																//主键
	@Column(name = "_ID" )												//对应数据库表字段名称
	private int ID;
	
	@Column(name = "bill_code")
	private String billCode = "";										//运单号

	@Column(name = "sign_man")
	private String signMan = "";										//回执单签收人

	/**
	 * weight and BD_WEIDGHT are separate columns of different types. weight is a primitive double
	 * defaulting to 0, while BD_WEIDGHT is a boxed Double that stays null until set. Neither
	 * setter touches the other field.
	 */
	@Column(name = "weight")
	private double weight = 0;
	
	@Column(name = "sign_date")
	private String signDate = "";										//签收时间

	@Column(name = "signrec_picpath")
	private String signRecPicpath = "";								//回执单图片路径

	/**
	 * lat and lng are boxed Doubles initialised to 0, so their getters return 0.0 on a fresh
	 * object. setLat(null) and setLng(null) are still accepted and store null.
	 */
	@Column(name = "lat")
	private Double lat = 0D;

	@Column(name = "lng")
	private Double lng = 0D;

	@Column(name = "flag")
	private int flag;
	
	@Column(name = "BD_BIINDEX")
    private String BD_BIINDEX;//运单主键ID
	
	/**
	 * BD_CODE is a column apart from bill_code. setBillCode and setBD_CODE each change only their
	 * own field.
	 */
	@Column(name = "BD_CODE")
    private String BD_CODE;//运单编号
	
	@Column(name = "CM_ID")
    private Long CM_ID;//单据类型 btp类型

	@Column(name = "CM_CODE")
    private String CM_CODE;//单据类型编号
	
	@Column(name = "CM_NAME")
    private String CM_NAME;//单据类型名称
	
	@Column(name = "BD_WEIDGHT")
    private Double BD_WEIDGHT;//实际重量
	
	@Column(name = "STAUTS")
	private int STAUTS;//操作状态
	
	@Column(name = "REMARK")
	private String REMARK;//备注
	
	@Column(name = "IMEI")
	private String IMEI = "";//手机串号
	
	
	/**
	 * timeStamps, todayTime and imgIsUpload are primitives with no initialiser, so each reads 0
	 * until set.
	 */
	@Column(name = "timeStamps")
	private long timeStamps;//时间戳
	
	
	@Column(name = "todayTime")											//图片保存日期
	private int todayTime;
	
	
	@Column(name = "imgIsUpload")											//图片是否已上传
	private int imgIsUpload;
	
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
	 * toString stops at flag. signDate and every field declared after flag are left out, so two
	 * objects that differ only in those fields print the same text.
	 */
	@Override
	public String toString() {
		return "SignRecEntity [ID=" + ID + ", billCode=" + billCode
				+ ", signMan=" + signMan + ", weight=" + weight
				+ ", signRecPicpath=" + signRecPicpath + ", lat=" + lat
				+ ", lng=" + lng + ", flag=" + flag + "]";
	}
}
