package com.brarirex.bean;

/**
 * Company info of a provider; the screen only keeps a reference.
 */
public class CompanyInfo {
}
