/*
 * A read-only view of one goods evaluation: four fields with getters and no setters. The shown
 * code never assigns them, so evaScore reads 0.0f and the strings read null unless filled by other
 * means.
 */
package com.brarirex.bean;

/**
 * One goods evaluation.
 */
public class ProductionCommentBean {

	private String userName;
	private String evalDate;
	private String evalContent;
	private float evaScore;

	public String getUserName() {
		return userName;
	}

	public String getEvalDate() {
		return evalDate;
	}

	public String getEvalContent() {
		return evalContent;
	}

	public float getEvaScore() {
		return evaScore;
	}
}
