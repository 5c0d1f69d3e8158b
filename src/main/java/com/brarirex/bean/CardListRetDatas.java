/*
 * Wraps one CardListbean in retDatas on top of JsonResult; that bean groups ShopOrderListbean
 * entries into three lists named for paid, failed and processing states.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class CardListRetDatas extends JsonResult {

	private CardListbean retDatas;

	public CardListbean getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(CardListbean retDatas) {
		this.retDatas = retDatas;
	}

	public class CardListbean implements Serializable {

		/**
		 * Each list is null until its setter runs, so a missing group yields null rather than an
		 * empty list; getters return the same list object stored.
		 */
		private List<ShopOrderListbean> paySuccessList;
		private List<ShopOrderListbean> payFailList;
		private List<ShopOrderListbean> processingList;

		public List<ShopOrderListbean> getPaySuccessList() {
			return paySuccessList;
		}

		public void setPaySuccessList(List<ShopOrderListbean> paySuccessList) {
			this.paySuccessList = paySuccessList;
		}

		public List<ShopOrderListbean> getPayFailList() {
			return payFailList;
		}

		public void setPayFailList(List<ShopOrderListbean> payFailList) {
			this.payFailList = payFailList;
		}

		public List<ShopOrderListbean> getProcessingList() {
			return processingList;
		}

		public void setProcessingList(List<ShopOrderListbean> processingList) {
			this.processingList = processingList;
		}

	}

}
