/*
 * Carries the list of invitees and an int type for starting a SIP session. The invitee list is
 * created only when the first invitee arrives.
 */
package com.galnovex.uap.sns.protocol.packet.sip;

import com.galnovex.uap.sns.protocol.packet.BasicJumpPacket;

import java.util.ArrayList;
import java.util.List;

public class SIPInitiatePacket extends BasicJumpPacket {

	private static final long serialVersionUID = -675885675029275163L;

	private List<String> invitees;

	private int type;

	public SIPInitiatePacket() {
		super();
	}

	/**
	 * Each vararg is added through addInvitee, null elements included. A null or empty array
	 * leaves invitees null.
	 */
	public SIPInitiatePacket(String... invitees) {
		this();
		if (invitees != null && invitees.length > 0) {
			for (String invitee : invitees) {
				addInvitee(invitee);
			}
		}
	}

	/**
	 * Copies the given elements into a new list, so later changes to the caller's list are not
	 * seen here. setInvitees, by contrast, keeps the caller's list itself.
	 */
	public SIPInitiatePacket(List<String> invitees) {
		this();
		if (invitees != null && invitees.size() > 0) {
			if (this.invitees == null) {
				this.invitees = new ArrayList<>();
			}
			this.invitees.addAll(invitees);
		}
	}

	public List<String> getInvitees() {
		return invitees;
	}

	public void setInvitees(List<String> invitees) {
		this.invitees = invitees;
	}

	public boolean addInvitee(String invitee) {
		if (invitees == null) {
			invitees = new ArrayList<>();
		}
		return invitees.add(invitee);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
