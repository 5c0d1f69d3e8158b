/*
 * Models a purchase summary as a tree of serializable beans. The top level carries goods, freight,
 * payment and total amounts and a list of shops. Each shop carries a message, its payment-way
 * options, its goods and a list of active entries, and each goods entry carries its SKU lines.
 * Data enters only through setters, and getters return the stored lists themselves. Apart from
 * toString at the top and SkuListBean's two unitPrice setters, the classes only store values.
 */
package com.brarirex.bean;

import java.io.Serializable;
import java.util.List;

public class PurchaseShopBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps streams written before a compatible class change readable.
     * Without it the JVM derives an id from the class structure, so adding a field would make old
     * streams fail with InvalidClassException. The nested classes declare none and get derived
     * ids.
     */
    private static final long serialVersionUID = -2570215896393027520L;

    /**
     * goodsAmt is a double, while the other amounts are Strings. Only goodsAmt can be used in
     * arithmetic directly; the rest must be parsed first.
     */
    private double goodsAmt;
    private int id;
    private List<ShopListBean> shopList;
    /**
     * The freight, payment and total amounts are kept as text in whatever format was supplied,
     * with no validation.
     */
    private String freightAmt;
    private String initialPayAmt;
    private String finalPayAmt;
    /**
     * Nothing here derives a pay amount from its proportion or checks that the initial and final
     * amounts add up to totalAmt. Each value stands as set.
     */
    private String initialProportion;
    private String finalProportion;
    private String totalAmt;

    public String getInitialPayAmt() {
        return initialPayAmt;
    }

    public void setInitialPayAmt(String initialPayAmt) {
        this.initialPayAmt = initialPayAmt;
    }

    public String getFinalPayAmt() {
        return finalPayAmt;
    }

    public void setFinalPayAmt(String finalPayAmt) {
        this.finalPayAmt = finalPayAmt;
    }

    public String getInitialProportion() {
        return initialProportion;
    }

    public void setInitialProportion(String initialProportion) {
        this.initialProportion = initialProportion;
    }

    public String getFinalProportion() {
        return finalProportion;
    }

    public void setFinalProportion(String finalProportion) {
        this.finalProportion = finalProportion;
    }

    public String getFreightAmt() {
        return freightAmt;
    }

    public void setFreightAmt(String freightAmt) {
        this.freightAmt = freightAmt;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGoodsAmt(double goodsAmt) {
        this.goodsAmt = goodsAmt;
    }

    public double getGoodsAmt() {
        return goodsAmt;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    /**
     * shopList is printed through List.toString, which calls each element's toString. ShopListBean
     * does not override it, so each shop appears as its class name and hash code rather than its
     * fields.
     */
    @Override
    public String toString() {
        return "PurchaseShopBean{" +
                "goodsAmt=" + goodsAmt +
                ", shopList=" + shopList +
                ", id=" + id +
                ", freightAmt='" + freightAmt + '\'' +
                ", initialPayAmt='" + initialPayAmt + '\'' +
                ", finalPayAmt='" + finalPayAmt + '\'' +
                ", initialProportion='" + initialProportion + '\'' +
                ", finalProportion='" + finalProportion + '\'' +
                ", totalAmt='" + totalAmt + '\'' +
                '}';
    }

    /**
     * One shop's section of the purchase, with id, name, message, payment-way options, goods and
     * active entries. It is a static nested class, so it can be created without an enclosing
     * PurchaseShopBean.
     */
    public static class ShopListBean implements Serializable {

        private String message;
        /**
         * This is a single object holding two lists, not a list itself, and it is null until set.
         */
        private PaymentWayVOsBean paymentWayVOs;
        private String shopId;
        private String shopName;
        private List<GoodsListBean> goodsList;
        /**
         * The active entries and the goods list are independent; no field links an active entry to
         * particular goods.
         */
        private List<FullCartShopActiveVosBean> fullCartShopActiveVos;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public PaymentWayVOsBean getPaymentWayVOs() {
            return paymentWayVOs;
        }

        public void setPaymentWayVOs(PaymentWayVOsBean paymentWayVOs) {
            this.paymentWayVOs = paymentWayVOs;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public List<FullCartShopActiveVosBean> getFullCartShopActiveVos() {
            return fullCartShopActiveVos;
        }

        public void setFullCartShopActiveVos(List<FullCartShopActiveVosBean> fullCartShopActiveVos) {
            this.fullCartShopActiveVos = fullCartShopActiveVos;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One active entry, with a name, a type, an int freight amount and a pkActive key. Its
         * freightAmt is an int and separate from the String freightAmt on PurchaseShopBean, so
         * setting one never changes the other.
         */
        public static class FullCartShopActiveVosBean implements Serializable{
            private String activeName;
            private String activeType;
            private int freightAmt;
            private String pkActive;

            public String getActiveName() {
                return activeName;
            }

            public void setActiveName(String activeName) {
                this.activeName = activeName;
            }

            public String getActiveType() {
                return activeType;
            }

            public void setActiveType(String activeType) {
                this.activeType = activeType;
            }

            public int getFreightAmt() {
                return freightAmt;
            }

            public void setFreightAmt(int freightAmt) {
                this.freightAmt = freightAmt;
            }

            public String getPkActive() {
                return pkActive;
            }

            public void setPkActive(String pkActive) {
                this.pkActive = pkActive;
            }
        }

        /**
         * Groups payment-way options into two lists. StockBean and FuturesBean have identical
         * fields but are distinct types, so moving an entry from one list to the other means
         * copying its three fields into a new object.
         */
        public static class PaymentWayVOsBean implements Serializable {
            /**
             * The two lists are declared apart but behave alike. Each is null until its setter
             * runs and is stored by reference.
             */
            private List<StockBean> stock;

            public List<StockBean> getStock() {
                return stock;
            }

            public void setStock(List<StockBean> stock) {
                this.stock = stock;
            }

            private List<FuturesBean> futures;

            public List<FuturesBean> getFutures() {
                return futures;
            }

            public void setFutures(List<FuturesBean> futures) {
                this.futures = futures;
            }

            public static class StockBean implements Serializable {

                /**
                 * The snake_case field and accessor names give properties spelled with
                 * underscores, such as paymentway_code. Renaming an accessor changes the property
                 * name that introspection sees.
                 */
                private String paymentway_code;
                private String paymentway_name;
                private String pk_paymentway;

                public String getPaymentway_code() {
                    return paymentway_code;
                }

                public void setPaymentway_code(String paymentway_code) {
                    this.paymentway_code = paymentway_code;
                }

                public String getPaymentway_name() {
                    return paymentway_name;
                }

                public void setPaymentway_name(String paymentway_name) {
                    this.paymentway_name = paymentway_name;
                }

                public String getPk_paymentway() {
                    return pk_paymentway;
                }

                public void setPk_paymentway(String pk_paymentway) {
                    this.pk_paymentway = pk_paymentway;
                }
            }

            /**
             * Mirrors StockBean field for field. Keep the two in step if either gains a field, or
             * the two lists will carry different data.
             */
            public static class FuturesBean implements Serializable {

                private String paymentway_code;
                private String paymentway_name;
                private String pk_paymentway;

                public String getPaymentway_code() {
                    return paymentway_code;
                }

                public void setPaymentway_code(String paymentway_code) {
                    this.paymentway_code = paymentway_code;
                }

                public String getPaymentway_name() {
                    return paymentway_name;
                }

                public void setPaymentway_name(String paymentway_name) {
                    this.paymentway_name = paymentway_name;
                }

                public String getPk_paymentway() {
                    return pk_paymentway;
                }

                public void setPk_paymentway(String pk_paymentway) {
                    this.pk_paymentway = pk_paymentway;
                }
            }
        }

        /**
         * One goods entry within a shop, with id, purchase-way code, picture, name, tax rate as
         * text and as a double, an agreement-price flag and its SKU lines.
         */
        public static class GoodsListBean implements Serializable{

            private String goodsId;
            private int purchaseWay;
            private String goodsPic;
            private String goodsName;
            /**
             * The text taxRate and the numeric taxRatePer sit side by side, and nothing here keeps
             * them consistent with each other.
             */
            private String taxRate;
            private double taxRatePer;
            private List<SkuListBean> skuList;

            /**
             * This goods-level flag is separate from the flag on each SkuListBean. Setting one
             * changes none of the others.
             */
            private boolean isAgreementPrice;

            /**
             * The is/set pair named after the field without its is prefix gives the JavaBeans
             * property agreementPrice.
             */
            public boolean isAgreementPrice() {
                return isAgreementPrice;
            }

            public void setAgreementPrice(boolean agreementPrice) {
                isAgreementPrice = agreementPrice;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public void setGoodsPic(String goodsPic) {
                this.goodsPic = goodsPic;
            }

            public int getPurchaseWay() {
                return purchaseWay;
            }

            public void setPurchaseWay(int purchaseWay) {
                this.purchaseWay = purchaseWay;
            }

            public String getTaxRate() {
                return taxRate;
            }

            public void setTaxRate(String taxRate) {
                this.taxRate = taxRate;
            }

            public double getTaxRatePer() {
                return taxRatePer;
            }

            public void setTaxRatePer(double taxRatePer) {
                this.taxRatePer = taxRatePer;
            }

            public List<SkuListBean> getSkuList() {
                return skuList;
            }

            public void setSkuList(List<SkuListBean> skuList) {
                this.skuList = skuList;
            }

            /**
             * One SKU line: cart item id, checked state, expected date, inventory, validity,
             * minimum quantity and step, non-tax and unit prices, quantity num, purchase way, sku
             * id, a price type code and description strings.
             */
            public static class SkuListBean implements Serializable {

                /**
                 * This field can point a SKU at a goods entry. If it is set to the GoodsListBean
                 * whose skuList holds this SKU, the two objects refer to each other. Java
                 * serialization writes each object once and restores such a cycle through
                 * back-references.
                 */
                private GoodsListBean goodsListBean;
                private String cartItemId;
                private boolean checkState;
                private String expectDate;
                private int inventoryActual;
                private boolean isAgreementPrice;
                private boolean isValid;
                /**
                 * These quantity fields are plain ints with no checks, so nothing here enforces
                 * num at least min_quantity or a multiple of min_step_up.
                 */
                private int min_quantity;
                private int min_step_up;
                /**
                 * Prices are binary doubles, which hold most decimal fractions only approximately;
                 * for example 0.1 + 0.2 yields 0.30000000000000004. Sums and equality tests need
                 * rounding.
                 */
                private double non_tax_price;
                private int num;
                private int purchaseWay;
                private String skuId;
                private int typePrice;
                private double unitPrice;

                /**
                 * The description list is stored as given and is null until set.
                 */
                private List<String> skuDesc;
                public List<String> getSkuDesc() {
                    return skuDesc;
                }

                public void setSkuDesc(List<String> skuDesc) {
                    this.skuDesc = skuDesc;
                }

                /**
                 * This pair and isIsAgreementPrice/setIsAgreementPrice read and write the same
                 * field, so introspection sees two properties, agreementPrice and
                 * isAgreementPrice, backed by one value.
                 */
                public boolean isAgreementPrice() {
                    return isAgreementPrice;
                }

                public void setAgreementPrice(boolean agreementPrice) {
                    isAgreementPrice = agreementPrice;
                }

                /**
                 * Likewise, valid and isValid are two property names over the single isValid
                 * field; writing either one changes both reads.
                 */
                public boolean isValid() {
                    return isValid;
                }

                public void setValid(boolean valid) {
                    isValid = valid;
                }

                public GoodsListBean getGoodsListBean() {
                    return goodsListBean;
                }

                public void setGoodsListBean(GoodsListBean goodsListBean) {
                    this.goodsListBean = goodsListBean;
                }

                public String getCartItemId() {
                    return cartItemId;
                }

                public void setCartItemId(String cartItemId) {
                    this.cartItemId = cartItemId;
                }

                public boolean isCheckState() {
                    return checkState;
                }

                public void setCheckState(boolean checkState) {
                    this.checkState = checkState;
                }

                /**
                 * The expected date is kept as unparsed text, so ordering or comparing dates needs
                 * parsing outside this class.
                 */
                public String getExpectDate() {
                    return expectDate;
                }

                public void setExpectDate(String expectDate) {
                    this.expectDate = expectDate;
                }

                public int getInventoryActual() {
                    return inventoryActual;
                }

                public void setInventoryActual(int inventoryActual) {
                    this.inventoryActual = inventoryActual;
                }

                public boolean isIsAgreementPrice() {
                    return isAgreementPrice;
                }

                public void setIsAgreementPrice(boolean isAgreementPrice) {
                    this.isAgreementPrice = isAgreementPrice;
                }

                public boolean isIsValid() {
                    return isValid;
                }

                public void setIsValid(boolean isValid) {
                    this.isValid = isValid;
                }

                public int getMin_quantity() {
                    return min_quantity;
                }

                public void setMin_quantity(int min_quantity) {
                    this.min_quantity = min_quantity;
                }

                public int getMin_step_up() {
                    return min_step_up;
                }

                public void setMin_step_up(int min_step_up) {
                    this.min_step_up = min_step_up;
                }

                public double getNon_tax_price() {
                    return non_tax_price;
                }

                public void setNon_tax_price(double non_tax_price) {
                    this.non_tax_price = non_tax_price;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getPurchaseWay() {
                    return purchaseWay;
                }

                public void setPurchaseWay(int purchaseWay) {
                    this.purchaseWay = purchaseWay;
                }

                public String getSkuId() {
                    return skuId;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                /**
                 * typePrice is an int code that nothing in this class interprets.
                 */
                public int getTypePrice() {
                    return typePrice;
                }

                public void setTypePrice(int typePrice) {
                    this.typePrice = typePrice;
                }

                public double getUnitPrice() {
                    return unitPrice;
                }

                /**
                 * Takes an int and stores it in a double field. The double overload below
                 * accepts fractional prices.
                 */
                public void setUnitPrice(int unitPrice) {
                    // Widening int to double is exact for every int, because a double's 53-bit
                    // significand covers the 32-bit range; 2147483647 becomes 2147483647.0. Java
                    // chooses this overload for int, short, byte and char arguments.
                    this.unitPrice = unitPrice;
                }

                /**
                 * long and float arguments also resolve here by widening. A long above 2^53 can
                 * lose low digits; for example 9007199254740993 is stored as 9007199254740992.0.
                 */
                public void setUnitPrice(double unitPrice) {
                    this.unitPrice = unitPrice;
                }
            }
        }
    }
}
