/*
 * Wraps a commentResultBean in retDatas on top of JsonResult. That bean holds three integer scores
 * and skuList, a list of commentBean entries, each naming one goods item with its ids, picture,
 * SKU description and an integer evalStatus. Both types are inner classes of CommentListBean
 * itself, not of one another.
 */
package com.brarirex.bean;

import java.util.List;

public class CommentListBean extends JsonResult {

	private commentResultBean retDatas;

	public commentResultBean getRetDatas() {
		return retDatas;
	}

	public void setRetDatas(commentResultBean retDatas) {
		this.retDatas = retDatas;
	}

	public class commentResultBean {

		/**
		 * Primitive ints, so a score never set reads 0.
		 */
		private int packagingScore;
		private int serviceScore;
		/**
		 * Null until setSkuList runs; the getter returns that same list.
		 */
		private List<commentBean> skuList;
		private int speedScore;

		public int getPackagingScore() {
			return packagingScore;
		}

		public void setPackagingScore(int packagingScore) {
			this.packagingScore = packagingScore;
		}

		public int getServiceScore() {
			return serviceScore;
		}

		public void setServiceScore(int serviceScore) {
			this.serviceScore = serviceScore;
		}

		public List<commentBean> getSkuList() {
			return skuList;
		}

		public void setSkuList(List<commentBean> skuList) {
			this.skuList = skuList;
		}

		public int getSpeedScore() {
			return speedScore;
		}

		public void setSpeedScore(int speedScore) {
			this.speedScore = speedScore;
		}

	}

	/**
	 * Though it sits beside commentResultBean, it is a separate non-static inner class, so each
	 * entry needs an enclosing CommentListBean instance, not a commentResultBean.
	 */
	public class commentBean {
		/**
		 * Stored as received; the class gives no meaning to particular values.
		 */
		private int evalStatus;
		private String goodsId;

		private String goodsToEvalId;
		private String gsName;
		private String gsPic;
		private String itemId;
		private String skuDesc;
		private String skuId;

		public void setEvalStatus(int evalStatus) {
			this.evalStatus = evalStatus;
		}

		public int getEvalStatus() {
			return this.evalStatus;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		public String getGoodsId() {
			return this.goodsId;
		}

		public void setGoodsToEvalId(String goodsToEvalId) {
			this.goodsToEvalId = goodsToEvalId;
		}

		public String getGoodsToEvalId() {
			return this.goodsToEvalId;
		}

		public void setGsName(String gsName) {
			this.gsName = gsName;
		}

		public String getGsName() {
			return this.gsName;
		}

		public void setGsPic(String gsPic) {
			this.gsPic = gsPic;
		}

		public String getGsPic() {
			return this.gsPic;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}

		public String getItemId() {
			return this.itemId;
		}

		public void setSkuDesc(String skuDesc) {
			this.skuDesc = skuDesc;
		}

		public String getSkuDesc() {
			return this.skuDesc;
		}

		public void setSkuId(String skuId) {
			this.skuId = skuId;
		}

		public String getSkuId() {
			return this.skuId;
		}

	}

}
