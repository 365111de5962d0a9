/*
 * Maps one addressee-address scan record to the table T_BUSS_ADDRESSEESCAN: every persisted field
 * carries @Column with its column name. The entity also carries company, area, department and
 * outlet identity, the scanning employee, pickup flags and prices, and device details.
 * DBHelper.AddColumnToTable reads these annotations, so a field added here with @Column becomes a
 * column on existing databases at upgrade. The class is Serializable, so instances can travel
 * through Java serialization, and it holds only getters, setters and toString, with no validation.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

import java.io.Serializable;

/**
 * @说明 收件人地址扫描
 */
@Table(name = "T_BUSS_ADDRESSEESCAN")
public class AddResseescanEntity implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "_ID")
    private int ID;// ****主键
    /**
     * AS_CODE is a separate column from AS_SCANCODE below; the two values are never linked by this
     * class.
     */
    @Column(name = "AS_CODE")
    private String AS_CODE;//扫描
    /**
     * Company, area, department and outlet each come as an ID, code and name triple of Strings,
     * copied as given, with no check that they agree.
     */
    @Column(name = "CM_ID")
    private String CM_ID;//公司ID
    @Column(name = "CM_CODE")
    private String CM_CODE;//公司编号
    @Column(name = "CM_NAME")
    private String CM_NAME;//公司名称
    @Column(name = "AS_EMPID")
    private String AS_EMPID;//员工ID
    @Column(name = "AS_EMPCODE")
    private String AS_EMPCODE;//员工编号
    @Column(name = "AS_EMP")
    private String AS_EMP;//员工名称
    @Column(name = "AS_EMPPHONE")
    private String AS_EMPPHONE;//员工电话
    @Column(name = "HA_ID")
    private String HA_ID;//区域ID
    @Column(name = "HA_CODE")
    private String HA_CODE;//区域编号
    @Column(name = "HA_NAME")
    private String HA_NAME;//区域名称
    @Column(name = "HD_ID")
    private String HD_ID;//部门ID
    @Column(name = "HD_CODE")
    private String HD_CODE;//部门编号
    @Column(name = "HD_NAME")
    private String HD_NAME;//部门名称
    @Column(name = "HS_ID")
    private String HS_ID;//网点ID
    @Column(name = "HS_CODE")
    private String HS_CODE;//网点编号
    @Column(name = "HS_NAME")
    private String HS_NAME;//网点名称
    /**
     * The scanning person's ID and name are stored apart from the employee fields above, so they
     * may differ.
     */
    @Column(name = "AS_SCANID")
    private String AS_SCANID;//扫描人ID
    @Column(name = "AS_SCANRE")
    private String AS_SCANRE;//扫描人
    /**
     * The scan time is kept as text, so this class fixes no format or time zone.
     */
    @Column(name = "AS_SCANDATE")
    private String AS_SCANDATE;//扫描时间
    @Column(name = "AS_ADDRESS")
    private String AS_ADDRESS;//扫描地址
    @Column(name = "AS_PACKAGENO")
    private String AS_PACKAGENO;//包装编码
    /**
     * The yes/no flags are Strings, not booleans, so whatever values callers put in are stored
     * unchanged.
     */
    @Column(name = "AS_PURGOODSFLAG")
    private String AS_PURGOODSFLAG;//是否有货接货
    /**
     * Fee and price are Strings, so no numeric range or precision is enforced here.
     */
    @Column(name = "AS_PURAMOUNT")
    private String AS_PURAMOUNT;//接货费
    @Column(name = "AS_PURPRICEFLAG")
    private String AS_PURPRICEFLAG;//是否有价
    @Column(name = "AS_PURPRICE")
    private String AS_PURPRICE;//物品价格
    
    
   @Column(name = "MACHINE")
   private String MACHINE;//    机器mac地址
    
   @Column(name = "MACHINEINFO")
   private String MACHINEINFO;//  机器基本信息
    
    /**
     * Declared last but with its accessors placed first; field order has no effect on the column
     * names, which come from the annotations.
     */
    @Column(name = "AS_SCANCODE")
    private String AS_SCANCODE;//扫描单号

    
    public String getAS_SCANCODE() {
		return AS_SCANCODE;
	}

	public void setAS_SCANCODE(String aS_SCANCODE) {
		AS_SCANCODE = aS_SCANCODE;
	}

	/**
	 * Returns 0 for a record whose ID was never set, since int defaults to 0.
	 */
	public int getID() {
        return ID;
    }

    public void setID(int iD) {
        ID = iD;
    }

    public String getAS_CODE() {
        return AS_CODE;
    }

    public void setAS_CODE(String aS_CODE) {
        AS_CODE = aS_CODE;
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

    public String getAS_EMPID() {
        return AS_EMPID;
    }

    public void setAS_EMPID(String aS_EMPID) {
        AS_EMPID = aS_EMPID;
    }

    public String getAS_EMPCODE() {
        return AS_EMPCODE;
    }

    public void setAS_EMPCODE(String aS_EMPCODE) {
        AS_EMPCODE = aS_EMPCODE;
    }

    public String getAS_EMP() {
        return AS_EMP;
    }

    public void setAS_EMP(String aS_EMP) {
        AS_EMP = aS_EMP;
    }

    public String getAS_EMPPHONE() {
        return AS_EMPPHONE;
    }

    public void setAS_EMPPHONE(String aS_EMPPHONE) {
        AS_EMPPHONE = aS_EMPPHONE;
    }

    public String getHA_ID() {
        return HA_ID;
    }

    public void setHA_ID(String hA_ID) {
        HA_ID = hA_ID;
    }

    public String getHA_CODE() {
        return HA_CODE;
    }

    public void setHA_CODE(String hA_CODE) {
        HA_CODE = hA_CODE;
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

    public String getHS_ID() {
        return HS_ID;
    }

    public void setHS_ID(String hS_ID) {
        HS_ID = hS_ID;
    }

    public String getHS_CODE() {
        return HS_CODE;
    }

    public void setHS_CODE(String hS_CODE) {
        HS_CODE = hS_CODE;
    }

    public String getHS_NAME() {
        return HS_NAME;
    }

    public void setHS_NAME(String hS_NAME) {
        HS_NAME = hS_NAME;
    }

    public String getAS_SCANID() {
        return AS_SCANID;
    }

    public void setAS_SCANID(String aS_SCANID) {
        AS_SCANID = aS_SCANID;
    }

    public String getAS_SCANRE() {
        return AS_SCANRE;
    }

    public void setAS_SCANRE(String aS_SCANRE) {
        AS_SCANRE = aS_SCANRE;
    }

    public String getAS_SCANDATE() {
        return AS_SCANDATE;
    }

    public void setAS_SCANDATE(String aS_SCANDATE) {
        AS_SCANDATE = aS_SCANDATE;
    }

    public String getAS_ADDRESS() {
        return AS_ADDRESS;
    }

    public void setAS_ADDRESS(String aS_ADDRESS) {
        AS_ADDRESS = aS_ADDRESS;
    }

    public String getAS_PACKAGENO() {
        return AS_PACKAGENO;
    }

    public void setAS_PACKAGENO(String aS_PACKAGENO) {
        AS_PACKAGENO = aS_PACKAGENO;
    }

    public String getAS_PURGOODSFLAG() {
        return AS_PURGOODSFLAG;
    }

    public void setAS_PURGOODSFLAG(String aS_PURGOODSFLAG) {
        AS_PURGOODSFLAG = aS_PURGOODSFLAG;
    }

    public String getAS_PURAMOUNT() {
        return AS_PURAMOUNT;
    }

    public void setAS_PURAMOUNT(String aS_PURAMOUNT) {
        AS_PURAMOUNT = aS_PURAMOUNT;
    }

    public String getAS_PURPRICEFLAG() {
        return AS_PURPRICEFLAG;
    }

    public void setAS_PURPRICEFLAG(String aS_PURPRICEFLAG) {
        AS_PURPRICEFLAG = aS_PURPRICEFLAG;
    }

    public String getAS_PURPRICE() {
        return AS_PURPRICE;
    }

    public void setAS_PURPRICE(String aS_PURPRICE) {
        AS_PURPRICE = aS_PURPRICE;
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
	 * Lists every field in declaration order, including ID and the device fields, printing null
	 * for unset Strings.
	 */
	@Override
	public String toString() {
		return "AddResseescanEntity [ID=" + ID + ", AS_CODE=" + AS_CODE
				+ ", CM_ID=" + CM_ID + ", CM_CODE=" + CM_CODE + ", CM_NAME="
				+ CM_NAME + ", AS_EMPID=" + AS_EMPID + ", AS_EMPCODE="
				+ AS_EMPCODE + ", AS_EMP=" + AS_EMP + ", AS_EMPPHONE="
				+ AS_EMPPHONE + ", HA_ID=" + HA_ID + ", HA_CODE=" + HA_CODE
				+ ", HA_NAME=" + HA_NAME + ", HD_ID=" + HD_ID + ", HD_CODE="
				+ HD_CODE + ", HD_NAME=" + HD_NAME + ", HS_ID=" + HS_ID
				+ ", HS_CODE=" + HS_CODE + ", HS_NAME=" + HS_NAME
				+ ", AS_SCANID=" + AS_SCANID + ", AS_SCANRE=" + AS_SCANRE
				+ ", AS_SCANDATE=" + AS_SCANDATE + ", AS_ADDRESS="
				+ AS_ADDRESS + ", AS_PACKAGENO=" + AS_PACKAGENO
				+ ", AS_PURGOODSFLAG=" + AS_PURGOODSFLAG + ", AS_PURAMOUNT="
				+ AS_PURAMOUNT + ", AS_PURPRICEFLAG=" + AS_PURPRICEFLAG
				+ ", AS_PURPRICE=" + AS_PURPRICE + ", MACHINE=" + MACHINE
				+ ", MACHINEINFO=" + MACHINEINFO + ", AS_SCANCODE="
				+ AS_SCANCODE + "]";
	}

	
}
