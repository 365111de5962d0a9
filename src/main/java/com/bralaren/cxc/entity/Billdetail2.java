/*
 * Holds one detail record as a flat, mutable bean whose values are grouped by field prefix (AS_,
 * BC_, BD_, CM_, BL_, CREATE, HD_, SA_) and cover codes, names, dimensions, weights, fee amounts,
 * flags and dates. Unlike BaseInfo it carries no mapping annotations. Every field is a wrapper,
 * String or java.util.Date, so any value may be null until set. Most setters store their argument
 * unchanged. The remark, address and consignee name setters swap double quotes for single quotes,
 * and the package number setter turns null into an empty string, so those fields hold normalised
 * text whichever caller fills them.
 */
package com.bralaren.cxc.entity;

import java.util.Date;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null; values
 * arrive only through the setters.
 */
public class Billdetail2 {
    private String     AS_KEYWORDS;
    private Double     AS_MONEY;
    private String     AS_NAME;//辅助信息名称
    private String     AS_TYPE;//辅助信息分类
    private Long       BC_ID;//车类型id
    private String     BC_NAME;//类型名称
    private String     BD_BOXCODE;//箱号
    private String     BD_CADDRESS;// 收货地址
    private Double     BD_CCMADDINTIONAL;// 超长件除标准加收费用
    private Double       BD_CCMSPECIALAREA;// 特殊地区超标准加收费用
    private Double       BD_CCOST;// 超长件运费小计
    private String     BD_CODE;// 运单号,
    private String     BD_CODE2;// 运单号2
    /**
     * Both amounts are kept as text, so any arithmetic on them needs parsing first, and the
     * setters accept any text without checking that it is a number.
     */
    private String     BD_CODPAY;// 运费到付金额
    private String     BD_CODREC;// 代收货款金额
    private String     BD_CONSIGNEENAME;// 收货人姓名
    private String     BD_CONSIGNEEPHONE;// 收货人电话
    private String     BD_ENTRUSTADDRESSEE;//委托上传中发货人单位
    private Double     BD_FIXEDAREACOST;//平台固定费用，固定区域车运价费用
    private Date       BD_OUTDATE;// 出库时间
    private Long      BD_GOODSNUM;//件数
    private Double      BD_HEIGHT;//高度
    private Long      BD_ID;//运单id
    private Date       BD_INDATE;// 入库时间
    /**
     * Unlike the Double fee fields above, these three are Long and hold whole amounts only. A fee
     * such as 12.5 must be rounded or truncated before it is passed to the setter, and mixing
     * these with the Double fees needs a conversion.
     */
    private Long      BD_KCMADDINTIONAL;// 快速超长件除标准加收费用
    private Long      BD_KCMSPECIALAREA;// 快速超长件特殊地区超标准加收费用
    private Long      BD_KCOST;// 快速超长件运费小计
    private Double      BD_LENGTH;//长度
    private Double       BD_OTHERCOST; //其它费用
    private String     BD_PACKAGENO;// 包装编号
    private String     BD_PMDES;// 其它支付方式说明
    private String     BD_PMTYPE;// 支付方式
    /**
     * The flags are stored as Long, so a check such as flag == 1 unboxes the value and throws
     * NullPointerException when the flag is null, while Long.valueOf(1).equals(flag) simply
     * returns false in that case.
     */
    private Long      BD_PURGOODSFLAG;//采购商品标志   星号
    private Double       BD_PURPRICE;//采购价
    private Long      BD_PURPRICEFLAG;//有无采购标示
    private Double       BD_PURAMOUNT;//采购总额（星号）
    private String     BD_REMARK;// 备注
    private Long       BD_RETURNCUSBILL;
    private Double      BD_WEIDGHT;// 重量
    private Double      BD_WEIDGHT2;//体积重量
    private Double      BD_WIDTH;//宽度
    private String     BD_SHIPMENTNO;// 发票号
    private String     BD_STAUTS;// 运单状态
    private String      BI_EMP;// 入库员工名称
    private Long       CM_ID;//客户id
    private Date       CM_REGISTERBEGIN;// 起租期
    private Date       CM_REGISTEREND;// 止租期
    private String     CM_CODE;// 客户代码,
    private String     CM_NAME;// 客户名称,
    private String     CM_TYPE;// 客商状态
    private String     CM_WEIGHTUNIT;//计费方式
    private Date BL_BEGINVALIDITY; //合同生效时间
    private Date BL_ENDVALIDITY;//合同失效时间
    private Date      CREATEDATE;  // "创建日期"
    private String     CREATEDEPARTMENT;// "创建部门",
    private Long       CREATEDEPARTMENTID;//创建部门id
    private Long       CREATEID; // "创建人id",
    private String     CREATER;    // "创建人",
    private Date       CREATEDATE2;  // "创建日期"
    private Long      emptytiem; //存放装备为空
    private String     BO_EMP;// 协助员工

    private Long       HD_ID;
    private String     HD_CODE;
    private String     HD_NAME;
    private String     SA_BCODE;
    private Long       SA_ID;
    private String     SA_CODE;
    private String     SA_NAME;
    private Long HDCODE1;//委托方仓库id


    public String getAS_KEYWORDS() {
        return AS_KEYWORDS;
    }

    public void setAS_KEYWORDS(String aS_KEYWORDS) {
        AS_KEYWORDS = aS_KEYWORDS;
    }

    /**
     * Returns null until set. Assigning the result to a primitive double unboxes it and throws
     * NullPointerException in that case, and the same holds for each Long and Double getter in
     * this class.
     */
    public Double getAS_MONEY() {
        return AS_MONEY;
    }

    public void setAS_MONEY(Double aS_MONEY) {
        AS_MONEY = aS_MONEY;
    }

    public Long getBD_ID() {
        return BD_ID;
    }

    public void setBD_ID(Long bD_ID) {
        BD_ID = bD_ID;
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

    public String getCM_TYPE() {
        return CM_TYPE;
    }

    public void setCM_TYPE(String cM_TYPE) {
        CM_TYPE = cM_TYPE;
    }

    public Double getBD_WEIDGHT() {
        return BD_WEIDGHT;
    }

    public void setBD_WEIDGHT(Double bD_WEIDGHT) {
        BD_WEIDGHT = bD_WEIDGHT;
    }

    public Long getHD_ID() {
        return HD_ID;
    }

    public void setHD_ID(Long hD_ID) {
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

    /**
     * Returns the stored Date instance itself, not a copy, so calling setTime on the result
     * changes this object. Each Date getter and setter here shares the instance in the same way.
     */
    public Date getBD_INDATE() {
        return BD_INDATE;
    }

    public void setBD_INDATE(Date bD_INDATE) {
        BD_INDATE = bD_INDATE;
    }

    public Date getBD_OUTDATE() {
        return BD_OUTDATE;
    }

    public void setBD_OUTDATE(Date bD_OUTDATE) {
        BD_OUTDATE = bD_OUTDATE;
    }

    public Long getBD_KCMSPECIALAREA() {
        return BD_KCMSPECIALAREA;
    }

    public void setBD_KCMSPECIALAREA(Long bD_KCMSPECIALAREA) {
        BD_KCMSPECIALAREA = bD_KCMSPECIALAREA;
    }

    public Double getBD_CCMSPECIALAREA() {
        return BD_CCMSPECIALAREA;
    }

    public void setBD_CCMSPECIALAREA(Double bD_CCMSPECIALAREA) {
        BD_CCMSPECIALAREA = bD_CCMSPECIALAREA;
    }

    public Long getBD_KCMADDINTIONAL() {
        return BD_KCMADDINTIONAL;
    }

    public void setBD_KCMADDINTIONAL(Long bD_KCMADDINTIONAL) {
        BD_KCMADDINTIONAL = bD_KCMADDINTIONAL;
    }

    public Double getBD_CCMADDINTIONAL() {
        return BD_CCMADDINTIONAL;
    }

    public void setBD_CCMADDINTIONAL(Double bD_CCMADDINTIONAL) {
        BD_CCMADDINTIONAL = bD_CCMADDINTIONAL;
    }

    public Long getBD_KCOST() {
        return BD_KCOST;
    }

    public void setBD_KCOST(Long bD_KCOST) {
        BD_KCOST = bD_KCOST;
    }

    public Double getBD_CCOST() {
        return BD_CCOST;
    }

    public void setBD_CCOST(Double bD_CCOST) {
        BD_CCOST = bD_CCOST;
    }

    public Double getBD_OTHERCOST() {
        return BD_OTHERCOST;
    }

    public void setBD_OTHERCOST(Double bD_OTHERCOST) {
        BD_OTHERCOST = bD_OTHERCOST;
    }

    public String getBD_REMARK() {
        return BD_REMARK;
    }

    /**
     * Replaces every double quote with a single quote before storing, e.g. He said "fragile"
     * becomes He said 'fragile'. replaceAll treats the pattern as a regular expression, but a lone
     * quote has no special meaning there, so the match is literal. A null argument skips the
     * replacement, because calling replaceAll on it would throw, and null is stored as is.
     */
    public void setBD_REMARK(String bD_REMARK) {
        if (bD_REMARK != null) {
            BD_REMARK = bD_REMARK.replaceAll("\"", "'");
        } else {
            BD_REMARK = bD_REMARK;
        }
    }

    public Long getCREATEID() {
        return CREATEID;
    }

    public void setCREATEID(Long cREATEID) {
        CREATEID = cREATEID;
    }

    public String getCREATER() {
        return CREATER;
    }

    public void setCREATER(String cREATER) {
        CREATER = cREATER;
    }

    public Date getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(Date cREATEDATE) {
        CREATEDATE = cREATEDATE;
    }

    public Date getCREATEDATE2() {
        return CREATEDATE2;
    }

    public void setCREATEDATE2(Date cREATEDATE2) {
        CREATEDATE2 = cREATEDATE2;
    }

    public Long getCREATEDEPARTMENTID() {
        return CREATEDEPARTMENTID;
    }

    public void setCREATEDEPARTMENTID(Long cREATEDEPARTMENTID) {
        CREATEDEPARTMENTID = cREATEDEPARTMENTID;
    }

    public String getCREATEDEPARTMENT() {
        return CREATEDEPARTMENT;
    }

    public void setCREATEDEPARTMENT(String cREATEDEPARTMENT) {
        CREATEDEPARTMENT = cREATEDEPARTMENT;
    }

    public String getBD_STAUTS() {
        return BD_STAUTS;
    }

    public void setBD_STAUTS(String bD_STAUTS) {
        BD_STAUTS = bD_STAUTS;
    }

    public String getBD_PMTYPE() {
        return BD_PMTYPE;
    }

    public void setBD_PMTYPE(String bD_PMTYPE) {
        BD_PMTYPE = bD_PMTYPE;
    }

    public String getBD_PMDES() {
        return BD_PMDES;
    }

    public void setBD_PMDES(String bD_PMDES) {
        BD_PMDES = bD_PMDES;
    }

    public Long getEmptytiem() {
        return emptytiem;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is required; elsewhere the
     * parameter differs from its field only in letter case (bD_ID vs BD_ID), which lets those
     * setters assign without it.
     */
    public void setEmptytiem(Long emptytiem) {
        this.emptytiem = emptytiem;
    }

    public String getBD_CODREC() {
        return BD_CODREC;
    }

    public void setBD_CODREC(String bD_CODREC) {
        BD_CODREC = bD_CODREC;
    }

    public String getBD_CODPAY() {
        return BD_CODPAY;
    }

    public void setBD_CODPAY(String bD_CODPAY) {
        BD_CODPAY = bD_CODPAY;
    }

    public String getSA_BCODE() {
        return SA_BCODE;
    }

    public void setSA_BCODE(String sA_BCODE) {
        SA_BCODE = sA_BCODE;
    }

    public String getBI_EMP() {
        return BI_EMP;
    }

    public void setBI_EMP(String bI_EMP) {
        BI_EMP = bI_EMP;
    }

    public String getBO_EMP() {
        return BO_EMP;
    }

    public void setBO_EMP(String bO_EMP) {
        BO_EMP = bO_EMP;
    }

    public String getBC_NAME() {
        return BC_NAME;
    }

    public void setBC_NAME(String bC_NAME) {
        BC_NAME = bC_NAME;
    }

    public String getCM_WEIGHTUNIT() {
        return CM_WEIGHTUNIT;
    }

    public void setCM_WEIGHTUNIT(String cM_WEIGHTUNIT) {
        CM_WEIGHTUNIT = cM_WEIGHTUNIT;
    }

    public String getBD_SHIPMENTNO() {
        return BD_SHIPMENTNO;
    }

    public void setBD_SHIPMENTNO(String bD_SHIPMENTNO) {
        BD_SHIPMENTNO = bD_SHIPMENTNO;
    }

    public String getBD_CADDRESS() {
        return BD_CADDRESS;
    }

    public void setBD_CADDRESS(String bD_CADDRESS) {
        // Uses the same quote replacement and null pass-through as setBD_REMARK. The field is
        // private and written only here, so a stored address never contains a double quote.
        if (bD_CADDRESS != null) {
            BD_CADDRESS = bD_CADDRESS.replaceAll("\"", "'");
        } else {
            BD_CADDRESS = bD_CADDRESS;
        }
    }

    public String getBD_CONSIGNEENAME() {
        return BD_CONSIGNEENAME;
    }

    public void setBD_CONSIGNEENAME(String bD_CONSIGNEENAME) {
        // Uses the same quote replacement and null pass-through as the remark and address setters.
        if (bD_CONSIGNEENAME != null) {
            BD_CONSIGNEENAME = bD_CONSIGNEENAME.replaceAll("\"", "'");
        } else {
            BD_CONSIGNEENAME = bD_CONSIGNEENAME;
        }
    }

    public String getBD_CONSIGNEEPHONE() {
        return BD_CONSIGNEEPHONE;
    }

    /**
     * The phone is stored exactly as given; unlike the consignee name and address, its quotes are
     * not replaced.
     */
    public void setBD_CONSIGNEEPHONE(String bD_CONSIGNEEPHONE) {
        BD_CONSIGNEEPHONE = bD_CONSIGNEEPHONE;
    }

    public Long getBD_GOODSNUM() {
        return BD_GOODSNUM;
    }

    public void setBD_GOODSNUM(Long bD_GOODSNUM) {
        BD_GOODSNUM = bD_GOODSNUM;
    }

    public Double getBD_LENGTH() {
        return BD_LENGTH;
    }

    public void setBD_LENGTH(Double bD_LENGTH) {
        BD_LENGTH = bD_LENGTH;
    }

    public Double getBD_HEIGHT() {
        return BD_HEIGHT;
    }

    public void setBD_HEIGHT(Double bD_HEIGHT) {
        BD_HEIGHT = bD_HEIGHT;
    }

    public Double getBD_WIDTH() {
        return BD_WIDTH;
    }

    public void setBD_WIDTH(Double bD_WIDTH) {
        BD_WIDTH = bD_WIDTH;
    }

    public String getBD_BOXCODE() {
        return BD_BOXCODE;
    }

    public void setBD_BOXCODE(String bD_BOXCODE) {
        BD_BOXCODE = bD_BOXCODE;
    }

    public Double getBD_WEIDGHT2() {
        return BD_WEIDGHT2;
    }

    public void setBD_WEIDGHT2(Double bD_WEIDGHT2) {
        BD_WEIDGHT2 = bD_WEIDGHT2;
    }

    public String getBD_PACKAGENO() {
        return BD_PACKAGENO;
    }

    public void setBD_PACKAGENO(String bD_PACKAGENO) {
        // Turns null into the empty string, so getBD_PACKAGENO returns non-null once this setter
        // has run. Before any call the field is still null, because the implicit constructor does
        // not go through this setter.
        BD_PACKAGENO = bD_PACKAGENO == null ? "" : bD_PACKAGENO;
    }

    // 获取车型ID
    public Long getBC_ID() {
        return BC_ID;
    }

    public void setBC_ID(Long bC_ID) {
        BC_ID = bC_ID;
    }

    public String getBD_CODE2() {
        return BD_CODE2;
    }

    public void setBD_CODE2(String bD_CODE2) {
        BD_CODE2 = bD_CODE2;
    }

    public Long getBD_PURGOODSFLAG() {
        return BD_PURGOODSFLAG;
    }

    public void setBD_PURGOODSFLAG(Long bD_PURGOODSFLAG) {
        BD_PURGOODSFLAG = bD_PURGOODSFLAG;
    }

    public Double getBD_PURAMOUNT() {
        return BD_PURAMOUNT;
    }

    public void setBD_PURAMOUNT(Double bD_PURAMOUNT) {
        BD_PURAMOUNT = bD_PURAMOUNT;
    }

    public Long getBD_PURPRICEFLAG() {
        return BD_PURPRICEFLAG;
    }

    public void setBD_PURPRICEFLAG(Long bD_PURPRICEFLAG) {
        BD_PURPRICEFLAG = bD_PURPRICEFLAG;
    }

    public Double getBD_PURPRICE() {
        return BD_PURPRICE;
    }

    public void setBD_PURPRICE(Double bD_PURPRICE) {
        BD_PURPRICE = bD_PURPRICE;
    }

    public Long getBD_RETURNCUSBILL() {
        return BD_RETURNCUSBILL;
    }

    public void setBD_RETURNCUSBILL(Long bD_RETURNCUSBILL) {
        BD_RETURNCUSBILL = bD_RETURNCUSBILL;
    }

    public String getBD_ENTRUSTADDRESSEE() {
        return BD_ENTRUSTADDRESSEE;
    }

    public void setBD_ENTRUSTADDRESSEE(String bD_ENTRUSTADDRESSEE) {
        BD_ENTRUSTADDRESSEE = bD_ENTRUSTADDRESSEE;
    }

    //销售员
    public Long getSA_ID() {
        return SA_ID;
    }

    public void setSA_ID(Long sA_ID) {
        SA_ID = sA_ID;
    }

    public String getSA_CODE() {
        return SA_CODE;
    }

    public void setSA_CODE(String sA_CODE) {
        SA_CODE = sA_CODE;
    }

    public String getSA_NAME() {
        return SA_NAME;
    }

    public void setSA_NAME(String sA_NAME) {
        SA_NAME = sA_NAME;
    }

    public Long getHDCODE1() {
        return HDCODE1;
    }

    public void setHDCODE1(Long hDCODE1) {
        HDCODE1 = hDCODE1;
    }

    public String getAS_TYPE() {
        return AS_TYPE;
    }

    public String getAS_NAME() {
        return AS_NAME;
    }

    public void setAS_NAME(String aS_NAME) {
        AS_NAME = aS_NAME;
    }

    public void setAS_TYPE(String aS_TYPE) {
        AS_TYPE = aS_TYPE;
    }

    public Double getBD_FIXEDAREACOST() {
        return BD_FIXEDAREACOST;
    }

    public void setBD_FIXEDAREACOST(Double bD_FIXEDAREACOST) {
        BD_FIXEDAREACOST = bD_FIXEDAREACOST;
    }

    public Date getCM_REGISTERBEGIN() {
        return CM_REGISTERBEGIN;
    }

    /**
     * The begin and end dates of this pair, like the BL_ validity pair below, are set
     * independently. Nothing here checks that the begin date comes before the end date, so any
     * range check has to happen where the values are used.
     */
    public void setCM_REGISTERBEGIN(Date cM_REGISTERBEGIN) {
        CM_REGISTERBEGIN = cM_REGISTERBEGIN;
    }

    public Date getCM_REGISTEREND() {
        return CM_REGISTEREND;
    }

    public void setCM_REGISTEREND(Date cM_REGISTEREND) {
        CM_REGISTEREND = cM_REGISTEREND;
    }

    public Date getBL_BEGINVALIDITY() {
        return BL_BEGINVALIDITY;
    }

    public void setBL_BEGINVALIDITY(Date bL_BEGINVALIDITY) {
        BL_BEGINVALIDITY = bL_BEGINVALIDITY;
    }

    public Date getBL_ENDVALIDITY() {
        return BL_ENDVALIDITY;
    }

    public void setBL_ENDVALIDITY(Date bL_ENDVALIDITY) {
        BL_ENDVALIDITY = bL_ENDVALIDITY;
    }


}
