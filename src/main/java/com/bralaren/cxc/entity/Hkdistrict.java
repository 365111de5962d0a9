/*
 * Carries one record of table T_BASE_HKDISTRICT as nine String fields with matching getters and
 * setters, each field annotated with a column name equal to its own name. It is Serializable with
 * a fixed serialVersionUID, and it shares the HD_ID, HD_CODE and HD_NAME column names with
 * FinishEntity.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Table;

import java.io.Serializable;

@Table(name = "T_BASE_HKDISTRICT")
public class Hkdistrict
  implements Serializable
{
  /**
   * Fixed at 1 so instances serialized earlier still match this class; changing it makes Java
   * deserialization of those bytes fail with InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  @Column(name="HD_ID")
  private String HD_ID;

  @Column(name="HA_ID")
  private String HA_ID;

  @Column(name="HA_NAME")
  private String HA_NAME;

  @Column(name="HD_CODE")
  private String HD_CODE;

  @Column(name="HD_NAME")
  private String HD_NAME;

  @Column(name="HD_ENAME")
  private String HD_ENAME;

  @Column(name="HD_DES")
  private String HD_DES;

  /**
   * The update time is kept as text; nothing here checks its format or ordering.
   */
  @Column(name="UPDATETIME")
  private String UPDATETIME;

  /**
   * No allowed values are enforced; the setter accepts any String, including null.
   */
  @Column(name="UPDATESTATUS")
  private String UPDATESTATUS;

  public String getHD_ID()
  {
    return this.HD_ID;
  }

  public void setHD_ID(String hD_ID)
  {
    this.HD_ID = hD_ID;
  }

  public String getHA_ID()
  {
    return this.HA_ID;
  }

  public void setHA_ID(String hA_ID)
  {
    this.HA_ID = hA_ID;
  }

  public String getHA_NAME()
  {
    return this.HA_NAME;
  }

  public void setHA_NAME(String hA_NAME)
  {
    this.HA_NAME = hA_NAME;
  }

  public String getHD_CODE()
  {
    return this.HD_CODE;
  }

  public void setHD_CODE(String hD_CODE)
  {
    this.HD_CODE = hD_CODE;
  }

  public String getHD_NAME()
  {
    return this.HD_NAME;
  }

  public void setHD_NAME(String hD_NAME)
  {
    this.HD_NAME = hD_NAME;
  }

  public String getHD_ENAME()
  {
    return this.HD_ENAME;
  }

  public void setHD_ENAME(String hD_ENAME)
  {
    this.HD_ENAME = hD_ENAME;
  }

  public String getHD_DES()
  {
    return this.HD_DES;
  }

  public void setHD_DES(String hD_DES)
  {
    this.HD_DES = hD_DES;
  }

  public String getUPDATETIME()
  {
    return this.UPDATETIME;
  }

  public void setUPDATETIME(String uPDATETIME)
  {
    this.UPDATETIME = uPDATETIME;
  }

  public String getUPDATESTATUS()
  {
    return this.UPDATESTATUS;
  }

  public void setUPDATESTATUS(String uPDATESTATUS)
  {
    this.UPDATESTATUS = uPDATESTATUS;
  }
}
