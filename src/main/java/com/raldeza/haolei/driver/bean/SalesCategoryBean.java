/*
 * Mutable holder for one sales category line: an int id, a text name, price, weight and estimate,
 * and an added flag.
 */
package com.raldeza.haolei.driver.bean;

public class SalesCategoryBean {
    public int categoryId;//品类id

    /**
     * Text fields start as "" rather than null, so getters return an empty string until set;
     * setting null is still allowed and stored.
     */
    public String category = "";//品类名称
    public String unitPrice = "";//单价
    public String weightAmount = "";//预估重量
    public String CategoryPrice = "";//预估价格
    /**
     * Fields are public, so direct writes bypass the setters; both routes change the same value.
     */
    public boolean isAdded = false;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getWeightAmount() {
        return weightAmount;
    }

    public void setWeightAmount(String weightAmount) {
        this.weightAmount = weightAmount;
    }

    public String getCategoryPrice() {
        return CategoryPrice;
    }

    public void setCategoryPrice(String categoryPrice) {
        CategoryPrice = categoryPrice;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
