/*
 * Holds one bill-detail record as a mutable bean whose private fields are read and written only
 * through public getter/setter pairs. Most setters store the argument as given. The setters for
 * BD_REMARK, BD_CADDRESS and BD_CONSIGNEENAME replace double quotes with single quotes, and the
 * setter for BD_PACKAGENO turns null into an empty string. No setter touches any field but its
 * own, so callers must keep related values consistent, such as the two creation dates or the two
 * weights. toString renders most fields as a bracketed NAME=value list.
 */
package com.bralaren.cxc.entity;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null, including
 * BD_PACKAGENO until its setter has run once.
 */
public class T_BUSS_BILLDETAIL {
	private Long BD_ID;
	private String BD_CODE;
	private Long CM_ID;
	private String CM_CODE;
	private String CM_NAME;
	private String CM_TYPE;
	/**
	 * Stored as a bare Double; the unit lives separately in CM_WEIGHTUNIT, and nothing in this
	 * class converts between units or ties this value to BD_WEIDGHT2.
	 */
	private Double BD_WEIDGHT;
	private Long HD_ID;
	private String HD_CODE;
	private String HD_NAME;
	/**
	 * Dates are kept as plain Strings and never parsed here, so any text a caller passes is
	 * accepted and returned unchanged.
	 */
	private String BD_INDATE;
	private String BD_OUTDATE;
	/**
	 * The K fields are Long and their C counterparts are Double; each pair is set independently,
	 * and no arithmetic between them happens in this class.
	 */
	private Long BD_KCMSPECIALAREA;
	private Double BD_CCMSPECIALAREA;
	private Long BD_KCMADDINTIONAL;
	private Double BD_CCMADDINTIONAL;
	private Long BD_KCOST;
	private Double BD_CCOST;
	private Double BD_OTHERCOST;
	private String BD_REMARK;
	private Long CREATEID;		//增加属性用来存储业务员ID
	private String CREATER;		//增加属性用来存储业务员名字
	private String CREATEDATE;	//增加属性用来存储创建时间、、日期格式为yyyy-MM-dd HH:mm:ss
	/**
	 * Not derived from CREATEDATE: a caller that sets CREATEDATE to a value in the yyyy-MM-dd
	 * HH:mm:ss format must also set this field, normally to the first ten characters of that
	 * value, or the two will disagree.
	 */
	private String CREATEDATE2; //增加属性用来存储创建时间、、日期格式为yyyy-MM-dd(查找数据用)
	private Long CREATEDEPARTMENTID;//增加属性用来存储创建部门ID
	private String CREATEDEPARTMENT;//增加属性用来存储创建部门
	/**
	 * The setter accepts any String, so the listed codes are kept only by callers, and they are
	 * compared as text such as "3", not as numbers.
	 */
	private String BD_STAUTS;	//状态(保存(1)，未验证(2)，已业务审核(3)，已财务审核(4))
	
	private String BD_PMTYPE;
	private String BD_PMDES;
	private String bdIsdispatch;//是否走配开流程（如果等于1，则走）
	
	public String getBdIsdispatch() {
		return bdIsdispatch;
	}
	public void setBdIsdispatch(String bdIsdispatch) {
		this.bdIsdispatch = bdIsdispatch;
	}
	/**
	 * A Long that stays null until set; this class neither fills it from a clock nor compares it.
	 */
	private Long emptytiem; //毫米数，对方编辑时刷新使用
	private String BD_CODREC; //回单数量
	private String BD_CODPAY;	//回单付款赠送情况
	private String SA_BCODE;	//区划编码
	private String BI_EMP;		//揽件人
	private String BO_EMP;		//派件业务员
	private String BC_NAME;		//收件类型
	private String CM_WEIGHTUNIT;//重量单位
	private String BD_SHIPMENTNO;//托运单号
	private String BD_CADDRESS;	//收货方单位 
	private String BD_CONSIGNEENAME;//收货人 
	private String BD_CONSIGNEEPHONE;//收货电话
	private Long	BD_GOODSNUM;//商品件数
	private Double BD_LENGTH;	//长度
	private Double BD_HEIGHT;	//高度
	private Double BD_WIDTH;	//宽度
	private String BD_BOXCODE;	//外箱物流码
	/**
	 * Nothing here computes this value from BD_WEIDGHT or from BD_LENGTH, BD_HEIGHT and BD_WIDTH;
	 * it holds only what a caller sets.
	 */
	private Double BD_WEIDGHT2; //计费重量
	private String BD_PACKAGENO;//包裹号
	private Long BC_ID;	//修改收件类型表后增加公销类型ID、名称
	private String BD_CODE2;	//公销单号
	private Long BD_PURGOODSFLAG;//公销系数标识
	private Double BD_PURAMOUNT;//商品价格
	private Long BD_PURPRICEFLAG;//公销产品标识
	private Double BD_PURPRICE;	//公销产品单价
	/**
	 * A Long with no range check, so values other than 1 and 2 are stored as given.
	 */
	private Long BD_RETURNCUSBILL;//运单返回标识(1：返回，2不返回)
	private String BD_ENTRUSTADDRESSEE;//委托地址
	
	private Long SA_ID;		//互动订单表关联ID
	private String SA_CODE;	//互动订单表订单号
	private String SA_NAME;	//物品名称
	private Long HDCODE1;   //存放帮单时的委托方编码
	private String AS_TYPE;		//城市配送开票类型
	private String AS_NAME;		//计费方式
	public String getAS_NAME() {
		return AS_NAME;
	}
	public void setAS_NAME(String aS_NAME) {
		AS_NAME = aS_NAME;
	}
	private Double BD_FIXEDAREACOST;//固定区域价（系统）
	/**
	 * A Double set independently of AS_NAME and AS_TYPE; any pairing between them is kept outside
	 * this class.
	 */
	private Double AS_MONEY;		//关键参数
	private String AS_KEYWORDS;
	private String CM_REGISTERBEGIN;//注册起始时间
	private String CM_REGISTEREND;	//注册终止时间
	
	private String BL_BEGINVALIDITY;//保费生效时间
	private String BL_ENDVALIDITY;	//保费失效时间
	private String BL_SYSDATE;		//获取保费当前系统时间
	private String BD_BIINDEX;//提货加载
	
	private String BD_OUTINDEX;//送货加载
	/**
	 * Separate from BD_REMARK: its setter does not rewrite quotes, and toString does not include
	 * this field.
	 */
	private String REMARK;
	
	public String getBD_BIINDEX() {
		return BD_BIINDEX;
	}
	public void setBD_BIINDEX(String bD_BIINDEX) {
		BD_BIINDEX = bD_BIINDEX;
	}
	public String getBD_OUTINDEX() {
		return BD_OUTINDEX;
	}
	public void setBD_OUTINDEX(String bD_OUTINDEX) {
		BD_OUTINDEX = bD_OUTINDEX;
	}
	public String getBL_SYSDATE() {
		return BL_SYSDATE;
	}
	public void setBL_SYSDATE(String bL_SYSDATE) {
		BL_SYSDATE = bL_SYSDATE;
	}
	public String getAS_KEYWORDS() {
		return AS_KEYWORDS;
	}
	public void setAS_KEYWORDS(String aSKEYWORDS) {
		AS_KEYWORDS = aSKEYWORDS;
	}
	public Double getAS_MONEY() {
		return AS_MONEY;
	}
	public void setAS_MONEY(Double aSMONEY) {
		AS_MONEY = aSMONEY;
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
	public String getBD_INDATE() {
		return BD_INDATE;
	}
	public void setBD_INDATE(String bD_INDATE) {
		BD_INDATE = bD_INDATE;
	}
	public String getBD_OUTDATE() {
		return BD_OUTDATE;
	}
	public void setBD_OUTDATE(String bD_OUTDATE) {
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
	public void setBD_REMARK(String bD_REMARK) {
		// The null check keeps replaceAll from being called on a null reference; null input is
		// stored as null, while any other text is stored after rewriting.
		if(bD_REMARK!=null){
		// replaceAll treats the first argument as a regular expression, but a lone double quote
		// has no special meaning there, and the single-quote replacement contains no dollar sign
		// or backslash, so both act literally. For example, say "hi" is stored as say 'hi', and
		// text without double quotes is stored unchanged.
		BD_REMARK = bD_REMARK.replaceAll("\"",  "\'");
		}else{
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
	public String getCREATEDATE() {
		return CREATEDATE;
	}
	public void setCREATEDATE(String cREATEDATE) {
		CREATEDATE = cREATEDATE;
	}
	public String getCREATEDATE2() {
		return CREATEDATE2;
	}
	public void setCREATEDATE2(String cREATEDATE2) {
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
		// Same rule as the remark setter: null is stored as null, and otherwise every double quote
		// becomes a single quote, so a value like A "B" C is stored as A 'B' C.
		if(bD_CADDRESS!=null){
			BD_CADDRESS = bD_CADDRESS.replaceAll("\"",  "\'");
			}else{
				BD_CADDRESS = bD_CADDRESS;
		}
	}
	
	public String getBD_CONSIGNEENAME() {
		return BD_CONSIGNEENAME;
	}
	public void setBD_CONSIGNEENAME(String bD_CONSIGNEENAME) {
		// Same quote rewriting as the address setter; null passes through unchanged, so the getter
		// can still return null.
		if(bD_CONSIGNEENAME!=null){
			BD_CONSIGNEENAME = bD_CONSIGNEENAME.replaceAll("\"",  "\'");
			}else{
				BD_CONSIGNEENAME = bD_CONSIGNEENAME;
		}
	}
	public String getBD_CONSIGNEEPHONE() {
		return BD_CONSIGNEEPHONE;
	}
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
		// Maps null to an empty string, so after this setter has run the getter never returns
		// null. Before any call, the field is still null from construction.
		BD_PACKAGENO = (bD_PACKAGENO == null ? "" : bD_PACKAGENO);
	}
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
	public void setAS_TYPE(String aS_TYPE) {
		AS_TYPE = aS_TYPE;
	}
	/**
	 * 返回固定区域价
	 */
	public Double getBD_FIXEDAREACOST() {
		return BD_FIXEDAREACOST;
	}
	/**
	 * 设置固定区域价格
	 */
	public void setBD_FIXEDAREACOST(Double bD_FIXEDAREACOST) {
		BD_FIXEDAREACOST = bD_FIXEDAREACOST;
	}
	public String getCM_REGISTERBEGIN() {
		return CM_REGISTERBEGIN;
	}
	public void setCM_REGISTERBEGIN(String cM_REGISTERBEGIN) {
		CM_REGISTERBEGIN = cM_REGISTERBEGIN;
	}
	public String getCM_REGISTEREND() {
		return CM_REGISTEREND;
	}
	public void setCM_REGISTEREND(String cM_REGISTEREND) {
		CM_REGISTEREND = cM_REGISTEREND;
	}
	public String getBL_BEGINVALIDITY() {
		return BL_BEGINVALIDITY;
	}
	public void setBL_BEGINVALIDITY(String bL_BEGINVALIDITY) {
		BL_BEGINVALIDITY = bL_BEGINVALIDITY;
	}
	public String getBL_ENDVALIDITY() {
		return BL_ENDVALIDITY;
	}
	public void setBL_ENDVALIDITY(String bL_ENDVALIDITY) {
		BL_ENDVALIDITY = bL_ENDVALIDITY;
	}
	
	
	
	public String getREMARK() {
		return REMARK;
	}
	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}
	
	
	@Override
	public String toString() {
		// Fields are joined with plain string concatenation. A null field prints as null, a Double
		// uses Java's default form such as 1.5, and values are not escaped. AS_NAME appears after
		// CREATEDEPARTMENT rather than in declaration order, and REMARK is left out, so add any
		// new field here by hand if it should appear.
		return "T_BUSS_BILLDETAIL [BD_ID=" + BD_ID + ", BD_CODE=" + BD_CODE
				+ ", CM_ID=" + CM_ID + ", CM_CODE=" + CM_CODE + ", CM_NAME="
				+ CM_NAME + ", CM_TYPE=" + CM_TYPE + ", BD_WEIDGHT="
				+ BD_WEIDGHT + ", HD_ID=" + HD_ID + ", HD_CODE=" + HD_CODE
				+ ", HD_NAME=" + HD_NAME + ", BD_INDATE=" + BD_INDATE
				+ ", BD_OUTDATE=" + BD_OUTDATE + ", BD_KCMSPECIALAREA="
				+ BD_KCMSPECIALAREA + ", BD_CCMSPECIALAREA="
				+ BD_CCMSPECIALAREA + ", BD_KCMADDINTIONAL="
				+ BD_KCMADDINTIONAL + ", BD_CCMADDINTIONAL="
				+ BD_CCMADDINTIONAL + ", BD_KCOST=" + BD_KCOST + ", BD_CCOST="
				+ BD_CCOST + ", BD_OTHERCOST=" + BD_OTHERCOST + ", BD_REMARK="
				+ BD_REMARK + ", CREATEID=" + CREATEID + ", CREATER="
				+ CREATER + ", CREATEDATE=" + CREATEDATE + ", CREATEDATE2="
				+ CREATEDATE2 + ", CREATEDEPARTMENTID=" + CREATEDEPARTMENTID
				+ ", CREATEDEPARTMENT=" + CREATEDEPARTMENT + ", AS_NAME=" + AS_NAME+ 
				", BD_STAUTS=" + BD_STAUTS + ", BD_PMTYPE=" + BD_PMTYPE
				+ ", BD_PMDES=" + BD_PMDES + ", emptytiem=" + emptytiem
				+ ", BD_CODREC=" + BD_CODREC + ", BD_CODPAY=" + BD_CODPAY
				+ ", SA_BCODE=" + SA_BCODE + ", BI_EMP=" + BI_EMP
				+ ", BO_EMP=" + BO_EMP + ", BC_NAME=" + BC_NAME
				+ ", CM_WEIGHTUNIT=" + CM_WEIGHTUNIT + ", BD_SHIPMENTNO="
				+ BD_SHIPMENTNO + ", BD_CADDRESS=" + BD_CADDRESS
				+ ", BD_CONSIGNEENAME=" + BD_CONSIGNEENAME
				+ ", BD_CONSIGNEEPHONE=" + BD_CONSIGNEEPHONE + ", BD_GOODSNUM="
				+ BD_GOODSNUM + ", BD_LENGTH=" + BD_LENGTH + ", BD_HEIGHT="
				+ BD_HEIGHT + ", BD_WIDTH=" + BD_WIDTH + ", BD_BOXCODE="
				+ BD_BOXCODE + ", BD_WEIDGHT2=" + BD_WEIDGHT2
				+ ", BD_PACKAGENO=" + BD_PACKAGENO + ", BC_ID=" + BC_ID
				+ ", BD_CODE2=" + BD_CODE2 + ", BD_PURGOODSFLAG="
				+ BD_PURGOODSFLAG + ", BD_PURAMOUNT=" + BD_PURAMOUNT
				+ ", BD_PURPRICEFLAG=" + BD_PURPRICEFLAG + ", BD_PURPRICE="
				+ BD_PURPRICE + ", BD_RETURNCUSBILL=" + BD_RETURNCUSBILL
				+ ", BD_ENTRUSTADDRESSEE=" + BD_ENTRUSTADDRESSEE + ", SA_ID="
				+ SA_ID + ", SA_CODE=" + SA_CODE + ", SA_NAME=" + SA_NAME +", HDCODE1=" + HDCODE1 
				+", AS_TYPE="+AS_TYPE+", BD_FIXEDAREACOST="+BD_FIXEDAREACOST+ ", AS_MONEY="+AS_MONEY
				+ ", AS_KEYWORDS=" +AS_KEYWORDS+ ", CM_REGISTERBEGIN=" + CM_REGISTERBEGIN+ ", CM_REGISTEREND="  +CM_REGISTEREND+
				", BL_BEGINVALIDITY="+BL_BEGINVALIDITY+", BL_ENDVALIDITY="+BL_ENDVALIDITY+", BL_SYSDATE="+BL_SYSDATE+", bdIsdispatch="+bdIsdispatch+", BD_BIINDEX="+BD_BIINDEX+", BD_OUTINDEX="+BD_OUTINDEX
				+ "]";
	}
}
