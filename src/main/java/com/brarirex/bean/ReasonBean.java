/*
 * One Reason row type serves several lists: reason id, code and text; delivery way code, name and
 * id; and logistics company id, code and name. Nothing ties the groups together, so fields a given
 * row does not carry read null. The wrapper adds the retDatas list to JsonResult.
 */
package com.brarirex.bean;

import java.util.List;

/**
 * List response of reasons (cancel / refund), delivery ways or logistics companies.
 */
public class ReasonBean extends JsonResult {

	/**
	 * Null until set, so callers check it before iterating.
	 */
	private List<Reason> retDatas;

	public List<Reason> getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(List<Reason> retDatas) {
		this.retDatas = retDatas;
	}

	/**
	 * Every field has a getter and none has a setter, so values come only from whatever fills the
	 * object.
	 */
	public static class Reason {

		private String reasonId;
		private String reasonCode;
		private String reasonDesc;
		/**
		 * dlvrwayCode and deliveryWayId are distinct fields; reading one never falls back to the
		 * other.
		 */
		private String dlvrwayCode;
		private String dlvrwayName;
		private String deliveryWayId;
		private String logisticsCompanyId;
		private String logisticsCompanyCode;
		private String logisticsCompanyName;

		public String getReasonId() {
			return reasonId;
		}

		public String getReasonCode() {
			return reasonCode;
		}

		public String getReasonDesc() {
			return reasonDesc;
		}

		public String getDlvrwayCode() {
			return dlvrwayCode;
		}

		public String getDlvrwayName() {
			return dlvrwayName;
		}

		public String getDeliveryWayId() {
			return deliveryWayId;
		}

		public String getLogisticsCompanyId() {
			return logisticsCompanyId;
		}

		public String getLogisticsCompanyCode() {
			return logisticsCompanyCode;
		}

		public String getLogisticsCompanyName() {
			return logisticsCompanyName;
		}
	}
}
