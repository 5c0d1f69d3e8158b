/*
 * Carries the filter options for a product search: brands, a list of market parameters and one
 * market category. Brands spreads Brand entries over 27 list fields, A to Z plus other. SysgsParam
 * pairs a parameter name and id with a list of SysgsParamB values, each holding a code, value and
 * id, which gives a two-level name-to-values structure. Every nested type is a non-static inner
 * class, so instances have to be created through an enclosing SearchProductFilter, and all
 * accessors store or return references without copying or checking.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class SearchProductFilter implements Serializable
{
	

	/**
	 * Null until setBrands is called, so callers should check it before reading any of the lists
	 * inside.
	 */
	private Brands brands;
	
	/**
	 * Each element is one parameter; its options sit in that element's own values list, not in
	 * this list.
	 */
	private List<SysgsParam> mktParams;
	
	/**
	 * The explicit null equals Java's default for a reference field, so the initializer changes
	 * nothing at run time.
	 */
	private SearchProductFilter.MaxMktCategory maxMktCategory = null;

	public Brands getBrands()
	{
		return brands;
	}

	public void setBrands(Brands brands)
	{
		this.brands = brands;
	}

	public List<SysgsParam> getMktParams()
	{
		return mktParams;
	}

	public void setMktParams(List<SysgsParam> mktParams)
	{
		this.mktParams = mktParams;
	}

	public SearchProductFilter.MaxMktCategory getMaxMktCategory()
	{
		return maxMktCategory;
	}

	public void setMaxMktCategory(SearchProductFilter.MaxMktCategory maxMktCategory)
	{
		this.maxMktCategory = maxMktCategory;
	}

	/**
	 * Like the other nested types it implements Serializable, so a filter with this field set can
	 * go through Java serialization.
	 */
	public class MaxMktCategory implements Serializable
	{
		/**
		 * mktCatCode, mktCatId and mktCatName are independent strings, and the bean does not keep
		 * them consistent with each other.
		 */
		private String mktCatCode;

		private String mktCatId;

		private String mktCatName;

		public String getMktCatCode()
		{
			return mktCatCode;
		}

		public void setMktCatCode(String mktCatCode)
		{
			this.mktCatCode = mktCatCode;
		}

		public String getMktCatId()
		{
			return mktCatId;
		}

		public void setMktCatId(String mktCatId)
		{
			this.mktCatId = mktCatId;
		}

		public String getMktCatName()
		{
			return mktCatName;
		}

		public void setMktCatName(String mktCatName)
		{
			this.mktCatName = mktCatName;
		}
	}
	
	/**
	 * Holds no link back to an owning SysgsParam; its parent is known only from which values list
	 * contains it.
	 */
	public class SysgsParamB implements Serializable
	{
		private String paramCode;
		private String paramValue;
		private String sysgsparamBId;

		public String getSysgsparamBId()
		{
			return sysgsparamBId;
		}

		public void setSysgsparamBId(String sysgsparamBId)
		{
			this.sysgsparamBId = sysgsparamBId;
		}

		public String getParamCode()
		{
			return paramCode;
		}

		public void setParamCode(String paramCode)
		{
			this.paramCode = paramCode;
		}

		public String getParamValue()
		{
			return paramValue;
		}

		public void setParamValue(String paramValue)
		{
			this.paramValue = paramValue;
		}
	}

	/**
	 * Serializable, so a non-empty mktParams list can be serialized along with the outer filter.
	 */
	public class SysgsParam implements Serializable
	{
		private String paramName;

		/**
		 * Null until set, and an empty list is also possible, so readers must handle both cases;
		 * the getter returns the same list object that was passed in.
		 */
		private List<SysgsParamB> values;

		private String sysgsparamId;

		public String getSysgsparamId()
		{
			return sysgsparamId;
		}

		public void setSysgsparamId(String sysgsparamId)
		{
			this.sysgsparamId = sysgsparamId;
		}

		public String getParamName()
		{
			return paramName;
		}

		public void setParamName(String paramName)
		{
			this.paramName = paramName;
		}

		public List<SysgsParamB> getValues()
		{
			return values;
		}

		public void setValues(List<SysgsParamB> values)
		{
			this.values = values;
		}
	}

	/**
	 * Seven independent string fields; nothing here stops the same brand object from being placed
	 * in more than one Brands list.
	 */
	public class Brand implements Serializable
	{
		private String brandLogo;
		private String brandId;
		private String brandCode;
		private String brandType;
		private String brandLink;
		private String brandName;
		private String iconId;
		public String getBrandLogo() {
			return brandLogo;
		}

		public void setBrandLogo(String brandLogo) {
			this.brandLogo = brandLogo;
		}

		public String getBrandId()
		{
			return brandId;
		}

		public void setBrandId(String brandId)
		{
			this.brandId = brandId;
		}

		public String getBrandCode()
		{
			return brandCode;
		}

		public void setBrandCode(String brandCode)
		{
			this.brandCode = brandCode;
		}

		public String getBrandType()
		{
			return brandType;
		}

		public void setBrandType(String brandType)
		{
			this.brandType = brandType;
		}

		public String getBrandLink()
		{
			return brandLink;
		}

		public void setBrandLink(String brandLink)
		{
			this.brandLink = brandLink;
		}

		public String getIconId()
		{
			return iconId;
		}

		public void setIconId(String iconId)
		{
			this.iconId = iconId;
		}

		public String getBrandName() {
			return brandName;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}
	}
	
	/**
	 * Each of the 27 fields is its own List<Brand> and is null until set; the code that fills this
	 * object decides which list a brand goes into. To read every brand, a caller has to walk all
	 * 27 getters, getA through getZ and then getOther.
	 */
	public class Brands implements Serializable {
		/**
		 * The fields are upper-case while the setter parameters are lower case, so assignments
		 * such as A = a need no this prefix, because Java treats the two names as distinct.
		 */
		private List<Brand> A;
		private List<Brand> B;
		private List<Brand> C;
		private List<Brand> D;
		private List<Brand> E;
		private List<Brand> F;
		private List<Brand> G;
		private List<Brand> H;
		private List<Brand> I;
		private List<Brand> J;
		private List<Brand> K;
		private List<Brand> L;
		private List<Brand> M;
		private List<Brand> N;
		private List<Brand> O;
		private List<Brand> P;
		private List<Brand> Q;
		private List<Brand> R;
		private List<Brand> S;
		private List<Brand> T;
		private List<Brand> U;
		private List<Brand> V;
		private List<Brand> W;
		private List<Brand> X;
		private List<Brand> Y;
		private List<Brand> Z;
		/**
		 * The only lower-case field, so its setter needs this.other to tell the field from the
		 * parameter of the same name.
		 */
		private List<Brand> other;
		
		public List<Brand> getA() {
			return A;
		}
		public void setA(List<Brand> a) {
			A = a;
		}
		public List<Brand> getB() {
			return B;
		}
		public void setB(List<Brand> b) {
			B = b;
		}
		public List<Brand> getC() {
			return C;
		}
		public void setC(List<Brand> c) {
			C = c;
		}
		public List<Brand> getD() {
			return D;
		}
		public void setD(List<Brand> d) {
			D = d;
		}
		public List<Brand> getE() {
			return E;
		}
		public void setE(List<Brand> e) {
			E = e;
		}
		public List<Brand> getF() {
			return F;
		}
		public void setF(List<Brand> f) {
			F = f;
		}
		public List<Brand> getG() {
			return G;
		}
		public void setG(List<Brand> g) {
			G = g;
		}
		public List<Brand> getH() {
			return H;
		}
		public void setH(List<Brand> h) {
			H = h;
		}
		public List<Brand> getI() {
			return I;
		}
		public void setI(List<Brand> i) {
			I = i;
		}
		public List<Brand> getJ() {
			return J;
		}
		public void setJ(List<Brand> j) {
			J = j;
		}
		public List<Brand> getK() {
			return K;
		}
		public void setK(List<Brand> k) {
			K = k;
		}
		public List<Brand> getL() {
			return L;
		}
		public void setL(List<Brand> l) {
			L = l;
		}
		public List<Brand> getM() {
			return M;
		}
		public void setM(List<Brand> m) {
			M = m;
		}
		public List<Brand> getN() {
			return N;
		}
		public void setN(List<Brand> n) {
			N = n;
		}
		public List<Brand> getO() {
			return O;
		}
		public void setO(List<Brand> o) {
			O = o;
		}
		public List<Brand> getP() {
			return P;
		}
		public void setP(List<Brand> p) {
			P = p;
		}
		public List<Brand> getQ() {
			return Q;
		}
		public void setQ(List<Brand> q) {
			Q = q;
		}
		public List<Brand> getR() {
			return R;
		}
		public void setR(List<Brand> r) {
			R = r;
		}
		public List<Brand> getS() {
			return S;
		}
		public void setS(List<Brand> s) {
			S = s;
		}
		public List<Brand> getT() {
			return T;
		}
		public void setT(List<Brand> t) {
			T = t;
		}
		public List<Brand> getU() {
			return U;
		}
		public void setU(List<Brand> u) {
			U = u;
		}
		public List<Brand> getV() {
			return V;
		}
		public void setV(List<Brand> v) {
			V = v;
		}
		public List<Brand> getW() {
			return W;
		}
		public void setW(List<Brand> w) {
			W = w;
		}
		public List<Brand> getX() {
			return X;
		}
		public void setX(List<Brand> x) {
			X = x;
		}
		public List<Brand> getY() {
			return Y;
		}
		public void setY(List<Brand> y) {
			Y = y;
		}
		public List<Brand> getZ() {
			return Z;
		}
		public void setZ(List<Brand> z) {
			Z = z;
		}
		public List<Brand> getOther() {
			return other;
		}
		public void setOther(List<Brand> other) {
			this.other = other;
		}
	
		
	}
	
	
}
