/*
 * Holds one user row for table T_EMPLOYEE (the class comment calls it the current login user):
 * key, employee id, code, name, phone, a morning and an afternoon route as id, code and name, and
 * a currentLoginMan text. Unlike the courier record, the employee id and both route ids are Long
 * and the column names are camelCase, so moving values between the two types needs a String to
 * Long conversion in one direction or the other.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

import java.io.Serializable;

/**
 * 当前登录用户
 * 
 */
@Table(name = "T_EMPLOYEE")
public class EmployeeEntity implements Serializable {
	@Column(name = "_ID")
	@Id
	private int ID;
	/**
	 * eId, hdIdam and hdIdpm are boxed Longs, so they stay null until set, and unboxing one into a
	 * long before then throws NullPointerException.
	 */
	@Column(name = "eId")
	private Long eId;
	@Column(name = "eCode")
	private String eCode;
	@Column(name = "eName")
	private String eName;
	@Column(name = "ePhone")
	private String ePhone;
	@Column(name = "hdIdam")
	private Long hdIdam;
	@Column(name = "hdCodeam")
	private String hdCodeam;
	@Column(name = "hdNameam")
	private String hdNameam;
	@Column(name = "hdIdpm")
	private Long hdIdpm;
	@Column(name = "hdCodepm")
	private String hdCodepm;
	@Column(name = "hdNamepm")
	private String hdNamepm;
	@Column(name = "currentLoginMan")
	private String currentLoginMan;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	/**
	 * Accessor names follow the JavaBeans rule for a field whose second letter is upper case,
	 * giving geteId rather than getEId; renaming them would change the property name that bean
	 * tools derive from the getter.
	 */
	public Long geteId() {
		return eId;
	}

	public void seteId(Long eId) {
		this.eId = eId;
	}

	public String geteCode() {
		return eCode;
	}

	public void seteCode(String eCode) {
		this.eCode = eCode;
	}

	public String geteName() {
		return eName;
	}

	public void seteName(String eName) {
		this.eName = eName;
	}

	public String getePhone() {
		return ePhone;
	}

	public void setePhone(String ePhone) {
		this.ePhone = ePhone;
	}

	public Long getHdIdam() {
		return hdIdam;
	}

	public void setHdIdam(Long hdIdam) {
		this.hdIdam = hdIdam;
	}

	public String getHdCodeam() {
		return hdCodeam;
	}

	public void setHdCodeam(String hdCodeam) {
		this.hdCodeam = hdCodeam;
	}

	public String getHdNameam() {
		return hdNameam;
	}

	public void setHdNameam(String hdNameam) {
		this.hdNameam = hdNameam;
	}

	public Long getHdIdpm() {
		return hdIdpm;
	}

	public void setHdIdpm(Long hdIdpm) {
		this.hdIdpm = hdIdpm;
	}

	public String getHdCodepm() {
		return hdCodepm;
	}

	public void setHdCodepm(String hdCodepm) {
		this.hdCodepm = hdCodepm;
	}

	public String getHdNamepm() {
		return hdNamepm;
	}

	public void setHdNamepm(String hdNamepm) {
		this.hdNamepm = hdNamepm;
	}

	public String getCurrentLoginMan() {
		return currentLoginMan;
	}

	public void setCurrentLoginMan(String currentLoginMan) {
		this.currentLoginMan = currentLoginMan;
	}

	@Override
	public String toString() {
		// Prints every field, including ID and currentLoginMan; Long fields never set print as
		// null.
		return "EmployeeEntity [ID=" + ID + ", eId=" + eId + ", eCode=" + eCode
				+ ", eName=" + eName + ", ePhone=" + ePhone + ", hdIdam="
				+ hdIdam + ", hdCodeam=" + hdCodeam + ", hdNameam=" + hdNameam
				+ ", hdIdpm=" + hdIdpm + ", hdCodepm=" + hdCodepm
				+ ", hdNamepm=" + hdNamepm + ", currentLoginMan="
				+ currentLoginMan + "]";
	}

}
