/*
 * Holds one evaluation label's id, text and chosen state; the only constructor takes all three, so
 * every Tag starts fully set.
 */
package com.brarirex.bean;

/**
 * Evaluation label of the comment screen; select is its chosen state.
 */
public class Tag {

	private String id;
	private String text;
	/**
	 * Changed through setSelect as the user picks or unpicks the label.
	 */
	private boolean select;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public Tag(String id, String text, boolean select) {
		this.id = id;
		this.text = text;
		this.select = select;
	}
}
