/*
 * Holds the filter settings for a shop search as plain data: one Brands and one MaxMktCategory,
 * reached through getters and setters with no logic or validation. Brands in turn keeps Brand
 * records in twenty-seven separate lists. MaxMktCategory, Brand and Brands are all non-static
 * inner classes. Each of their instances is therefore tied to an enclosing SearchShopFilter and is
 * created through one, and serializing one also writes out that enclosing object.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class SearchShopFilter implements Serializable {
    /**
     * Has no initializer, so getBrands returns null until setBrands is called; code that reads
     * brand lists must check for that first.
     */
    private Brands brands;   //品牌过滤条件
    /**
     * The explicit null is the same as the default, so getMaxMktCategory returns null until a
     * category is set.
     */
    private MaxMktCategory maxMktCategory = null;

    public Brands getBrands() {
        return brands;
    }

    public void setBrands(Brands brands) {
        this.brands = brands;
    }


    public MaxMktCategory getMaxMktCategory() {
        return maxMktCategory;
    }

    /**
     * Stores the reference as given; passing null puts the filter back in its initial state.
     */
    public void setMaxMktCategory(MaxMktCategory maxMktCategory) {
        this.maxMktCategory = maxMktCategory;
    }

    /**
     * Three string fields that are all null until set. Nothing ties them together, so a caller can
     * set mktCatId without mktCatCode or mktCatName.
     */
    public class MaxMktCategory implements Serializable {
        private String mktCatCode;
        private String mktCatId;
        private String mktCatName;

        public String getMktCatCode() {
            return mktCatCode;
        }

        public void setMktCatCode(String mktCatCode) {
            this.mktCatCode = mktCatCode;
        }

        public String getMktCatId() {
            return mktCatId;
        }

        public void setMktCatId(String mktCatId) {
            this.mktCatId = mktCatId;
        }

        public String getMktCatName() {
            return mktCatName;
        }

        public void setMktCatName(String mktCatName) {
            this.mktCatName = mktCatName;
        }
    }

    /**
     * One brand entry with six string fields, all null until set. Brands stores these in its
     * lists. Because this is an inner class of SearchShopFilter rather than of Brands, creating
     * one needs a SearchShopFilter instance.
     */
    public class Brand implements Serializable {
        private String brandId;
        private String brandCode;
        private String brandType;
        private String brandLink;
        private String iconId;
        private String brandName;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getBrandType() {
            return brandType;
        }

        public void setBrandType(String brandType) {
            this.brandType = brandType;
        }

        public String getBrandLink() {
            return brandLink;
        }

        public void setBrandLink(String brandLink) {
            this.brandLink = brandLink;
        }

        public String getIconId() {
            return iconId;
        }

        public void setIconId(String iconId) {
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
     * Keeps Brand records in twenty-seven separate lists, fields A to Z plus other. Nothing here
     * sorts, deduplicates or moves brands between lists, so the caller that fills them decides
     * which list a Brand sits in and whether it appears twice. Any list left unset stays null
     * rather than empty.
     */
    public class Brands implements Serializable {
        /**
         * The fields are upper case and the setter parameters lower case, which is why each setter
         * can assign without a this. prefix. Renaming a field to match its parameter would turn
         * the assignment into a self-assignment and leave the field null.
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
        private List<Brand> other;

        /**
         * Returns the stored list itself, not a copy, so adding to the result changes this Brands.
         * Returns null if setA was never called; every letter getter below behaves the same way.
         */
        public List<Brand> getA() {
            return A;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getA.
         */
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

        /**
         * Behaves like the letter getters: it returns the stored list itself, or null until
         * setOther is called.
         */
        public List<Brand> getOther() {
            return other;
        }

        /**
         * Here the parameter has the same name as the field, so the this. prefix is required.
         * Without it the parameter would be assigned to itself.
         */
        public void setOther(List<Brand> other) {
            this.other = other;
        }
    }
}
