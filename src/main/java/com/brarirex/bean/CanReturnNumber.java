/*
 * Wraps one CanReturnNumberBean in retDatas on top of JsonResult, giving a returnable count plus
 * amount and freight values.
 */
package com.brarirex.bean;

public class CanReturnNumber extends JsonResult {

	private CanReturnNumberBean retDatas;

	public CanReturnNumberBean getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(CanReturnNumberBean retDatas) {
		this.retDatas = retDatas;
	}

	public class CanReturnNumberBean {

		/**
		 * Primitives default to 0 and 0.0, so a bean never filled in reads as nothing returnable.
		 */
		private int canReturnNum;
		private double canReturnAmount;

		private double canReturnFreight;

		public int getCanReturnNum() {
			return canReturnNum;
		}

		public void setCanReturnNum(int canReturnNum) {
			this.canReturnNum = canReturnNum;
		}

		public double getCanReturnAmount() {
			return canReturnAmount;
		}

		public void setCanReturnAmount(double canReturnAmount) {
			this.canReturnAmount = canReturnAmount;
		}

		public double getCanReturnFreight() {
			return canReturnFreight;
		}

		public void setCanReturnFreight(double canReturnFreight) {
			this.canReturnFreight = canReturnFreight;
		}

	}

}
