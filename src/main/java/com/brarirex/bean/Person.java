/*
 * Keeps a saved login account through LitePal's DataSupport base, which maps these fields to a
 * table. The no-argument constructor leaves every field at its default, and the other one fills
 * all four at once.
 */
package com.brarirex.bean;

import org.litepal.crud.DataSupport;

/**
 * Saved login account (LitePal table person).
 */
public class Person extends DataSupport {

	private int id;
	private String name;
	private String pwd;
	/**
	 * Kept as an int, not a boolean; the shown code puts no range on it.
	 */
	private int isRemember;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public int getIsRemember() {
		return isRemember;
	}

	public void setIsRemember(int isRemember) {
		this.isRemember = isRemember;
	}

	public Person() {
	}

	/**
	 * The arguments come in the order name, id, pwd, isRemember. name and pwd are both Strings and
	 * id and isRemember are both ints, so swapping either pair still compiles and silently stores
	 * the wrong values.
	 */
	public Person(String name, int id, String pwd, int isRemember) {
		this.name = name;
		this.id = id;
		this.pwd = pwd;
		this.isRemember = isRemember;
	}
}
