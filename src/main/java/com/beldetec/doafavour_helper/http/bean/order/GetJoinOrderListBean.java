/*
 * Holds an order list result: a count and a list of order entries whose fields cover timing,
 * prices, start and end contacts, addresses, coordinates and time types. Both the outer class and
 * the entity implement Serializable, so a whole list, entries included, can go through Java
 * serialization; the list instance itself must also be serializable for that to work. Every member
 * is a plain getter or setter with no validation, so all prices, flags and type codes arrive
 * exactly as stored.
 */
package com.beldetec.doafavour_helper.http.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表实体类
 *
 */

public class GetJoinOrderListBean implements Serializable {

    /**
     * Kept separately from orderListInfoResult, so it need not match that list's size; it is 0
     * when never set.
     */
    private int count;

    /**
     * Null until set, and getOrderListInfoResult hands back this same reference rather than a
     * copy.
     */
    private List<OrderListInfoResultEntity> orderListInfoResult;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<OrderListInfoResultEntity> getOrderListInfoResult() {
        return orderListInfoResult;
    }

    public void setOrderListInfoResult(List<OrderListInfoResultEntity> orderListInfoResult) {
        this.orderListInfoResult = orderListInfoResult;
    }

    /**
     * No serialVersionUID is declared here or on the outer class, so Java computes one from the
     * class shape; adding, removing or retyping a field changes it and makes previously serialized
     * instances fail to deserialize.
     */
    public static class OrderListInfoResultEntity implements Serializable{
        /**
         * Times such as ctime, payTime, beginTime and endTime are kept as raw strings; nothing
         * here parses or orders them.
         */
        private String ctime;
        private String remark;
        private int orderId;
        private String payTime;
        /**
         * Money-like values (totalPrice, payprice, amount, expensePrice) are separate ints, and no
         * code here derives one from another or checks that they agree.
         */
        private int totalPrice;
        private int num;
        /**
         * Type codes are bare ints with no constants or range checks in this class, so any integer
         * is accepted.
         */
        private int carType;
        private int orderType;
        private String beginName;
        private String beginPhone;
        private String beginAddress;
        /**
         * Coordinates are floats, which keep about seven significant digits: near a longitude of
         * 116 the spacing between representable values is 2^-17, about 0.0000076 degrees, so finer
         * input is rounded when stored.
         */
        private float beginLng;
        private float beginLat;
        private int beginTimeType;
        private String beginTime;
        private String endName;
        private String endPhone;
        private String endAddress;
        private float endLng;
        private float endLat;
        private int endTimeType;
        private String endTime;
        /**
         * backAddressType and backAddress are set independently; no code links the type to whether
         * the address string is filled.
         */
        private int backAddressType;
        private String backAddress;
        /**
         * isExpense is an int flag stored apart from expensePrice, so a reader of one cannot
         * assume the other was set to match.
         */
        private int isExpense;
        private int expensePrice;
        /**
         * washHour is an int, so a fractional hour count cannot be held here.
         */
        private int washHour;
        private int payprice;
        private String description;
        private int amount;

        public int getWashHour() {
            return washHour;
        }

        public void setWashHour(int washHour) {
            this.washHour = washHour;
        }

        public int getExpensePrice() {
            return expensePrice;
        }

        public void setExpensePrice(int expensePrice) {
            this.expensePrice = expensePrice;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getCarType() {
            return carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBeginAddress() {
            return beginAddress;
        }

        public void setBeginAddress(String beginAddress) {
            this.beginAddress = beginAddress;
        }

        public float getBeginLng() {
            return beginLng;
        }

        public void setBeginLng(float beginLng) {
            this.beginLng = beginLng;
        }

        public float getBeginLat() {
            return beginLat;
        }

        public void setBeginLat(float beginLat) {
            this.beginLat = beginLat;
        }

        public String getBeginName() {
            return beginName;
        }

        public void setBeginName(String beginName) {
            this.beginName = beginName;
        }

        public String getBeginPhone() {
            return beginPhone;
        }

        public void setBeginPhone(String beginPhone) {
            this.beginPhone = beginPhone;
        }

        public int getBeginTimeType() {
            return beginTimeType;
        }

        public void setBeginTimeType(int beginTimeType) {
            this.beginTimeType = beginTimeType;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public float getEndLng() {
            return endLng;
        }

        public void setEndLng(float endLng) {
            this.endLng = endLng;
        }

        public float getEndLat() {
            return endLat;
        }

        public void setEndLat(float endLat) {
            this.endLat = endLat;
        }

        public String getEndName() {
            return endName;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public String getEndPhone() {
            return endPhone;
        }

        public void setEndPhone(String endPhone) {
            this.endPhone = endPhone;
        }

        public int getEndTimeType() {
            return endTimeType;
        }

        public void setEndTimeType(int endTimeType) {
            this.endTimeType = endTimeType;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getBackAddressType() {
            return backAddressType;
        }

        public void setBackAddressType(int backAddressType) {
            this.backAddressType = backAddressType;
        }

        public String getBackAddress() {
            return backAddress;
        }

        public void setBackAddress(String backAddress) {
            this.backAddress = backAddress;
        }

        public int getIsExpense() {
            return isExpense;
        }

        public void setIsExpense(int isExpense) {
            this.isExpense = isExpense;
        }

        public int getPayprice() {
            return payprice;
        }

        public void setPayprice(int payprice) {
            this.payprice = payprice;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
