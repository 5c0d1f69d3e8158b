/*
 * Holds one category entry as five text fields: code, children, name, icon URL and id.
 */
package com.brarirex.bean;

public class QuerySubscription {

    private String fMktCateCode;
    /**
     * children is a single String, so any structure inside it stays unparsed here.
     */
    private String children;
    private String fMktCateName;
    private String fMktCateIconUrl;
    private String fMktCateId;

    public String getChildren() {
        return children;
    }

    public void setChildren(String children) {
        this.children = children;
    }

    /**
     * The lowercase f after get keeps the introspected property name fMktCateCode. getFMktCateCode
     * would yield FMktCateCode, because Introspector leaves names that begin with two capitals
     * unchanged.
     */
    public String getfMktCateCode() {
        return fMktCateCode;
    }

    public void setfMktCateCode(String fMktCateCode) {
        this.fMktCateCode = fMktCateCode;
    }

    public String getfMktCateIconUrl() {
        return fMktCateIconUrl;
    }

    public void setfMktCateIconUrl(String fMktCateIconUrl) {
        this.fMktCateIconUrl = fMktCateIconUrl;
    }

    public String getfMktCateId() {
        return fMktCateId;
    }

    public void setfMktCateId(String fMktCateId) {
        this.fMktCateId = fMktCateId;
    }

    public String getfMktCateName() {
        return fMktCateName;
    }

    public void setfMktCateName(String fMktCateName) {
        this.fMktCateName = fMktCateName;
    }
}
