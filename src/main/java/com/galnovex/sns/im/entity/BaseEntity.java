/*
 * Gives each entity a private HashMap of extra values keyed by field name. A set replaces any
 * earlier value for that name, and a get returns null for a name that was never set.
 */
package com.galnovex.sns.im.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 实体基类：可序列化，按字段名保存附加字段值
 */
public abstract class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Object> fieldValues = new HashMap<String, Object>();

	public Object getFieldValue(String field) {
		return fieldValues.get(field);
	}

	public void setFieldValue(String field, Object value) {
		fieldValues.put(field, value);
	}
}
