/*
 * Pairs a list of T_BUSS_BILLDETAIL records with a list of ErrorList entries, exposed through
 * plain getters and setters; both lists stay null until set.
 */
package com.bralaren.cxc.domain;

import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.T_BUSS_BILLDETAIL;

import java.util.List;

/**
 * @说明 扫码结果
 */
public class BillDetailMessage {
    private List<T_BUSS_BILLDETAIL> T_BUSS_BILLDETAIL;
    private List<ErrorList> ErrorList;

    public List<T_BUSS_BILLDETAIL> getT_BUSS_BILLDETAIL() {
        return T_BUSS_BILLDETAIL;
    }

    public void setT_BUSS_BILLDETAIL(
            List<T_BUSS_BILLDETAIL> t_BUSS_BILLDETAIL) {
        T_BUSS_BILLDETAIL = t_BUSS_BILLDETAIL;
    }

    public List<ErrorList> getErrorList() {
        return ErrorList;
    }

    public void setErrorList(List<ErrorList> errorList) {
        ErrorList = errorList;
    }

    @Override
    public String toString() {
        // Relies on each list's own toString, so an unset list prints as null.
        return "BillDetailMessage [T_BUSS_BILLDETAIL=" + T_BUSS_BILLDETAIL
                + ", ErrorList=" + ErrorList + "]";
    }

}
