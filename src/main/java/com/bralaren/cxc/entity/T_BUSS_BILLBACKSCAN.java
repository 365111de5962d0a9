/*
 * Declares an empty class with no fields, methods or mapping annotations.
 */
package com.bralaren.cxc.entity;

public class T_BUSS_BILLBACKSCAN {

}
