/*
 * Serializable pair of a long count and a String type label; toString prints both fields.
 */
package com.bralaren.cxc.entity;

import java.io.Serializable;

public class UserStatisEntity implements Serializable {
	/**
	 * A fixed version ID keeps serialized forms compatible while the fields stay as they are.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 数量
	 */
	private long COUNT;
	/**
	 * 类型
	 */
	private String TYEP;

	public long getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(long cOUNT) {
		COUNT = cOUNT;
	}

	public String getTYEP() {
		return TYEP;
	}

	public void setTYEP(String tYEP) {
		TYEP = tYEP;
	}

	@Override
	public String toString() {
		return "UserStatisEntity [COUNT=" + COUNT + ", TYEP=" + TYEP + "]";
	}
}
