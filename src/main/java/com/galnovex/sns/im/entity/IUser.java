/*
 * Common id, name and icon view of anything a user can pick.
 */
package com.galnovex.sns.im.entity;

/**
 * 可被选中的联系对象（成员、群组）
 */
public interface IUser {

	String getId();

	String getName();

	String getIcon();
}
