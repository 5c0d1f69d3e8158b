/*
 * Holds a list of price inquiry summaries: it extends JsonResult, and its retDatas list carries
 * SearchPrice items with creation time, offer count, id, status and title, each a plain string
 * read and written through accessors.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class SearchPriceBeanList extends JsonResult
{

	private List<SearchPrice> retDatas;

	public List<SearchPrice> getRetDatas()
	{
		return retDatas;
	}

	public void setRetDatas(List<SearchPrice> retDatas)
	{
		this.retDatas = retDatas;
	}

	public class SearchPrice implements Serializable
	{
		private String dtcreate;

		/**
		 * A String here, while SearchPriceBean keeps the offer count as an int.
		 */
		private String offerNumber;

		private String pricesId;

		private String status;

		private String title;

		public void setDtcreate(String dtcreate)
		{
			this.dtcreate = dtcreate;
		}

		public String getDtcreate()
		{
			return dtcreate;
		}

		public void setOfferNumber(String offerNumber)
		{
			this.offerNumber = offerNumber;
		}

		public String getOfferNumber()
		{
			return offerNumber;
		}

		public void setPricesId(String pricesId)
		{
			this.pricesId = pricesId;
		}

		public String getPricesId()
		{
			return pricesId;
		}

		public void setStatus(String status)
		{
			this.status = status;
		}

		public String getStatus()
		{
			return status;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}

		public String getTitle()
		{
			return title;
		}

	}

}
