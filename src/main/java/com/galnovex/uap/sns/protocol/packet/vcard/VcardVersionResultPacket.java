/*
 * Result packet for a vcard query, used from protocol version 2.3 onward. It carries a status
 * code, the vcard entity and a list of enabled field names. equals and hashCode extend the
 * superclass's versions with these three fields, and the list is compared element by element in
 * order.
 */
package com.galnovex.uap.sns.protocol.packet.vcard;

import com.galnovex.uap.sns.protocol.jump.version.SupportVersion;
import com.galnovex.uap.sns.protocol.packet.IQ.BasicIQPacket;
import com.galnovex.uap.sns.protocol.packet.IQ.vcard.VCardEntity;

import java.util.List;

@SupportVersion(start = 2.3f)
public class VcardVersionResultPacket extends BasicIQPacket {

	private static final long serialVersionUID = -6731682256591861628L;
	/**
	 * Defaults to 200, so a result built without calling setCode reports that code.
	 */
	private int code = 200;
	private VCardEntity vcard;
	private List<String> enableFields;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public VCardEntity getVcard() {
		return vcard;
	}

	public void setVcard(VCardEntity vcard) {
		this.vcard = vcard;
	}

	public List<String> getEnableFields() {
		return enableFields;
	}

	public void setEnableFields(List<String> enableFields) {
		this.enableFields = enableFields;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// The code is added as its plain int value, while a null list or vcard contributes 0.
		result = prime * result + code;
		result = prime * result + ((enableFields == null) ? 0 : enableFields.hashCode());
		result = prime * result + ((vcard == null) ? 0 : vcard.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		VcardVersionResultPacket other = (VcardVersionResultPacket) obj;
		// Codes are compared first, which is the cheapest check, before the null-aware comparisons
		// of the list and the vcard.
		if (code != other.code)
			return false;
		if (enableFields == null) {
			if (other.enableFields != null)
				return false;
		} else if (!enableFields.equals(other.enableFields))
			return false;
		if (vcard == null) {
			if (other.vcard != null)
				return false;
		} else if (!vcard.equals(other.vcard))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "VcardVersionResultPacket [code=" + code + ", vcard=" + vcard + ", enableFields="
				+ enableFields + "]";
	}

}
